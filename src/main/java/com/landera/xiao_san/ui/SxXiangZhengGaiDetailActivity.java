/*
 * Rectification detail screen. initNet requests the rectification record for mZiChaInfo's user and
 * dangerId, and hands the ZGDetailInfo<SxInfo> result to formatData.
 */
package com.landera.xiao_san.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;
import com.landera.xiao_san.net.AppPresenter;

/**
 * 页面功能： 详细整改
 */
public class SxXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only defers to the base class; mZiChaInfo and dangerId must be ready before initNet
        // reads them.
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId, dangerId, new DialogObserver<ZGDetailInfo<SxInfo>>(this) {
            @Override
            public void onResponse(ZGDetailInfo<SxInfo> data) {
                formatData(data);
            }
        });
    }

}
