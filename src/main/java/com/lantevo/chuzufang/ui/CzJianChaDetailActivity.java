/*
 * Hosts a single inspection-detail fragment and supplies its data through an event rather than
 * through arguments. initData reads "ExamineId" from the intent, and initView swaps a new
 * CzJianChaDetailFragment into fl_content. initNet then fetches the inspection record by that id.
 * formatData normalises the result with ModelUtlis.formatData and posts it as event code 13.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.utils.ModelUtlis;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;

public class CzJianChaDetailActivity extends AppActivity {

    private String ExamineId;
    private AppPresenter appPresenter = new AppPresenter();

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
        if(getIntent() != null){
            ExamineId = getIntent().getStringExtra("ExamineId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is created without arguments; its content arrives only through the event
        // posted in formatData.
        transaction.replace(R.id.fl_content,new CzJianChaDetailFragment()).commit();
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(ExamineId, new DialogObserver<RiChangJianCha<CzInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<CzInfo> data) {
                formatData(data);
            }
        });
    }

    /**
     * A null response posts nothing, so subscribers keep whatever they already show.
     */
    private void formatData(RiChangJianCha<CzInfo> data){
        if(data == null){
            return;
        }
        RiChangJianCha mJianCha = ModelUtlis.formatData(data);
        EventBeans.crate(13).setData(mJianCha).post();
    }

}
