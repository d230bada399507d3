/*
 * Shows the rectification detail for one hazard. After the base class's own network setup, initNet
 * requests the record for the inherited user id and dangerId and passes the result to formatData.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiDetailActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * @ 功能描述: 整改明细
 */
public class GgXiangZhengGaiDetailActivity extends PbXiangZhengGaiDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }
    @Override
    public void initNet() {
        super.initNet();


        // mZiChaInfo is dereferenced here, so it and dangerId have to be set by the base class
        // before initNet runs.
        appPresenter.getUserRectifyInfo(mZiChaInfo.UserId,dangerId, new DialogObserver<ZGDetailInfo<GgInfo>>(this) {
            @Override
            public void onResponse(ZGDetailInfo data) {
                formatData(data);
            }
        });

    }
}
