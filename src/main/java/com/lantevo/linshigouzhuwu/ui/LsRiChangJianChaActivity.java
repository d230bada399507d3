/*
 * Daily inspection screen for one temporary building, built on the shared inspection screen. The
 * building arrives as the LsInfo extra. initNet fetches the latest inspection data. commitData
 * sends a new inspection with the current location and hazard list, marked as a first check or a
 * recheck. Event 15 hands back the rectification record tiJiao, which the rectification button
 * passes to the signature screen. The record, rectification and picture buttons act only while
 * toOther is set.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 日常检查
 */
public class LsRiChangJianChaActivity extends PbRiChangJianChaActivity<LsInfo> {
    /**
     * Set by commitData or by event 15, and read by the rectification button.
     */
    private Examine tiJiao;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Overrides the parent's t with the extra; initView then reads t.BuildingName.
            t = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        if (t.BuildingName != null) {
            atv_rcjc_title.setText(t.BuildingName);
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // The response is handled by the parent's MDialogObserver.
        appPresenter.getNewsJianChaInfo(t.BuildingId, new MDialogObserver<>(this));
    }


    @Override
    protected void commitData(List<Danger> dangerList) {
        // Without a location nothing is sent, and a toast asks the user to turn location on.
        if (locationInfo != null) {
            Log.e("DMK", "临时构建物提交获取地址 纬度= " + locationInfo.latitude + "经度 =" + locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.BuildingId = t.BuildingId;
            tiJiao.ListDanger = dangerList;
            tiJiao.ExamineMode = isFuCha ? 2 : 1;//1初检 2复查
            // The result is handled by the parent's MDialogObserver1.
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }

    @Override
    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 15 stores the returned record and marks rectification as selected in green; every
        // other event goes to the parent.
        if (beans.event == 15) {
            tiJiao = (Examine) beans.data;
            llZhengGai.setSelected(true);
            tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
        } else {
            super.onEvent(beans);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_ji_lu) {
            if (toOther) {
                Intent intent = new Intent(this, LsJianChaDetailActivity.class);
                intent.putExtra("ExamineId", ExamineId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_zheng_gai) {
            if (toOther) {
                Intent intent = new Intent(this, LsQueRenQianMingActivity.class);
                // The current ExamineId is written into tiJiao before it is passed to the
                // signature screen.
                tiJiao.ExamineId = ExamineId;
                intent.putExtra("Examine", tiJiao);
                intent.putExtra("LsInfo", t);
                startActivity(intent);
            }
        } else if (id == R.id.ll_yinhuan_image) {
            if (toOther) {
                if (toOther) {
                    Intent intent = new Intent(this, LsYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", ExamineId);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.bt_join) {
            // Submitting starts with the parent's getData.
            getData();
        } else if (id == R.id.bt_cancle) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Lists and records are released before the parent's onDestroy runs.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }
}
