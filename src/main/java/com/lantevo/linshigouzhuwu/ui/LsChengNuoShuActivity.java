/*
 * Shows a fire-safety commitment document: its title, date and images. initNet fetches the full
 * record by DutyId, replaces the intent copy and renders it. A title-bar edit icon appears only
 * for admins of the building and opens LsAddChengNuoShuActivity with both objects. Event 18
 * triggers a reload. initTitle and the click handler read info.BuildingId, and initView needs
 * ivSearch created by initTitle.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.ZeRenShu;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class LsChengNuoShuActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    //标题
    private TextView tvName;
    //图片
    private LinearLayout llPic;
    //时间
    private TextView tvDate;

    private LsInfo info;
    /**
     * Starts as the intent copy and is replaced by the fetched detail, so the edit screen receives
     * the latest loaded version.
     */
    private ZeRenShu mChengNuoShu;

    /**
     * Holds the iv_add view of the title bar, set to the edit icon; the bar's iv_search view is
     * hidden.
     */
    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("消防安全承诺书");
        View view = View.inflate(this,R.layout.view_title_add,null);
        ivSearch = (ImageView)view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
        // Visibility is decided once when the title is built, using the "TempBuilding" admin check
        // for this building.
        if(AnJianTong.isAdmin("TempBuilding",info.BuildingId)){
            ivSearch.setVisibility(View.VISIBLE);
        }else{
            ivSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() !=null){
            info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
            mChengNuoShu = (ZeRenShu) getIntent().getSerializableExtra("ZeRenShu");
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
                // Checks admin rights again at tap time; a non-admin gets a toast and no
                // navigation.
                if(AnJianTong.isAdminHintToast(LsChengNuoShuActivity.this,"TempBuilding",info.BuildingId)){
                    Intent intent = new Intent(LsChengNuoShuActivity.this,LsAddChengNuoShuActivity.class);
                    intent.putExtra("LsInfo",info);
                    intent.putExtra("ZeRenShu",mChengNuoShu);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a ZeRenShu extra nothing is fetched and the fields stay blank.
        if(mChengNuoShu!=null){
            appPresenter.getChengNuoShuDetail(mChengNuoShu.DutyId, new QuickObserver<ZeRenShu>(this) {
                @Override
                public void onResponse(ZeRenShu data) {
                    mChengNuoShu = data;
                    setUIData();
                }
            });
        }

    }

    private void setUIData() {
        if(mChengNuoShu!=null){
            tvName.setText(mChengNuoShu.DutyTitle);
            // AddTime is formatted by DateFormatUtils.getDate and prefixed with "时间：".
            tvDate.setText("时间："+ DateFormatUtils.getDate(mChengNuoShu.AddTime));
            if(mChengNuoShu.Imgs!=null&&mChengNuoShu.Imgs.size()>0){
                // Clearing first keeps a reload from appending duplicate images.
                llPic.removeAllViews();
                for (int i=0;i<mChengNuoShu.Imgs.size();i++){
                    // The inflated layout's root is cast to ImageView, so view_item_pic must have
                    // an ImageView as its root.
                    ImageView imageView = (ImageView) View.inflate(this,R.layout.view_item_pic,null);
                    ImageLoader.displayImage(imageView,mChengNuoShu.Imgs.get(i).DutyPath);
                    llPic.addView(imageView);
                }
            }
        }
    }

        /**
         * Event code 18 reloads the detail so that changes made on the edit screen appear here.
         */
        @Subscribe
        public void onEvent(EventBeans beans){
            if(beans.event == 18){
                initNet();
            }
        }



}
