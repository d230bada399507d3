/*
 * Inspection record detail for enterprises. It builds the three pages the base class shows,
 * covering detail, rectification and hazard images. It then refetches the inspection by the
 * ExamineId of mJianCha and hands the response to the base class formatData.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();



    @Override
    protected void addFragment() {
        // One Bundle carrying mJianCha under "mJianCha" is shared by all three fragments, so each
        // page starts from the same inspection.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mJianCha", mJianCha);
        QyJianChaDetailFragment mQyJianChaDetailFragment = new QyJianChaDetailFragment();
        mQyJianChaDetailFragment.setArguments(bundle);
        QyJianChaZhengGaiFragment mQyJianChaZhengGaiFragment = new QyJianChaZhengGaiFragment();
        mQyJianChaZhengGaiFragment.setArguments(bundle);
        QyYinHuanImageFragment mQyYinHuanImageFragment = new QyYinHuanImageFragment();
        mQyYinHuanImageFragment.setArguments(bundle);
        // The order of these adds is the order of the pages in fragmentList: detail, then
        // rectification, then hazard images.
        fragmentList.add(mQyJianChaDetailFragment);
        fragmentList.add(mQyJianChaZhengGaiFragment);
        fragmentList.add(mQyYinHuanImageFragment);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<QyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

}
