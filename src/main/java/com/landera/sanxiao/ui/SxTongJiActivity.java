/*
 * Shows statistics for one site over a time range. initData takes the SxInfo extra into t, and
 * initNet requests the TongJi list for its RoomId between starTime and endTime, handing the result
 * to createInfo for display.
 */
package com.landera.sanxiao.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

public class SxTongJiActivity extends PbTongJiActivity<SxInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            t = (SxInfo) intent.getSerializableExtra("SxInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // starTime and endTime are read at call time, so the range in effect when initNet runs
        // decides the query.
        appPresenter.getTongJiInfo(t.RoomId, starTime, endTime,
                new QuickObserver<List<TongJi>>(this) {
                    @Override
                    public void onResponse(List<TongJi> data) {
                        createInfo(data);
                    }
                });
    }
}
