/*
 * Inspection record detail built from three fragments: the detail view, the rectification form and
 * the hazard images. All three get the inherited mJianCha in one shared Bundle. initNet fetches
 * the record again by mJianCha.ExamineId and passes it to the inherited formatData.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {
    private AppPresenter appPresenter=new AppPresenter();
    @Override
    protected void addFragment() {
        // One Bundle is shared by all three fragments, so each one sees the same mJianCha under
        // "mJianCha".
        Bundle args = new Bundle();

        args.putSerializable("mJianCha",mJianCha);

        GcJianChaDetailFragment pbJianChaDetailFragment = new GcJianChaDetailFragment();
        pbJianChaDetailFragment.setArguments(args);

        GcJianChaZhengGaiFragment pbJianChaZhengGaiFragment = new GcJianChaZhengGaiFragment();
        pbJianChaZhengGaiFragment.setArguments(args);

        GcYinHuanImageFragment pbYinHuanImageFragment = new GcYinHuanImageFragment();
        pbYinHuanImageFragment.setArguments(args);

        // The fragments go into fragmentList in this order: detail, rectification, images.
        fragmentList.add(pbJianChaDetailFragment);
        fragmentList.add(pbJianChaZhengGaiFragment);
        fragmentList.add(pbYinHuanImageFragment);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mJianCha must already be set here, because its ExamineId keys the fetch.
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<GcInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

}
