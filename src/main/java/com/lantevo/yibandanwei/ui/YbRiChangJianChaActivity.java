/*
 * Runs a daily check for a room-bound unit. It reads the YbInfo extra, titles the screen with the
 * room name and loads the check data for t.RoomId. On submit it sends an Examine carrying the
 * current location, the danger list and a mode. Event 15 replaces the held Examine and marks the
 * rectification entry as selected. The click handler opens the record, rectification-signature or
 * hazard-image screen only while toOther is true, passing ExamineId. tiJiao is shared by
 * commitData, onEvent and the rectification click.
 */
package com.lantevo.yibandanwei.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class YbRiChangJianChaActivity extends PbRiChangJianChaActivity<YbInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Latest Examine, set either by a submit or by event 15. The rectification click stamps its
     * ExamineId before passing it on.
     */
    private Examine tiJiao;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        if (null != t.RoomName) {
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
        // Submitting needs a location fix. Without one, only a notice is shown and nothing is
        // sent.
        if (null != locationInfo) {
            Log.e("DMK", "一般企业提交获取地址 纬度= " + locationInfo.latitude +
                    "经度 =" + locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.RoomId = t.RoomId;
            tiJiao.ListDanger = dangerList;
            // A follow-up check is sent as mode 2 and a first check as mode 1.
            tiJiao.ExamineMode = isFuCha ? 2 : 1;
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }


    @Override
    @Subscribe
    public void onEvent(EventBeans event) {
        if (event.event == 15) {
            tiJiao = (Examine) event.data;
            llZhengGai.setSelected(true);
            // The text colour is set directly so the rectification entry shows as active.
            tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
        } else {
            super.onEvent(event);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_ji_lu) {
            if (toOther) {
                Intent intent = new Intent(this, YbJianChaDetailActivity.class);
                intent.putExtra("ExamineId", ExamineId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_zheng_gai) {
            if (toOther) {
                Intent intent = new Intent(this, YbQueRenQianMingActivity.class);
                // ExamineId is copied into tiJiao here, so the signature screen receives the id of
                // the current check.
                tiJiao.ExamineId = ExamineId;
                intent.putExtra("Examine", tiJiao);
                intent.putExtra("YbInfo", t);
                startActivity(intent);
            }
        } else if (id == R.id.ll_yinhuan_image) {
            if (toOther) {
                if (toOther) {
                    Intent intent = new Intent(this, YbYinHuanImageActivity.class);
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
        // Held lists and models are released before the parent's teardown runs.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }
}
