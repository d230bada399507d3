/*
 * Loads the detail data for one hazard's rectification entry and hands it to the inherited
 * formatData for display. initNet builds its request from the inherited mZiChaInfo.UserId and
 * dangerId, so the base class's setup must set both before initNet runs.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId, dangerId, new DialogObserver<ZGDetailInfo<GyInfo>>(this) {

            @Override
            public void onResponse(ZGDetailInfo data) {
                formatData(data);
            }
        });
    }
}
