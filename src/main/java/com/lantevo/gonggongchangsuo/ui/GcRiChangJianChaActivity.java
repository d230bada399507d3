/*
 * Runs a check for one room passed as the "GcInfo" extra, on top of PbRiChangJianChaActivity.
 * initNet loads the room's current check data, and commitData packs the inherited location and the
 * danger list into an Examine and posts it. An event with code 15 stores an Examine and marks the
 * ll_zheng_gai entry as selected. onClick opens follow-up screens, each one gated by the inherited
 * toOther flag and keyed by the inherited ExamineId, and onDestroy drops the held references.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GcRiChangJianChaActivity extends PbRiChangJianChaActivity<GcInfo> {
    /**
     * Holds the Examine last built by commitData or received through the code-15 event; the
     * ll_zheng_gai click reads it and passes it on.
     */
    private Examine tiJiao;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // initView and initNet read t.RoomName and t.RoomId, so t must be set by this point.
            t = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // When RoomName is null the title keeps whatever text the superclass gave it.
        if (t.RoomName != null) {
            atv_rcjc_title.setText(t.RoomName);
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getNewsJianChaInfo(t.RoomId, new MDialogObserver<>(this));
    }

    @Override
    protected void commitData(List<Danger> dangerList) {
        // A location fix is required to submit; without one only a toast is shown and nothing is
        // posted.
        if (locationInfo != null) {
            Log.e("DMK", "公共场所提交获取地址 纬度= " + locationInfo.latitude + "经度 =" + locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.RoomId = t.RoomId;
            tiJiao.ListDanger = dangerList;
            // ExamineMode is 2 when isFuCha is set and 1 otherwise.
            tiJiao.ExamineMode = isFuCha ? 2 : 1;
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(GcRiChangJianChaActivity.this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }

    @Override
    @Subscribe
    public void onEvent(EventBeans eb) {
        // Only event code 15 is handled here; every other event goes on to the superclass handler.
        if (eb.event == 15) {
            tiJiao = (Examine) eb.data;
            llZhengGai.setSelected(true);
            tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
        } else {
            super.onEvent(eb);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_ji_lu) {
            if (toOther) {
                Intent i1 = new Intent(this, GcJianChaDetailActivity.class);
                i1.putExtra("ExamineId", ExamineId);
                startActivity(i1);
            }
        } else if (id == R.id.ll_zheng_gai) {
            if (toOther) {

                Intent i3 = new Intent(this, GcQueRenQianMingActivity.class);
                // ExamineId is copied onto tiJiao right before it is sent, so the next screen
                // receives the id known at click time.
                tiJiao.ExamineId = ExamineId;
                i3.putExtra("Examine", tiJiao);
                i3.putExtra("GcInfo", t);
                startActivity(i3);
            }
        } else if (id == R.id.ll_yinhuan_image) {
            if (toOther) {
                if (toOther) {
                    Intent i5 = new Intent(this, GcYinHuanImageActivity.class);
                    i5.putExtra("ExamineId", ExamineId);
                    startActivity(i5);
                }
            }
        } else if (id == R.id.bt_join) {
            /** 上传数据*/
            getData();
        } else if (id == R.id.bt_cancle) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the inherited item list and nulls the held models before the superclass teardown
        // runs.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }
}
