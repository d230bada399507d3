/*
 * Shows one inspection record as three fragments (detail, rectification, hazard images) that all
 * receive the same bundle carrying the record under "mJianCha". After the base network setup, it
 * fetches the full record by its ExamineId and passes the response to the inherited formatData.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * 巡检记录详情
 */
public class GgJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity{
    private  AppPresenter appPresenter=new AppPresenter();

    @Override
    protected void addFragment() {
        Bundle bundle=new Bundle();
        bundle.putSerializable("mJianCha",mJianCha);
        GgJianChaDetailFragment fragment=new GgJianChaDetailFragment();
        fragment.setArguments(bundle);
        GgJianChaZhengGaiFragment fragment1=new GgJianChaZhengGaiFragment();
        fragment1.setArguments(bundle);
        GgYinHuanImageFragment fragment2=new GgYinHuanImageFragment();
        fragment2.setArguments(bundle);
        fragmentList.add(fragment);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mJianCha must already be set by the base class here, because its ExamineId keys the
        // request.
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<GgInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<GgInfo> data) {
                formatData(data);
            }
        });
    }
}
