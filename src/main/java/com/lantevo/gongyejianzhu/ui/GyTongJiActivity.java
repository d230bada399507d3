/*
 * Statistics screen for one industrial building. The GyInfo extra sets the base class's t, and
 * initNet requests statistics for t.BuildingId between the base class's starTime and endTime. The
 * returned list is handed to createInfo.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.QuickObserver;
import alan.utils.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.List;

public class GyTongJiActivity extends PbTongJiActivity<GyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, t keeps the base class's value, and initNet reads its BuildingId.
            t = (GyInfo) intent.getSerializableExtra("GyInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // starTime and endTime are read each time initNet runs, so calling it again after they
        // change requests the new range.
        appPresenter.getTongJiInfo(t.BuildingId, starTime, endTime,
                new QuickObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                LogUtils.i("------TongJi--------");
                // The list is passed to createInfo as received, with no null check here.
                createInfo(data);
            }
        });
    }


}
