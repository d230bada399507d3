/*
 * Runs the daily inspection screen for one site. initData reads the SxInfo extra into t, initView
 * titles the page with its RoomName, and initNet asks AppPresenter for the site's inspection info
 * by RoomId. commitData packs the current location and the danger list into an Examine and posts
 * it; tiJiao holds that Examine, and an event with code 15 can replace it. Clicks then forward
 * tiJiao, ExamineId and the site to the follow-up screens, but only while toOther is set.
 */
package com.landera.sanxiao.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxRiChangJianChaActivity extends PbRiChangJianChaActivity<SxInfo> {
    private AppPresenter appPresenter = new AppPresenter();
    private Examine tiJiao;//提交的对象

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (SxInfo) this.getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // RoomName may be null; the title text is then left untouched.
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
        // Without a location fix nothing is posted; the user is only told to turn location on.
        if (locationInfo != null) {
            Log.e("DMK", "三小提交获取地址 纬度= " + locationInfo.latitude + "经度 =" + locationInfo.longitude);
            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.RoomId = t.RoomId;
            tiJiao.ListDanger = dangerList;
            // When isFuCha is true the mode is 2, otherwise 1.
            tiJiao.ExamineMode = isFuCha ? 2 : 1;
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }

    @Override
    @Subscribe
    public void onEvent(EventBeans beans) {
        // Code 15 carries an Examine: it replaces tiJiao and marks the rectify option selected
        // with green text. Every other code goes to the base handler.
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
        if (id == R.id.ll_ji_lu) {//检查记录
            if (toOther) {
                Intent intent1 = new Intent(this, SxJianChaDetailActivity.class);
                intent1.putExtra("ExamineId", ExamineId);
                startActivity(intent1);
            }
        } else if (id == R.id.ll_zheng_gai) {//隐患整改
            if (toOther) {
                Intent intent2 = new Intent(this, SxQueRenQianMingActivity.class);
                // tiJiao is stamped with the current ExamineId before it is passed on, so the
                // signing screen gets both the submitted content and its record id.
                tiJiao.ExamineId = ExamineId;
                intent2.putExtra("Examine", tiJiao);
                intent2.putExtra("SxInfo", t);
                startActivity(intent2);
            }
        } else if (id == R.id.ll_yinhuan_image) {//隐患图片
            if (toOther) {
                if (toOther) {
                    Intent intent4 = new Intent(this, SxYinHuanImageActivity.class);
                    intent4.putExtra("ExamineId", ExamineId);
                    startActivity(intent4);
                }
            }
        } else if (id == R.id.bt_join) {
            getData();
        } else if (id == R.id.bt_cancle) {//取消定位
            Log.e("dmk", "最后设置定位null");
            // Cancel drops the stored location fix and closes the screen without posting.
            locationInfo = null;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // itemList is emptied first, because once it is set to null it can no longer be cleared.
        // All fields are dropped before super.onDestroy runs.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }
}
