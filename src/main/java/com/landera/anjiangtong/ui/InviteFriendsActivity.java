/*
 * Invite screen with a share icon in the title bar. Tapping it turns a fresh copy of the invite
 * layout into a bitmap and saves it as a JPEG under the app's external "shareData" folder. It then
 * opens the share dialog with that image's URI and path. ivSearch is created in initTitle and
 * wired in initView, so the title bar must be built first.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.utils.FileUtil;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.image.compress.ImageCompressUtil;
import com.lantevo.video.R;

import java.io.File;

import scaq.com.xiaoanjian_android.share.Share;
import scaq.com.xiaoanjian_android.share.ShareModel;

public class InviteFriendsActivity extends AppActivity {

    private ImageView ivErWeiMa,ivSearch;
    private LinearLayout llContent;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("邀请好友");
        // The borrowed title view's search icon becomes the share button, and its add button is
        // hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_search);
        ivSearch.setImageResource(R.mipmap.icon_share);
        view.findViewById(R.id.iv_add).setVisibility(View.GONE);

        titleBar.addRightView(view);
    }

    @Override
    protected Object getContentLayout() {
        return scaq.com.xiaoanjian_android.R.layout.activity_invite_friends;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivErWeiMa = findViewById(com.obvelia.zhuzhai.R.id.iv_er_wei_ma);
        llContent = findViewById(R.id.ll_content);

        // ivSearch comes from initTitle, so this relies on the title bar existing before initView
        // runs.
        ivSearch.setOnClickListener(v -> {
            showShare();
        });
    }

    private void showShare(){
        // Passes a newly inflated copy of the layout, not the view on screen, to Share.view to get
        // the bitmap.
        Bitmap bitmap = Share.view(View.inflate(this, scaq.com.xiaoanjian_android.R.layout.activity_invite_friends, null));
        File file = new File(this.getExternalFilesDir(null) + "/shareData");
        if (!file.exists()){
            file.mkdirs();
        }
        File file1 = new File(file, "xiaoanjian2021.jpg");
        // 图片不存在时才生成，已存在则直接复用。
        if (!file1.exists()) {
            ImageCompressUtil.compress(bitmap, file1.getAbsolutePath(), 100);
        }
        // The dialog receives both a URI form (imageUrl) and the absolute file path of the same
        // image.
        String path  = FileUtil.getFileUri(this, file1);
        ShareModel model = new ShareModel();
        model.title = "小安检下载";
        model.imageUrl = path;
        model.shareType = 1;
        model.imagePath = file1.getAbsolutePath();
        Share.showDialog(this, model);
    }

}
