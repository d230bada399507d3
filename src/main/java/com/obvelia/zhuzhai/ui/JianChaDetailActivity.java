/*
 * Shows one inspection by hosting JianChaDetailFragment and passing it the record through an
 * event. initData reads ExamineId from the intent, initView puts the fragment into fl_content, and
 * initNet fetches the record. The response is normalized with ModelUtlis.formatData and posted as
 * event 13.
 */
package com.obvelia.zhuzhai.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;

public class JianChaDetailActivity extends AppActivity {
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * From the "ExamineId" extra; it stays null when there is no intent and is sent to the request
     * as it is.
     */
    private String ExamineId;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("检查详情");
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
        // The fragment gets no arguments; its data comes from the event posted in formatData.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new JianChaDetailFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<JianZhuInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<JianZhuInfo> data) {
                formatData(data);
            }
        });
    }

    private void formatData(RiChangJianCha<JianZhuInfo> data) {
        // A null response posts nothing.
        if (data == null)
            return;
        RiChangJianCha mDatas = ModelUtlis.formatData(data);
        // Event code 13 carries the formatted record to listeners.
        EventBeans.crate(13).setData(mDatas).post();
    }


}
