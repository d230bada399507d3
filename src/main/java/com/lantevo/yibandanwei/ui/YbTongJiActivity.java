/*
 * Loads statistics for one room over a time range. initData reads the YbInfo extra into t. initNet
 * requests the TongJi list for t.RoomId between starTime and endTime and hands the result to the
 * parent's createInfo.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.QuickObserver;
import alan.utils.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.List;

public class YbTongJiActivity extends PbTongJiActivity<YbInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            t = (YbInfo) intent.getSerializableExtra("YbInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // starTime and endTime are parent fields, and their values at the moment initNet runs
        // define the range.
        appPresenter.getTongJiInfo(t.RoomId, starTime, endTime, new QuickObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                LogUtils.i("------TongJi--------");
                createInfo(data);
            }
        });
    }


}
