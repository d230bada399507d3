/*
 * Shows the hazard images of one inspection, given by the "ExamineId" extra. initView places
 * QyYinHuanImageFragment into fl_content. initNet fetches the inspection by that id. The response
 * is passed through ModelUtlis.formatData and posted as EventBus event 13, so the fragment
 * receives the data by event, not by a direct call.
 */
package com.lantevo.gongyeqiye.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyYinHuanImageActivity extends AppActivity {
    private String ExamineId;
    private AppPresenter appPresenter = new AppPresenter();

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
        if (getIntent() != null) {
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new QyYinHuanImageFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        // The request is sent even when ExamineId is null.
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<QyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

    /**
     * 格式化数据并发送给图片页
     *
     * @param data
     */
    private void formatData(RiChangJianCha data) {
        // A null response posts nothing, so the fragment keeps what it already shows.
        if (data == null) {
            return;
        }
        RiChangJianCha riChangJianCha = ModelUtlis.formatData(data);
        // Event 13 carries the formatted copy returned by ModelUtlis.formatData, not the raw
        // response.
        EventBeans.crate(13).setData(riChangJianCha).post();
    }

}
