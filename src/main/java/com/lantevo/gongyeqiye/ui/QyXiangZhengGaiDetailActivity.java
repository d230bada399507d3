/*
 * Fetches the ZGDetailInfo for mZiChaInfo.UserId and the inherited dangerId under a dialog and
 * passes it to formatData.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Only delegates. mZiChaInfo and dangerId are read in initNet and must be set by then.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId,dangerId,
                new DialogObserver<ZGDetailInfo<QyInfo>>(this) {
                    @Override
                    public void onResponse(ZGDetailInfo data) {
                        formatData(data);
                    }
                });
    }
}
