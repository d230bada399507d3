/*
 * Runs the daily inspection screen for one enterprise. initData reads the QyInfo extra into t,
 * initView titles the screen with its RoomName, and initNet requests the latest inspection for
 * t.RoomId. commitData builds an Examine from the current location, t.RoomId and the danger list
 * and posts it, or only shows a toast when there is no location. Event 15 replaces tiJiao and
 * marks the llZhengGai entry selected. Clicking that entry then sends tiJiao, stamped with
 * ExamineId, to QyQueRenQianMingActivity.
 */
package com.lantevo.gongyeqiye.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QyRiChangJianChaActivity extends PbRiChangJianChaActivity<QyInfo> {
    /**
     * tiJiao is set by commitData or by event 15 and read when llZhengGai is clicked.
     */
    private Examine tiJiao;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // t must already be non-null, and only its name is optional.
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
        if (locationInfo != null) {
            Log.e("DMK", "工业企业提交获取地址 纬度= " + locationInfo.latitude + "经度 =" + locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.RoomId = t.RoomId;
            tiJiao.ListDanger = dangerList;
            // ExamineMode is 2 when isFuCha is true and 1 otherwise.
            tiJiao.ExamineMode = isFuCha ? 2 : 1;

            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }

    @Subscribe
    @Override
    public void onEvent(EventBeans event) {
        // Only event 15 is handled here, and its data is cast to Examine. Every other event goes
        // to the base class.
        if (event.event == 15) {
            tiJiao = (Examine) event.data;
            llZhengGai.setSelected(true);
            // Green text and the selected state show that an Examine is now held for the
            // llZhengGai entry.
            tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
        } else super.onEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_ji_lu) {
            // toOther gates each of the three navigation entries, and nothing opens while it is
            // false.
            if (toOther) {
                Intent intent = new Intent(this, QyJianChaDetailActivity.class);
                intent.putExtra("ExamineId", ExamineId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_zheng_gai) {
            if (toOther) {
                Intent intent = new Intent(this, QyQueRenQianMingActivity.class);
                // tiJiao is dereferenced here, so commitData or event 15 must have set it before
                // this entry is clicked.
                tiJiao.ExamineId = ExamineId;
                intent.putExtra("Examine", tiJiao);
                intent.putExtra("QyInfo", t);
                startActivity(intent);
            }
        } else if (id == R.id.ll_yinhuan_image) {
            if (toOther) {
                if (toOther) {
                    Intent intent = new Intent(this, QyYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", ExamineId);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.bt_join) {
            getData();
        } else if (id == R.id.bt_cancle) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // References are dropped before the base teardown. itemList is cleared before it is
        // nulled.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }
}
