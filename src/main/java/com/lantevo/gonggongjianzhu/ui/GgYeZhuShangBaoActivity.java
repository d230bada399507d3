/*
 * Shows a public building's owner self-inspection and rectification page. initNet makes two
 * independent requests for the building from the "GgInfo" extra, which may complete in either
 * order. The room information is stored in userRoomInfo and shown by setData. The unrectified
 * hazards are stored in riChangJianCha, and after setLitData the inherited ExamineList2 and
 * ExamineList1 become rows in linear2 and linear1. onClick opens the self-inspection records or
 * the rectification records for the same building.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.ui.PbYeZhuShangBaoActivity;
import com.valratro.lib_public.view.ZhengGaiGroupItem;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * @ 功能描述: 业主自查整改
 */
public class GgYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<GgInfo> implements View.OnClickListener {

    private AppPresenter appPresenter = new AppPresenter();


    private GgInfo ggInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ggInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void initNet() {
        super.initNet();
        //获取房间信息
        appPresenter.getUserHomeInfo(ggInfo.BuildingId, new DialogObserver<UserRoomInfo>(this) {
            @Override
            public void onResponse(UserRoomInfo data) {
                userRoomInfo = data;
                setData();
            }
        });

        //没有整改的隐患
        appPresenter.getUnrectifiedDangers(ggInfo.BuildingId, new DialogObserver<RiChangJianCha<GgInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<GgInfo> data) {
                riChangJianCha = data;
                setLitData();
                // Only rows in linear2 get a records listener, which opens
                // GgXiangZhengGaiListActivity for the clicked item's DangerId. Rows in linear1 are
                // display only. Rows are appended without clearing, so another response would add
                // to the views already present.
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(), linear2);
                    item.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    item.setClickJiLuListener(item1 ->{
                        Intent intent = new Intent(getAppActivity(),GgXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId",item1.DangerId);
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
    public void onClick(View v) {
        // The base class handles its clicks first. The two ids checked here come from the shared
        // library's resources, imported as R.
        super.onClick(v);
        if (v.getId() == R.id.ll_zicha_jilu) {
            Intent intent = new Intent(this, GgReportListActivity.class);
            intent.putExtra("GgInfo",ggInfo);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_zhenggai_jilu) {
            Intent intent = new Intent(this, GgEditListActivity.class);

            intent.putExtra("GgInfo",ggInfo);
            startActivity(intent);
        }
    }
}
