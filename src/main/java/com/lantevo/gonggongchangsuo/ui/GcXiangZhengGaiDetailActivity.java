/*
 * Loads the detail record for one user and one danger through getUserRectifyInfo and passes it to
 * formatData from PbXiangZhengGaiDetailActivity. Both keys, mZiChaInfo.UserId and dangerId, are
 * inherited fields that must be set before initNet runs.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Adds nothing to the superclass setup.
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId, dangerId
                , new DialogObserver<ZGDetailInfo<GcInfo>>(this) {
                    @Override
                    public void onResponse(ZGDetailInfo data) {
                        formatData(data);
                    }
                });
    }
}
