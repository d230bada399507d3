/*
 * Fills the inherited owner-report screen with data for the room in the intent's "YbInfo" extra.
 * initNet fires two independent requests on that room id. One loads the room's user info and calls
 * setData. The other loads unrectified dangers, calls setLitData, and then builds one row view per
 * entry of ExamineList2 and ExamineList1. The requests are not chained, so either response may be
 * handled first. onClick opens the self-check and rectification record lists, passing the same
 * YbInfo.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbYeZhuShangBaoActivity;
import com.valratro.lib_public.view.ZhengGaiGroupItem;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<YbInfo> implements View.OnClickListener {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Kept apart from the base class's fields, and forwarded to the record screens opened in
     * onClick.
     */
    private YbInfo ybInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ybInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getUserHomeInfo(ybInfo.RoomId, new DialogObserver<UserRoomInfo>(this) {
            @Override
            public void onResponse(UserRoomInfo data) {
                userRoomInfo = data;
                setData();
            }
        });
        appPresenter.getUnrectifiedDangers(ybInfo.RoomId, new DialogObserver<RiChangJianCha<YbInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<YbInfo> data) {
                riChangJianCha = data;
                setLitData();
                // One counter serves both loops; the second loop resets it to 0 before walking
                // ExamineList1.
                int i = 0;
                for (; i < ExamineList2.size(); i++) {
                    // Rows for ExamineList2 go into linear2 and are clickable; each click opens
                    // YbXiangZhengGaiListActivity with that row's DangerId.
                    ZhengGaiGroupItem zhengGaiGroupItem = new ZhengGaiGroupItem(getAppActivity(), linear2);
                    zhengGaiGroupItem.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    zhengGaiGroupItem.setClickJiLuListener(data1 -> {
                        Intent intent = new Intent(getAppActivity(), YbXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId", data1.DangerId);
                        startActivity(intent);
                    });
                    linear2.addView(zhengGaiGroupItem.getContentView());
                }
                // ExamineList1 rows are added to linear1 without a click listener, so they only
                // display.
                for (i = 0; i < ExamineList1.size(); i++) {
                    ZhengGaiGroupItem zhengGaiGroupItem1 = new ZhengGaiGroupItem(getAppActivity(), linear1);
                    zhengGaiGroupItem1.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(zhengGaiGroupItem1.getContentView());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own ids first. The ids below come from com.valratro.lib_public.R,
        // the R imported here.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ll_zicha_jilu) {
            Intent intent = new Intent(this, YbReportListActivity.class);
            intent.putExtra("YbInfo", ybInfo);
            startActivity(intent);
        } else if (i == R.id.ll_zhenggai_jilu) {
            Intent intent = new Intent(this, YbEditListActivity.class);
            intent.putExtra("YbInfo", ybInfo);
            startActivity(intent);
        }
    }
}
