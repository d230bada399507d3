/*
 * Shows TongJi figures for one building. initData reads the JianZhuInfo extra into t. initNet
 * requests the list for t.BuildingId between starTime and endTime and hands the reply to
 * createInfo.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;

import java.util.List;

public class TongJiActivity extends PbTongJiActivity<JianZhuInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent t keeps its inherited value, yet initNet reads t.BuildingId, so
            // the extra is needed.
            t = (JianZhuInfo) intent.getSerializableExtra("JianZhuInfo");
        }
    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getTongJiInfo(t.BuildingId, starTime, endTime, new QuickObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                createInfo(data);
            }
        });
    }
}
