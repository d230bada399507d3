/*
 * Shows one fire-safety convention for a public place: its title, date and pictures. initData
 * reads the GcInfo and FangHuoGongYue extras. initTitle adds an edit icon that only an admin of
 * the place sees. initView makes that icon open GcAddFangHuoGongYueActivity with both objects.
 * initNet fetches the full record by NoticeId when one was passed in, and setUIData draws it.
 * initTitle reads info.RoomId and initView uses ivSearch, so initData must run before initTitle,
 * and initTitle before initView.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.model.FangHuoGongYue;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class GcFangHuoGongYueActivity extends AppActivity {

    private TextView tvName,tvDate;
    private LinearLayout llPic;
    /**
     * Holds the edit icon taken from the iv_add view in the title bar, despite its name.
     */
    private ImageView ivSearch;

    private GcInfo info;
    private FangHuoGongYue mFangHuoGongYue;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        // Reuses the view_title_add layout: iv_add is given the edit image and iv_search is
        // hidden.
        View contentView = View.inflate(this,R.layout.view_title_add,null);
        ivSearch = (ImageView) contentView.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        contentView.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(contentView);
        // The icon is shown only when the user is admin of this place under the "PublicPlace" key.
        // Everyone else never sees it.
        if(AnJianTong.isAdmin("PublicPlace",info.RoomId)){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null){
            info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
            mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = (TextView) findViewById(R.id.tv_name);
        llPic = (LinearLayout) findViewById(R.id.ll_pic);

        tvDate = (TextView) findViewById(R.id.tv_data);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Admin rights are checked again on tap, and a toast appears if the check fails.
                // The current record goes along with the place and is null when none was passed
                // in.
                if (AnJianTong.isAdminHintToast(GcFangHuoGongYueActivity.this, "PublicPlace", info.RoomId)) {
                    startActivity(new Intent(GcFangHuoGongYueActivity.this,GcAddFangHuoGongYueActivity.class)
                    .putExtra("GcInfo",info)
                    .putExtra("FangHuoGongYue",mFangHuoGongYue));
                }
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a passed-in record there is no NoticeId to fetch, so nothing loads and the
        // layout stays blank.
        if(mFangHuoGongYue != null){
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.NoticeId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    // The server copy replaces the passed-in one, so a later tap on edit sends the
                    // refreshed record.
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if(mFangHuoGongYue != null) {
            tvName.setText(mFangHuoGongYue.NoticeTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            // The old pictures are cleared only when the new list has at least one image. An empty
            // or null list leaves any earlier pictures in place.
            if(mFangHuoGongYue.Imgs != null && mFangHuoGongYue.Imgs.size() > 0){
                llPic.removeAllViews();
                for (int i = 0; i < mFangHuoGongYue.Imgs.size(); i++) {
                    // Each picture is inflated from view_item_pic and cast to ImageView, so that
                    // layout's root must be an ImageView.
                    ImageView imageView = (ImageView) View.inflate(GcFangHuoGongYueActivity.this,R.layout.view_item_pic,null);
                    ImageLoader.displayImage(imageView,mFangHuoGongYue.Imgs.get(i).NoticePath);
                    llPic.addView(imageView);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        switch (event.event) {
            case 18:
                initNet();
                break;
        }

    }
}
