/*
 * Shows an owner's report screen for one venue. The GcInfo passed in the intent supplies the
 * RoomId used to load the user's room info and the list of unrectified hazards, and these fill
 * inherited fields and views of the base report screen. The hazard response builds one
 * ZhengGaiGroupItem per entry, and only the entries in linear2 open a per-hazard rectification
 * list. Clicks on the two record rows pass the same GcInfo on to the self-check or rectification
 * list screens.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.ui.PbYeZhuShangBaoActivity;
import com.valratro.lib_public.view.ZhengGaiGroupItem;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<GcInfo> implements View.OnClickListener {

    private AppPresenter appPresenter = new AppPresenter();
    private GcInfo gcInfo;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The intent must hold a GcInfo extra, because initNet reads gcInfo.RoomId without a null
        // check.
        gcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void initNet() {
        super.initNet();
        // The two requests are independent and each callback writes its own inherited field, so
        // either may finish first.
        appPresenter.getUserHomeInfo(gcInfo.RoomId,new DialogObserver<UserRoomInfo>(this){
            @Override
            public void onResponse(UserRoomInfo data) {
                userRoomInfo = data;
                setData();
            }
        });

        appPresenter.getUnrectifiedDangers(gcInfo.RoomId,new DialogObserver<RiChangJianCha<GcInfo>>(this){
            @Override
            public void onResponse(RiChangJianCha<GcInfo> data) {
                riChangJianCha = data;
                setLitData();
                // This runs after setLitData; entries here get a click handler that passes the
                // item's DangerId to the rectification list.
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(),linear2);
                    item.setDate(ExamineList2.get(i));
                    item.setClickJiLuListener(riChangJianChaItem -> {
                        Intent intent = new Intent(getAppActivity(),GcXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId",riChangJianChaItem.DangerId);
                        startActivity(intent);
                    });
                    linear2.addView(item.getContentView());
                }

                // Entries in linear1 are display only and get no click handler.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(),linear1);
                    item.setDate(ExamineList1.get(i));
                    linear1.addView(item.getContentView());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own view ids first; the two ids below add navigation that
        // carries gcInfo.
        super.onClick(v);
        if (v.getId()==R.id.ll_zicha_jilu){
            Intent i = new Intent(this, GcReportListActivity.class);
            i.putExtra("GcInfo",gcInfo);
            startActivity(i);
        }else if (v.getId()==R.id.ll_zhenggai_jilu){
            Intent i = new Intent(this, GcEditListActivity.class);
            i.putExtra("GcInfo",gcInfo);
            startActivity(i);
        }
    }

}
