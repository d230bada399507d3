/*
 * Loads statistics for one room over the inherited starTime to endTime range and hands them to
 * createInfo from PbTongJiActivity. The room comes from the "GcInfo" extra in initData, which must
 * run before initNet reads t.RoomId.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.QuickObserver;
import alan.utils.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.List;

public class GcTongJiActivity extends PbTongJiActivity<GcInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            t = (GcInfo) intent.getSerializableExtra("GcInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // starTime and endTime are read each time initNet runs, so a repeated call requests the
        // range that is current at that moment.
        appPresenter.getTongJiInfo(t.RoomId, starTime, endTime, new QuickObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                LogUtils.i("------TongJi--------");
                // The list goes to createInfo exactly as received, whether it is null, empty or
                // full.
                createInfo(data);
            }
        });
    }
}
