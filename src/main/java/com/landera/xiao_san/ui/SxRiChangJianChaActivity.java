/*
 * Daily inspection screen for one room. It reads the room from the intent, loads that room's
 * latest inspection, and posts the hazard list the base class collects as an Examine with its
 * mode. A later event (code 15) swaps in the signed Examine. The rectify entry then sends that
 * Examine, together with the room, to the signature screen. The other entries open the record and
 * hazard image screens, or submit and cancel.
 */
package com.landera.xiao_san.ui;

import alan.event.EventBeans;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.landera.xiao_san.R;
import com.landera.xiao_san.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 页面功能： 日常检查
 */
public class SxRiChangJianChaActivity extends PbRiChangJianChaActivity<SxInfo> {
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Starts null and is filled by commitData or by the signature event; it must be non-null
     * before the rectify tap, which writes ExamineId into it.
     */
    private Examine tiJiao; //需要提交的检查信息

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // t must be set here, because initView and initNet both read its fields without
            // checking for null.
            t = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        if (t.RoomName != null) {
            atv_rcjc_title.setText(t.RoomName);
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // Requests the newest inspection for this room by RoomId, with the base class's dialog
        // observer handling the result.
        appPresenter.getNewsJianChaInfo(t.RoomId, new MDialogObserver<>(this));
    }

    @Override
    protected void commitData(List<Danger> dangerList) {
        // A new Examine is built on each commit, so any signed copy kept from an earlier event is
        // replaced.
        tiJiao = new Examine();
        tiJiao.RoomId = t.RoomId;
        tiJiao.ListDanger = dangerList;
        tiJiao.ExamineMode = isFuCha ? 2 : 1; //两种模式：普通检查（1） 复查（2）
        appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 15 carries the signed Examine: it replaces tiJiao and marks the rectify entry
        // selected with green text. Every other event code goes to the base handler.
        if (beans.event == 15) { //接收到签名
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
        if (id == R.id.ll_ji_lu) { //查看记录
            // toOther gates all three navigation entries; while it is false, those taps do
            // nothing.
            if (toOther) {
                Intent intent = new Intent(this, SxJianChaDetailActivity.class);
                intent.putExtra("ExamineId", ExamineId);
                startActivity(intent);
            }
        } else if (id == R.id.ll_zheng_gai) { //点击整改
            if (toOther) {
                Intent intent = new Intent(this, SxQueRenQianMingActivity.class);
                // The loaded inspection's ExamineId is copied onto tiJiao just before it is sent,
                // so the signature screen gets both the hazards and the id.
                tiJiao.ExamineId = ExamineId;
                intent.putExtra("Examine", tiJiao);
                intent.putExtra("SxInfo", t);
                startActivity(intent);
            }
        } else if (id == R.id.ll_yinhuan_image) { //点击隐患
            if (toOther) {
                if (toOther) {
                    Intent intent = new Intent(this, SxYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", ExamineId);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.bt_join) {
            // Submit runs the base class's getData; cancel just closes the screen.
            getData();
        } else if (id == R.id.bt_cancle) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // itemList is emptied before its reference is dropped; the room, pending Examine and old
        // data are then released before the base teardown.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }

}
