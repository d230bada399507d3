/*
 * Shows one notice's title, date and images in a screen titled "防火公约", and offers an edit button
 * that opens CzAddFangHuoGongYueActivity. The CzInfo and FangHuoGongYue objects come in as intent
 * extras. initNet uses the notice's NoticeId to fetch the full record, which then replaces
 * mFangHuoGongYue and is drawn by setUIData. The same refetch runs again when event 18 arrives on
 * the event bus.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.imageload.ImageLoader;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valratro.lib_public.model.CzInfo;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.model.FangHuoGongYue;
import com.lantevo.chuzufang.net.AppPresenter;

import org.greenrobot.eventbus.Subscribe;

public class CzFangHuoGongYueActivity extends  AppActivity{

    private AppPresenter appPresenter = new AppPresenter();

    private TextView tvName;
    private LinearLayout llPic;
    private TextView tvDate;

    private CzInfo info;

    private ImageView ivSearch;

    /**
     * Starts as the intent extra, which supplies only the NoticeId for the fetch. It is then
     * replaced by each server response, so the edit screen receives the latest record.
     */
    private FangHuoGongYue mFangHuoGongYue;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("防火公约");
        View view = View.inflate(this, R.layout.view_title_add,null);
        // ivSearch is assigned here, and initView attaches its click listener, so this method must
        // run before initView.
        ivSearch = view.findViewById(R.id.iv_add);
        ivSearch.setImageResource(R.mipmap.icon_edit);
        view.findViewById(R.id.iv_search).setVisibility(View.GONE);

        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null){
            // Either extra may be missing, which leaves the field null. A null mFangHuoGongYue
            // means initNet makes no request and the screen stays empty.
            info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
            mFangHuoGongYue = (FangHuoGongYue)getIntent().getSerializableExtra("FangHuoGongYue");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fang_huo_gong_yue_m;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvName = findViewById(R.id.tv_name);
        llPic = findViewById(R.id.ll_pic);
        tvDate = findViewById(R.id.tv_data);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzFangHuoGongYueActivity.this,CzAddFangHuoGongYueActivity.class);
                intent.putExtra("CzInfo",info);
                intent.putExtra("FangHuoGongYue",mFangHuoGongYue);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Also guards the event-triggered reload, so a screen opened without a notice never
        // fetches anything.
        if (mFangHuoGongYue != null){
            appPresenter.getFangHuoGongYueDetail(mFangHuoGongYue.NoticeId, new DialogObserver<FangHuoGongYue>(this) {
                @Override
                public void onResponse(FangHuoGongYue data) {
                    mFangHuoGongYue = data;
                    setUIData();
                }
            });
        }
    }

    private void setUIData() {
        if (mFangHuoGongYue != null){
            tvName.setText(mFangHuoGongYue.NoticeTitle);
            tvDate.setText("时间：" + DateFormatUtils.getDate(mFangHuoGongYue.AddTime));
            if (mFangHuoGongYue.Imgs != null && mFangHuoGongYue.Imgs.size() > 0){
                // Clears earlier pictures before adding new ones, so a reload with two images
                // shows two, not four.
                llPic.removeAllViews();
                for (int i = 0; i< mFangHuoGongYue.Imgs.size();i++){
                    // Each image gets its own inflated view, added to llPic in list order.
                    ImageView imageView = (ImageView) View.inflate(this,R.layout.view_item_pic,null);
                    ImageLoader.displayImage(imageView,mFangHuoGongYue.Imgs.get(i).NoticePath);
                    llPic.addView(imageView);
                }
            }
        }
    }


    // event 18 triggers a reload of the details
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == 18) {
            // Refetches only when mFangHuoGongYue is non-null.
            initNet();
        }
    }
}
