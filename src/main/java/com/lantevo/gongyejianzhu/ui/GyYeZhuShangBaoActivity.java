/*
 * Shows an industrial building's room and user information together with its lists of unrectified
 * hazards. Two click targets open the self-check and rectification record lists. initData keeps
 * the building from the GyInfo extra. initNet then sends two independent requests keyed by its
 * BuildingId. One fills the inherited userRoomInfo and calls setData; the other fills
 * riChangJianCha, calls setLitData and then builds one ZhengGaiGroupItem view per entry in
 * ExamineList2 and ExamineList1. The responses may arrive in either order because they write
 * separate fields.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.ui.PbYeZhuShangBaoActivity;
import com.valratro.lib_public.view.ZhengGaiGroupItem;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<GyInfo> implements View.OnClickListener {

    private GyInfo gyInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        gyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getUserHomeInfo(gyInfo.BuildingId, new DialogObserver<UserRoomInfo>(this) {

            @Override
            public void onResponse(UserRoomInfo data) {
                userRoomInfo = data;
                setData();
            }
        });

        appPresenter.getUnrectifiedDangers(gyInfo.BuildingId, new DialogObserver<RiChangJianCha<GyInfo>>(this) {

            @Override
            public void onResponse(RiChangJianCha<GyInfo> data) {
                riChangJianCha = data;
                setLitData();

                // These loops run after setLitData, so they read whatever it left in the inherited
                // ExamineList2 and ExamineList1.
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(), linear2);
                    item.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    // Only items in ExamineList2, placed in linear2, get a record click; it opens
                    // GyXiangZhengGaiListActivity with that danger's DangerId. Items in
                    // ExamineList1 get none.
                    item.setClickJiLuListener(danger -> {
                        Intent intent = new Intent(getAppActivity(), GyXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId", danger.DangerId);
                        startActivity(intent);
                    });
                    linear2.addView(item.getContentView());
                }

                for (int i = 0; i < ExamineList1.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(), linear1);
                    item.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(item.getContentView());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; each of the two ids below then opens a list screen with the
        // same GyInfo.
        super.onClick(view);
        // R here is com.valratro.lib_public.R, so these ids must come from the library's layout.
        if (view.getId() == R.id.ll_zicha_jilu) {
            Intent intent = new Intent(this, GyReportListActivity.class);
            intent.putExtra("GyInfo", gyInfo);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zhenggai_jilu) { //整改
            Intent intent = new Intent(this, GyEditListActivity.class);
            intent.putExtra("GyInfo", gyInfo);
            startActivity(intent);
        }
    }
}
