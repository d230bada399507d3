/*
 * Shows statistics for one temporary building: initData takes the LsInfo extra into t, and initNet
 * requests that building's stats between the inherited starTime and endTime, then hands the list
 * to createInfo for display.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.QuickObserver;
import alan.utils.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

public class LsTongJiActivity extends PbTongJiActivity<LsInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // t stays unset when there is no intent, and initNet reads t.BuildingId, so it relies
            // on this having run first.
            t = (LsInfo) intent.getSerializableExtra("LsInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getTongJiInfo(t.BuildingId, starTime, endTime, new QuickObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                LogUtils.i("------TongJi--------");
                createInfo(data);
            }
        });
    }
}
