/*
 * Statistics screen for one rental room. initData reads the room into t, and initNet requests its
 * statistics between the inherited starTime and endTime, then passes the list to createInfo for
 * display.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.DialogObserver;
import alan.utils.LogUtils;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

public class CzTongJiActivity extends PbTongJiActivity<CzInfo> {

    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null ){
            t = (CzInfo) intent.getSerializableExtra("CzInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Depends on initData having read the CzInfo extra into t; each call fetches for the
        // current starTime and endTime.
        appPresenter.getTongJiInfo(t.RoomId, starTime, endTime, new DialogObserver<List<TongJi>>(this) {
            @Override
            public void onResponse(List<TongJi> data) {
                LogUtils.i("------TongJi--------");
                createInfo(data);
            }
        });
    }
}
