/*
 * Inspection record screen with three tabs: detail, rectification and hazard images. All three get
 * the same mJianCha through one shared Bundle. initNet then fetches the full record by
 * mJianCha.ExamineId and passes the response to the inherited formatData.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;

public class JianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void addFragment() {
        // All three fragments share this Bundle and read "mJianCha" from it.
        Bundle args = new Bundle();
        args.putSerializable("mJianCha", mJianCha);

        JianChaDetailFragment jianChaDetailFragment = new JianChaDetailFragment();
        jianChaDetailFragment.setArguments(args);
        JianChaZhengGaiFragment jianChaZhengGaiFragment = new JianChaZhengGaiFragment();
        jianChaZhengGaiFragment.setArguments(args);
        YinHuanImageFragment yinHuanImageFragment = new YinHuanImageFragment();
        yinHuanImageFragment.setArguments(args);

        // The order added here is the order the fragments sit in fragmentList.
        fragmentList.add(jianChaDetailFragment);
        fragmentList.add(jianChaZhengGaiFragment);
        fragmentList.add(yinHuanImageFragment);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mJianCha must be set before this runs; CheckListFragment supplies it as the "mJianCha"
        // extra.
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<JianZhuInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

}
