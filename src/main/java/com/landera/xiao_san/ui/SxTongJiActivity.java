/*
 * Statistics screen for one room. The SxInfo from the intent supplies the RoomId. initNet requests
 * that room's statistics between the base class's starTime and endTime and gives the returned list
 * to createInfo.
 */
package com.landera.xiao_san.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.landera.xiao_san.net.AppPresenter;

import java.util.List;

/**
 * 页面功能： 统计
 */
public class SxTongJiActivity extends PbTongJiActivity<SxInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            t = (SxInfo) intent.getSerializableExtra("SxInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // The date range is read from the base fields at call time, so they must hold the wanted
        // dates before initNet runs.
        appPresenter.getTongJiInfo(t.RoomId, starTime, endTime, new QuickObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                createInfo(data);
            }
        });
    }
}
