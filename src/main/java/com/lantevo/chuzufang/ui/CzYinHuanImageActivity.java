/*
 * Shows the hazard images for one inspection record. initData reads ExamineId from the intent,
 * initView places a CzYinHuanImageFragment in fl_content, and initNet loads the record by that id.
 * The formatted record is posted as EventBeans event 13 rather than bound here, so the display
 * depends on a subscriber to that event.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;

/**
 * 查看图片
 */
public class CzYinHuanImageActivity extends AppActivity {





    private AppPresenter appPresenter = new AppPresenter();


    private String ExamineId;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("隐患图片");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_detail1;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no intent, ExamineId stays null, and that null is what initNet sends.
        if (getIntent() != null) {
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new CzYinHuanImageFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<CzInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha data) {
        // A null response posts nothing, so no event 13 is sent.
        if (data == null) {
            return;
        }
        // The record is passed through ModelUtlis.formatData, and the returned object, not the raw
        // response, is what gets posted.
        RiChangJianCha formatData = ModelUtlis.formatData(data);
        EventBeans.crate(13).setData(formatData).post();
    }



}
