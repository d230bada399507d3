/*
 * Builds the paged detail screen for one inspection record and then reloads that record from the
 * server. addFragment gives one shared bundle to SxJianChaDetailFragment,
 * SxJianChaZhengGaiFragment and SxYinHuanImageFragment, added in that order. initNet first runs
 * the base class setup, then fetches the record by its ExamineId and passes the reply to the
 * inherited formatData.
 */
package com.landera.sanxiao.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.landera.sanxiao.net.AppPresenter;

public class SxJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {

    private AppPresenter appPresenter;

    public SxJianChaJiLuDetailActivity() {
        appPresenter = new AppPresenter();
    }

    @Override
    protected void addFragment() {
        Bundle bundle =  new Bundle();
        // All three fragments get this same Bundle, so each reads the same mJianCha argument.
        bundle.putSerializable("mJianCha", mJianCha);

        SxJianChaDetailFragment SxjianChaDetailFragment = new SxJianChaDetailFragment();
        SxjianChaDetailFragment.setArguments(bundle);


        SxJianChaZhengGaiFragment YinHuanThreeFragment = new SxJianChaZhengGaiFragment();
        YinHuanThreeFragment.setArguments(bundle);

        SxYinHuanImageFragment imageFragment = new SxYinHuanImageFragment();
        imageFragment.setArguments(bundle);

        fragmentList.add(SxjianChaDetailFragment);
        fragmentList.add(YinHuanThreeFragment);
        fragmentList.add(imageFragment);
    }

    @Override
    public void initNet() {
        super.initNet();

        // mJianCha must already be non-null here, because its ExamineId is read directly to build
        // the request.
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

}
