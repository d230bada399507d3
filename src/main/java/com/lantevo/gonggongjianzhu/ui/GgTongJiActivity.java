/*
 * Loads statistics for one public building. initData takes the GgInfo from the launching intent
 * into the inherited field t. initNet then requests statistics for that building's id between the
 * inherited start and end times, and hands the returned list to the base class's createInfo for
 * display.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.QuickObserver;
import alan.utils.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

public class GgTongJiActivity extends PbTongJiActivity<GgInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            t = (GgInfo) intent.getSerializableExtra("GgInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();


        //获取统计
        appPresenter.getTongJiInfo(t.BuildingId, starTime, endTime, new QuickObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                LogUtils.i("------TongJi--------");

                createInfo(data);

            }
        });
    }
}
