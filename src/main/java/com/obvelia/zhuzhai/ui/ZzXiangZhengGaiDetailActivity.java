/*
 * Loads the rectification detail for one danger record and passes it to the inherited formatData
 * for display. initNet calls the presenter with the UserId of the inherited mZiChaInfo and the
 * inherited dangerId, and receives the result through a DialogObserver.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;

public class ZzXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mZiChaInfo must already be set by the base class here, because its UserId is read
        // directly.
        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId, dangerId, new DialogObserver<ZGDetailInfo<JianZhuInfo>>(this) {
            @Override
            public void onResponse(ZGDetailInfo data) {
                formatData(data);
            }
        });
    }
}
