/*
 * Daily inspection screen for one industrial building. The GyInfo extra fills the base class's t,
 * its BuildingName becomes the title, and initNet loads the latest inspection for its BuildingId.
 * Submitting builds an Examine from the current location, the danger list and the re-check flag,
 * then posts it. Event 15 on the bus replaces that Examine and highlights the rectification entry.
 * Clicks on the record, rectification and hazard-image entries open their screens only while the
 * base class's toOther flag is set, each using ExamineId.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GyRiChangJianChaActivity extends PbRiChangJianChaActivity<GyInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    private Examine tiJiao;



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // Without an intent, t keeps whatever the base class set. initView and initNet then
            // read t.BuildingName and t.BuildingId.
            t = (GyInfo) getIntent().getSerializableExtra("GyInfo");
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
        // The response is handled by the base class's MDialogObserver.
        appPresenter.getNewsJianChaInfo(t.BuildingId, new MDialogObserver<>(this));
    }

    /**
     * 提交服务器
     *
     * @param dangerList 返回问题
     */
    @Override
    protected void commitData(List<Danger> dangerList) {
        // Without a location fix nothing is sent, and the user is told to turn on location.
        if (locationInfo != null) {
            Log.e("DMK", "工业建筑提交获取地址 纬度= " + locationInfo.latitude + "经度 =" + locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.BuildingId = t.BuildingId;
            tiJiao.ListDanger=dangerList;
            // ExamineMode is 2 when isFuCha is set and 1 otherwise.
            tiJiao.ExamineMode = isFuCha ? 2 : 1;
            // tiJiao is kept in a field so the rectification click can later add the ExamineId and
            // pass it on.
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }



    /**
     * 总线返回监听
     *
     * @param event event
     */
    @Override
    @Subscribe
    public void onEvent(EventBeans event) {
        switch (event.event) {
            case 15:   //检查异常总线接收
                // The Examine carried by event 15 replaces any one built in commitData. The
                // rectification entry is then highlighted with the selected state and green text.
                tiJiao = (Examine) event.data;
                llZhengGai.setSelected(true);
                tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
                break;
            default:
                // All other event codes go to the base class handler.
                super.onEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ji_lu:  //检查记录
                if (toOther) {
                    Intent intent1 = new Intent(GyRiChangJianChaActivity.this, GyJianChaDetailActivity.class);
                    intent1.putExtra("ExamineId", ExamineId);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_zheng_gai:   //检查异常
                if (toOther) {
                    Intent intent2 = new Intent(GyRiChangJianChaActivity.this, GyQueRenQianMingActivity.class);
                    // tiJiao has to be non-null here, set either by commitData or by event 15. The
                    // current ExamineId is written onto it before it is sent as "Examine" together
                    // with the GyInfo.
                    tiJiao.ExamineId = ExamineId;
                    intent2.putExtra("Examine", tiJiao);
                    intent2.putExtra("GyInfo", t);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_yinhuan_image:   //隐患图片
                if (toOther) {
                    if (toOther) {
                        Intent intent3 = new Intent(GyRiChangJianChaActivity.this, GyYinHuanImageActivity.class);
                        intent3.putExtra("ExamineId", ExamineId);
                        startActivity(intent3);
                    }
                }
                break;
            case R.id.bt_join:
                // The submit button starts the base class's getData.
                getData();
                break;
            case R.id.bt_cancle:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // itemList is emptied before it is nulled, and the other held references are dropped, all
        // before the base onDestroy runs.
        itemList.clear();
        itemList=null;
        t=null;
        tiJiao=null;
        oldData=null;
        super.onDestroy();
    }
}
