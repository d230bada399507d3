/*
 * Shows the logged-in user's profile from the cached LoginInfo and routes each row to an editor.
 * Name, gender and email go to UpdateUserInfoActivity with the matching type, and phone goes to
 * UpdatePhoneActivity. Tapping the avatar opens a bottom popup to take or pick one photo, which is
 * shown at once from its local path, uploaded through OssManager on a network thread, then saved
 * as the new HeadIcon. Both the editors and the avatar save post event 102, and onEvent answers by
 * calling initNet again, so the rows follow the cache after every change.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.image.ImageHelper;
import alan.image.bean.ImageBean;
import alan.imageload.ImageLoader;
import alan.oss.OssManager;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;
import alan.utils.ThreadTask;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.UserInfo;
import com.landera.anjiangtong.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

public class UserInfoActivity extends AppActivity {

    private ImageView ivHead;
    private LinearLayout llContent;
    private RelativeLayout rlUpdateName;
    private RelativeLayout rlSex;
    private RelativeLayout rlPhone;
    private RelativeLayout rlEmail;
    private TextView tvUserName;
    private TextView tvUserSex;
    private TextView tvUserPhone;
    private TextView tvUserEmail;
    private AppPresenter mAppPresenter = new AppPresenter();


    @Override
    protected void initTitle(DefTitleBar bar) {
        bar.setTitle("用户资料");

    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        llContent = findViewById(com.lantevo.video.R.id.ll_content);
        ivHead = findViewById(R.id.iv_my_head);
        rlUpdateName = findViewById(R.id.rl_update_name);
        rlSex = findViewById(R.id.rl_sex);
        rlPhone = findViewById(R.id.rl_phone);
        rlEmail = findViewById(R.id.rl_email);
        tvUserEmail = findViewById(R.id.tv_user_email);
        tvUserName = findViewById(com.lantevo.video.R.id.tv_user_name);
        tvUserSex = findViewById(R.id.tv_user_sex);
        tvUserPhone = findViewById(com.lantevo.video.R.id.tv_user_phone);
        findViewById(R.id.rl_my_head).setOnClickListener(v -> showSearchPop());
        rlUpdateName.setOnClickListener(v -> {
            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
            intent.putExtra(UpdateUserInfoActivity.TYPE_TAG, UpdateUserInfoActivity.TYPE_NAME);
            startActivity(intent);
        });
        rlSex.setOnClickListener(v -> {
            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
            intent.putExtra(UpdateUserInfoActivity.TYPE_TAG, UpdateUserInfoActivity.TYPE_SEX);
            startActivity(intent);
        });
        rlPhone.setOnClickListener(v -> startActivity(new Intent(this, UpdatePhoneActivity.class)));
        rlEmail.setOnClickListener(v -> {
            Intent intent = new Intent(this, UpdateUserInfoActivity.class);
            intent.putExtra(UpdateUserInfoActivity.TYPE_TAG, UpdateUserInfoActivity.TYPE_EMAIL);
            startActivity(intent);
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // The views are filled from the cached login rather than from a response, so calling
        // initNet again from onEvent simply redraws them.
        ImageLoader.displayCircleImage(ivHead, AnJianTongApplication.getLoginInfo().HeadIcon, com.lantevo.video.R.mipmap.ico_head);
        tvUserEmail.setText(AnJianTongApplication.getLoginInfo().Email);
        tvUserName.setText(AnJianTongApplication.getLoginInfo().RealName);
        tvUserPhone.setText(AnJianTongApplication.getLoginInfo().Account);
        // Any Gender other than "0", including null, displays as 男. This matches
        // UpdateUserInfoActivity sending "1" whenever the female box is unchecked.
        tvUserSex.setText("0".equals(AnJianTongApplication.getLoginInfo().Gender) ? "女" : "男");
    }

    /**
     * Held in a field because the click lambdas below must dismiss the popup this same builder
     * chain creates. They run only after create() has returned and the field is set.
     */
    private QuickPopup searchPop;

    public void showSearchPop() {
        searchPop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_select_head)
                .setOnClickListener(com.lantevo.video.R.id.tv_pai_zhao, v -> {
                    searchPop.dismiss();
                    // count(1) limits the pick to one image, which is why the callback and
                    // upLoadImage only use index 0.
                    ImageHelper.with(this).origin(new ArrayList<>()).count(1).showCamera(true).start(images -> {
                        upLoadImage(images);
                        // The avatar switches to the local file immediately, before the upload
                        // finishes. If the upload fails, only a toast appears and the cached
                        // HeadIcon keeps the old URL.
                        ImageLoader.displayCircleImage(ivHead, images.get(0).path, com.lantevo.video.R.mipmap.ico_head);
                    });
                })
                .setOnClickListener(R.id.tv_select_pic, v -> {
                    searchPop.dismiss();
                    ImageHelper.with(this).count(1).showCamera(false).start(images -> {
                        upLoadImage(images);
                        ImageLoader.displayCircleImage(ivHead, images.get(0).path, com.lantevo.video.R.mipmap.ico_head);
                    });

                })
                .setOnClickListener(com.lantevo.video.R.id.ll_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchPop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        // Anchored to the content root at the bottom with no offset; fullWidth and dimming at
        // level 0.5 make it a full-width sheet over a darkened screen.
        searchPop.showAtLocation(llContent, Gravity.BOTTOM, 0, 0);
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // Events 1 and 102 trigger a redraw; every other event is ignored.
        switch (eventBeans.event) {
            case 1:
            case 102:
                initNet();
                break;
        }
    }

    private void upLoadImage(List<ImageBean> images) {
        // The upload is started from ThreadTask's network executor rather than on the UI thread.
        ThreadTask.getInstance().executorNetThread(new Runnable() {

            @Override
            public void run() {
                ImageBean imageBean = images.get(0);
                // Position 0 is passed in and echoed back to the callbacks; with a single image it
                // serves no other purpose.
                OssManager.getInstance().upload(UserInfoActivity.this, 0, images.get(0).path, new OssManager.OnUploadListener() {
                    @Override
                    public void onSuccess(int position, String uploadPath, String imageUrl) {
                        // The remote URL is sent to the server only after a successful upload, so
                        // the local path is never stored as HeadIcon.
                        imageBean.imageUrl = imageUrl;
                        commit(imageBean.imageUrl);
                    }

                    @Override
                    public void onProgress(int position, long currentSize, long totalSize) {
                    }

                    @Override
                    public void onFailure(int position) {
                        TSUtil.show("头像上传失败");
                    }
                });
            }
        }, 10);
    }

    private void commit(String imageUrl) {
        UserInfo userInfo = new UserInfo();
        // Only HeadIcon is set, so the request carries nothing but the avatar change.
        userInfo.HeadIcon = imageUrl;
        mAppPresenter.updateUserInfo(userInfo, new QuickObserver<Object>() {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("头像修改成功");
                // The cache receives the new URL, and event 102 makes onEvent redraw, reloading
                // the avatar from the remote URL instead of the local file.
                AnJianTongApplication.getLoginInfo().HeadIcon = imageUrl;
                EventBeans.crate(102).post();

            }
        });

    }

}
