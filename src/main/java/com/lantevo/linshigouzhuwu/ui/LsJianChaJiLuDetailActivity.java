/*
 * Builds the inherited fragment list from three fragments: detail, rectification and hazard
 * images. It also refetches the record by mJianCha.ExamineId and passes the response to the
 * inherited formatData.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

public class LsJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void addFragment() {
        // One Bundle instance is shared by all three fragments, so each reads the same "mJianCha"
        // entry; the order of the adds below is their order in fragmentList.
        Bundle bundle = new Bundle();
        bundle.putSerializable("mJianCha", mJianCha);
        LsJianChaDetailFragment fragment = new LsJianChaDetailFragment();
        fragment.setArguments(bundle);
        LsJianChaZhengGaiFragment fragment1 = new LsJianChaZhengGaiFragment();
        fragment1.setArguments(bundle);
        LsYinHuanImageFragment fragment2 = new LsYinHuanImageFragment();
        fragment2.setArguments(bundle);
        fragmentList.add(fragment);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
    }
    @Override
    public void initNet() {
        super.initNet();
        // Needs mJianCha to be set already, since its ExamineId keys the request.
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<LsInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }

}
