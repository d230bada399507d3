/*
 * Shows an owner's report screen for one building, passed as the "JianZhuInfo" extra. initNet
 * sends two separate requests keyed by BuildingId. One stores the inherited userRoomInfo and calls
 * setData. The other stores riChangJianCha, calls setLitData, and then adds one ZhengGaiGroupItem
 * per entry of ExamineList2 and ExamineList1 to linear2 and linear1. Only rows in linear2 get a
 * click handler, which opens the rectification list for that danger.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.R;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.ui.PbYeZhuShangBaoActivity;
import com.valratro.lib_public.view.ZhengGaiGroupItem;

public class ZzYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<JianZhuInfo> implements View.OnClickListener {
    private JianZhuInfo mJianZhuInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet dereferences this, so a missing extra causes a NullPointerException there.
        mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void initNet() {
        super.initNet();

        // The two requests are not chained, so their responses can arrive in either order.
        appPresenter.getUserHomeInfo(mJianZhuInfo.BuildingId,new DialogObserver<UserRoomInfo>(this){
            @Override
            public void onResponse(UserRoomInfo data) {
                userRoomInfo=data;
                setData();
            }
        });

        appPresenter.getUnrectifiedDangers(mJianZhuInfo.BuildingId, new DialogObserver<RiChangJianCha<JianZhuInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<JianZhuInfo> data) {
                riChangJianCha = data;
                // The loops below read ExamineList2 and ExamineList1 only after setLitData has run
                // on the new data.
                setLitData();

                for (int i = 0; i < ExamineList2.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(), linear2);
                    item.setDate(ExamineList2.get(i));
                    // data1 is the danger bound to this row. Its DangerId becomes the "DangerId"
                    // extra that ZzXiangZhengGaiListActivity reads.
                    item.setClickJiLuListener(data1 -> {
                        Intent intent = new Intent(getAppActivity(), ZzXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId", data1.DangerId);
                        startActivity(intent);
                    });
                    // Views are added without removing earlier ones, so each response appends a
                    // full set of rows.
                    linear2.addView(item.getContentView());
                }

                for (int i = 0; i < ExamineList1.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(), linear1);
                    item.setDate(ExamineList1.get(i));
                    linear1.addView(item.getContentView());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click. Only the two record links below are handled
        // here, and both pass the building under "JianZhuInfo", the key ZzReportListActivity
        // reads.
        super.onClick(v);
        if (v.getId() == R.id.ll_zicha_jilu) {
            Intent intent = new Intent(this, ZzReportListActivity.class);
            intent.putExtra("JianZhuInfo", mJianZhuInfo);
            startActivity(intent);
        }  else if (v.getId() == R.id.ll_zhenggai_jilu) {
            Intent intent = new Intent(this, ZzEditListActivity.class);
            intent.putExtra("JianZhuInfo", mJianZhuInfo);
            startActivity(intent);
        }
    }
}
