/*
 * Reads the QyInfo extra into t. initNet then requests TongJi records for t.RoomId between the
 * inherited starTime and endTime and hands the list to createInfo.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.ui.PbTongJiActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.List;

public class QyTongJiActivity extends PbTongJiActivity<QyInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // initNet reads t.RoomId, so the QyInfo extra must be supplied.
            t = (QyInfo) intent.getSerializableExtra("QyInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();

        // Each call to initNet makes a fresh request with the current starTime and endTime.
        appPresenter.getTongJiInfo(t.RoomId, starTime, endTime,
                new QuickObserver<List<TongJi>>(this) {

                    @Override
                    public void onResponse(List<TongJi> data) {
                        createInfo(data);
                    }
                });
    }

}
