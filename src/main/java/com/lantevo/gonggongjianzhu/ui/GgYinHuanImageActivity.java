/*
 * Shows hazard images for one inspection. initView places a GgYinHuanImageFragment in fl_content.
 * initNet requests the inspection record for the "ExamineId" extra, reshapes it through
 * ModelUtlis.formatData, and posts it as an EventBeans event with code 13. The activity passes no
 * data to the fragment directly, so the record leaves here only as that event.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * @ 功能描述:隐患图片
 */
public class GgYinHuanImageActivity extends AppActivity {


    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Stays null when the intent lacks the extra, and is passed to the request unchanged.
     */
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
        if (getIntent() != null){
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content,new GgYinHuanImageFragment()).commit();

    }
    @Override
    public void initNet() {
        super.initNet();

        //隐患详情
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<GgInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }


    /**
     * 隐患数据处理
     *
     */
    private void formatData(RiChangJianCha data) {
        // A null response posts no event, so listeners for code 13 receive nothing from this
        // request.
        if (data == null) {
            return;
        }
        RiChangJianCha formatData = ModelUtlis.formatData(data);
        //发送事件
        EventBeans.crate(13).setData(formatData).post();

    }

}
