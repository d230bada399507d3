/*
 * Daily inspection screen for one public building. The building arrives as the intent extra
 * "GgInfo", and initNet loads the inspection items for its BuildingId. commitData posts any
 * dangers found, together with the device location, as an Examine. An event with code 15 hands
 * back an Examine, which is stored and marks the rectification entry selected and green. onClick
 * opens records, rectification signing or hazard images, each only while toOther is true, and
 * onDestroy drops the held lists and records.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valratro.lib_public.model.Danger;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbRiChangJianChaActivity;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <pre>
 *     @desc : 公共建筑日常检查
 * </pre>
 */
public class GgRiChangJianChaActivity extends PbRiChangJianChaActivity<GgInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * The Examine last submitted, or received with event 15. The rectification button reads it, so
     * it must be set before that button is used.
     */
    private Examine tiJiao;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // A null BuildingName leaves the title view as the layout set it.
        if (t.BuildingName != null) {
            atv_rcjc_title.setText(t.BuildingName);
        }
    }


    /**
     * 获取日常检查的项目
     */
    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getNewsJianChaInfo(t.BuildingId, new MDialogObserver<>(this));
    }

    /**
     * 检查异常提交
     */
    @Override
    protected void commitData(List<Danger> dangerList) {
        // Submitting needs a location fix. Without one, only a toast asks the user to turn
        // location on.
        if (locationInfo != null) {

            Log.e("DMK", "公共建筑提交获取地址 纬度= " + locationInfo.latitude + "经度 =" + locationInfo.longitude);

            tiJiao = new Examine();
            tiJiao.Long = locationInfo.longitude;
            tiJiao.Lat = locationInfo.latitude;
            tiJiao.BuildingId = t.BuildingId;
            tiJiao.ListDanger = dangerList;
            // ExamineMode is 2 when isFuCha is set, and 1 otherwise.
            tiJiao.ExamineMode = isFuCha ? 2 : 1;
            appPresenter.postJianChaYiChang(tiJiao, new MDialogObserver1(this));
        } else {
            TSUtil.show("定位失败，请开启定位！");
        }
    }


    /**
     * 刷新
     */
    @Override
    @Subscribe
    public void onEvent(EventBeans event) {
        // Code 15 is handled only here; every other code goes to the parent handler.
        if (event.event == 15) {

            tiJiao = (Examine) event.data;
            llZhengGai.setSelected(true);
            tvZhengGai.setTextColor(Color.parseColor("#1AA61C"));
        } else {
            super.onEvent(event);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_ji_lu) {
            if (toOther) {
                Intent intent1 = new Intent(this, GgJianChaDetailActivity.class);
                intent1.putExtra("ExamineId", ExamineId);
                startActivity(intent1);
            }
        } else if (id == R.id.ll_zheng_gai) {
            if (toOther) {
                Intent intent2 = new Intent(this, GgQueRenQianMingActivity.class);
                // Copies the inherited ExamineId into tiJiao before sending it, so the signing
                // screen can load that inspection by id.
                tiJiao.ExamineId = ExamineId;
                intent2.putExtra("Examine", tiJiao);
                intent2.putExtra("GgInfo", t);
                startActivity(intent2);
            }
        } else if (id == R.id.ll_yinhuan_image) {
            if (toOther) {
                if (toOther) {
                    Intent intent = new Intent(this, GgYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", ExamineId);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.bt_join) {
            // bt_join goes through the inherited getData instead of calling commitData directly.
            getData();
        } else if (id == R.id.bt_cancle) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // itemList is cleared before it is nulled, and the held objects are dropped before
        // super.onDestroy runs.
        itemList.clear();
        itemList = null;
        t = null;
        tiJiao = null;
        oldData = null;
        super.onDestroy();
    }
}
