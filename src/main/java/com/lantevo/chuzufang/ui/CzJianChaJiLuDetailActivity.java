/*
 * Inspection-record detail screen that reuses the shared base screen and supplies three
 * module-specific fragments and the fetch call. addFragment gives each fragment the same Bundle,
 * which holds the inherited mJianCha under "mJianCha". initNet reloads that record by its
 * ExamineId and passes the response to the inherited formatData.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.lantevo.chuzufang.net.AppPresenter;

public class CzJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void addFragment() {
        Bundle bundle = new Bundle();
        // One Bundle is shared by all three fragments, so each of them reads the same record.
        bundle.putSerializable("mJianCha", mJianCha);
        CzJianChaDetailFragment czJianChaDetailFragment = new CzJianChaDetailFragment();
        czJianChaDetailFragment.setArguments(bundle);
        CzJianChaZhengGaiFragment czJianChaZhengGaiFragment = new CzJianChaZhengGaiFragment();
        czJianChaZhengGaiFragment.setArguments(bundle);
        CzYinHuanImageFragment czYinHuanImageFragment = new CzYinHuanImageFragment();
        czYinHuanImageFragment.setArguments(bundle);
        // Insertion order fixes each fragment's position in fragmentList: detail, then
        // rectification, then hazard images.
        fragmentList.add(czJianChaDetailFragment);
        fragmentList.add(czJianChaZhengGaiFragment);
        fragmentList.add(czYinHuanImageFragment);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mJianCha must already be set by the base class, since its ExamineId is the request key.
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<CzInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<CzInfo> data) {
                formatData(data);
            }
        });
    }
}
