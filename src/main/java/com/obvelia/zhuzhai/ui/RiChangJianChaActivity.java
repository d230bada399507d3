/*
 * Runs the daily check for one building. initData reads the building extra into t, initView puts
 * its name in the title, and initNet loads the latest check by BuildingId. commitData sends the
 * collected Danger list along with the current location. onEvent keeps the Examine that arrives
 * with event 15 in tiJiao and marks the ZhengGai entry. onClick opens the detail, ZhengGai and
 * image screens only while toOther is set.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RiChangJianChaActivity
        extends PbRiChangJianChaActivity<JianZhuInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    private Examine tiJiao;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // With no intent, t keeps whatever the base class set, but initView and initNet both read
        // t.
        if (getIntent() != null) {
            t = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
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
        // Handling of the reply is left to the base class's MDialogObserver.
        appPresenter.getNewsJianChaInfo(t.BuildingId,
                new MDialogObserver<>(this));
    }

    @Override
    protected void commitData(List<Danger> dangerList) {

        // Submission needs a location fix; without one, only a toast is shown and nothing is sent.
        if (locationInfo != null) {
            Log.e("DMK", "住宅建筑提交获取地址 纬度= "+locationInfo.latitude+"经度 ="+locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.BuildingId = t.BuildingId;
            tiJiao.ListDanger = dangerList;
            // isFuCha sets mode 2; otherwise the mode is 1.
            tiJiao.ExamineMode = isFuCha?2:1;
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }

    }

    @Override
    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event 15 is handled here; every other event goes on to the base handler.
        if (beans.event == 15){
            tiJiao = (Examine) beans.data;
            llZhengGai.setSelected(true);
            tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
        }else {
            super.onEvent(beans);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_ji_lu) {
            if (toOther) {
                Intent intent = new Intent(this, JianChaDetailActivity.class);
                intent.putExtra("ExamineId", ExamineId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_zheng_gai) {
            if (toOther) {
                Intent intent = new Intent(this, QueRenQianMingActivity.class);
                // ExamineId is written into tiJiao before it is passed on, because
                // QueRenQianMingActivity loads the record by tiJiao.ExamineId; tiJiao must already
                // be set by commitData or by event 15.
                tiJiao.ExamineId = ExamineId;
                intent.putExtra("Examine", tiJiao);
                intent.putExtra("JianZhuInfo", t);
                startActivity(intent);
            }
        } else if (id == R.id.ll_yinhuan_image) {
            if (toOther && toOther) {
                Intent intent = new Intent(this, YinHuanImageActivity.class);
                intent.putExtra("ExamineId", ExamineId);
                startActivity(intent);
            }
        } else if (id == R.id.bt_join) {//提交
            getData();
        } else if (id == R.id.bt_cancle) {//取消
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The held list and objects are released before the base teardown runs.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }
}
