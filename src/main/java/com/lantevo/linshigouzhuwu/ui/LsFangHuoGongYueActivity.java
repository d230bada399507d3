/*
 * Shows one fire pact: its title, its date and a column of its images, plus a title-bar edit icon
 * that opens LsAddFangHuoGongYueActivity with the current LsInfo and pact. initNet fetches the
 * pact detail by TreatyId only when a pact came in the intent. The reply replaces mFangHuoGongYue
 * and calls setUIData. An EventBus event with code 18, which LsFangHuoGongYueDefaultActivity posts
 * after a save, reruns initNet so this screen picks up the change.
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
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.model.FangHuoGongYue;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class LsFangHuoGongYueActivity extends AppActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvName,tvDate;
    private LinearLayout llPic;
    private LsInfo info;
    private FangHuoGongYue mFangHuoGongYue;
    private ImageView ivSearch;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        View view = View.inflate(this,R.layout.view_title_add,null);
        // ivSearch is created here, and initView attaches its listener, so initView depends on the
        // title being built first.
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        // Only the add icon stays, shown with the edit image.
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);
        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
            mFangHuoGongYue = (FangHuoGongYue) getIntent().getSerializableExtra("FangHuoGongYue");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_data);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the pact as it stands now: the one from the intent, the fetched one, or
                // null if none was given.
                Intent intent = new Intent(LsFangHuoGongYueActivity.this,LsAddFangHuoGongYueActivity.class);
                intent.putExtra("LsInfo",info);
                intent.putExtra("FangHuoGongYue",mFangHuoGongYue);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // With no pact in the intent, nothing is fetched and the views keep their layout defaults.
        if (mFangHuoGongYue!=null){
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.TreatyId, new QuickObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData(){
        if (mFangHuoGongYue!=null){
            tvName.setText(mFangHuoGongYue.TreatyTitle);
            tvDate.setText("时间："+ DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            // With a null or empty image list the container is not cleared, so any images already
            // shown stay.
            if (mFangHuoGongYue.Imgs!=null&&mFangHuoGongYue.Imgs.size()>0){
                // Clearing first keeps a refetch triggered by event 18 from duplicating the
                // images.
                llPic.removeAllViews();
                for (int i=0;i<mFangHuoGongYue.Imgs.size();i++){
                    // The cast requires the root of view_item_pic to be an ImageView.
                    ImageView iv = (ImageView) View.inflate(this, R.layout.view_item_pic, null);
                    ImageLoader.displayImage(iv, mFangHuoGongYue.Imgs.get(i).TreatyPath);
                    llPic.addView(iv);
                }

            }
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event codes other than 18 are ignored.
        switch (beans.event) {
            case 18:
                initNet();
                break;
        }
    }
}
