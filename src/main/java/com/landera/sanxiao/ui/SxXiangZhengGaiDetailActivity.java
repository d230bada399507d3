/*
 * Shows the detail of one rectification. initNet asks AppPresenter for it by the UserId of
 * mZiChaInfo and by dangerId, both fields inherited from the base class, and passes the returned
 * ZGDetailInfo to formatData.
 */
package com.landera.sanxiao.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;
import com.landera.sanxiao.net.AppPresenter;

public class SxXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Adds nothing to the base setup.
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId, dangerId, new DialogObserver<ZGDetailInfo<SxInfo>>(this) {
            @Override
            public void onResponse(ZGDetailInfo data) {
                formatData(data);
            }
        });
    }
}
