/*
 * Builds the detail screen for one inspection record on top of the shared detail activity.
 * addFragment gives three fragments the same bundle holding mJianCha. initNet first runs the base
 * class's loading, then fetches the record by mJianCha.ExamineId and hands the reply to
 * formatData, so mJianCha has to be set before initNet runs.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mJianCha", mJianCha);
        GyJianChaDetailFragment fragment = new GyJianChaDetailFragment();
        fragment.setArguments(bundle);
        GyJianChaZhengGaiFragment zhengGaiFragment = new GyJianChaZhengGaiFragment();
        zhengGaiFragment.setArguments(bundle);
        GyYinHuanImageFragment yinHuanFragment = new GyYinHuanImageFragment();
        yinHuanFragment.setArguments(bundle);
        // The order of these adds is the order the three fragments take in fragmentList: detail,
        // rectification, then hidden-danger images.
        fragmentList.add(fragment);
        fragmentList.add(zhengGaiFragment);
        fragmentList.add(yinHuanFragment);

    }

    @Override
    public void initNet() {
        super.initNet();
        // The reply is the full record typed with GyInfo, which formatData in the base class turns
        // into screen data.
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<GyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<GyInfo> data) {
                formatData(data);
            }
        });
    }
}
