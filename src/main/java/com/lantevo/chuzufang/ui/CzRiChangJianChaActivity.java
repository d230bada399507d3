/*
 * Daily inspection screen for one rental room. initData reads the room into t, initNet loads its
 * latest inspection, and commitData submits the found dangers with the device location as an
 * Examine. Event 15 stores an Examine and marks the rectification entry active. onClick then uses
 * tiJiao and ExamineId to open the record, rectification-signature or hazard-image screens, each
 * only when toOther is true.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CzRiChangJianChaActivity extends PbRiChangJianChaActivity<CzInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Set by commitData or by event 15; the rectification click needs it to be non-null.
     */
    private Examine tiJiao;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // Without a room name, the title keeps its layout default.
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
    @Subscribe
    public void onEvent(EventBeans beans) {

        switch (beans.event) {
            case 15:
                // Event 15 carries an Examine in data; it replaces tiJiao and highlights the
                // rectification entry and its label color.
                tiJiao = (Examine) beans.data;
                llZhengGai.setSelected(true);
                tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
                break;
            default:
                super.onEvent(beans);
                break;
        }
    }

    @Override
    protected void commitData(List<Danger> dangerList) {
        // Without a location, nothing is submitted and the user is asked to enable positioning.
        if (locationInfo != null) {
            Log.e("DMK", "出租房提交获取地址 纬度= " + locationInfo.latitude + "经度 =" + locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.RoomId = t.RoomId;
            tiJiao.ListDanger = dangerList;
            // Mode 2 marks a re-check (isFuCha true), and mode 1 marks a first check.
            tiJiao.ExamineMode = isFuCha ? 2 : 1;
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_ji_lu) {
            if (toOther) {
                Intent intent = new Intent(this, CzJianChaDetailActivity.class);
                intent.putExtra("ExamineId", ExamineId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_zheng_gai) {
            if (toOther) {
                Intent intent = new Intent(this, CzQueRenQianMingActivity.class);
                // Writes the current ExamineId into tiJiao so CzQueRenQianMingActivity can load
                // that inspection.
                tiJiao.ExamineId = ExamineId;
                intent.putExtra("Examine", tiJiao);
                intent.putExtra("CzInfo", t);
                startActivity(intent);
            }
        } else if (id == R.id.ll_yinhuan_image) {
            if (toOther) {
                if (toOther) {
                    Intent intent = new Intent(this, CzYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", ExamineId);
                    startActivity(intent);
                }

            }
        } else if (id == R.id.bt_join) {
            // Submitting goes through the inherited getData.
            getData();
        } else if (id == R.id.bt_cancle) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // itemList is emptied and the references are dropped before the base onDestroy runs.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }

}
