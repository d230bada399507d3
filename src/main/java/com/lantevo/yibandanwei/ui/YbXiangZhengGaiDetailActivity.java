/*
 * Shows the rectification details for one danger. initNet requests them by mZiChaInfo.UserId and
 * dangerId under a progress dialog and passes the ZGDetailInfo result to the parent's formatData.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        // Both keys are parent fields, read at the moment initNet runs.
        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId, dangerId, new DialogObserver<ZGDetailInfo<YbInfo>>(YbXiangZhengGaiDetailActivity.this) {
            @Override
            public void onResponse(ZGDetailInfo<YbInfo> data) {
                formatData(data);
            }
        });
    }
}
