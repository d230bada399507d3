/*
 * Inspection record screen with three fragment pages: details, rectification and hazard images.
 * addFragment gives all three the same arguments holding mJianCha. initNet fetches the inspection
 * again by mJianCha.ExamineId and passes the response to the inherited formatData.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuDetailActivity;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbJianChaJiLuDetailActivity extends PbJianChaJiLuDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void addFragment() {
        Bundle bundle = new Bundle();
        // One Bundle serves all three fragments, so each one reads the same mJianCha under the key
        // "mJianCha".
        bundle.putSerializable("mJianCha", mJianCha);
        YbJianChaDetailFragment fragment = new YbJianChaDetailFragment();
        fragment.setArguments(bundle);

        YbJianChaZhengGaiFragment zhengGaiFragment = new YbJianChaZhengGaiFragment();
        zhengGaiFragment.setArguments(bundle);

        YbYinHuanImageFragment imageFragment = new YbYinHuanImageFragment();
        imageFragment.setArguments(bundle);

        // The list order is fixed here: details first, rectification second, images third.
        fragmentList.add(fragment);
        fragmentList.add(zhengGaiFragment);
        fragmentList.add(imageFragment);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianChaInfoById(mJianCha.ExamineId, new DialogObserver<RiChangJianCha<YbInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
            }
        });
    }


}
