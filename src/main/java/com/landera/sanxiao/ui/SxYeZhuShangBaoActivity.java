/*
 * Owner-report screen for a room, built on PbYeZhuShangBaoActivity with SxInfo, supplying the
 * room's data loads and two record links. initData reads the SxInfo extra, whose RoomId drives
 * both requests in initNet. Owner/room info fills the inherited userRoomInfo and calls setData.
 * Unrectified dangers fill riChangJianCha, call setLitData, then append rows from ExamineList2 and
 * ExamineList1.
 */
package com.landera.sanxiao.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.ui.PbYeZhuShangBaoActivity;
import com.valratro.lib_public.view.ZhengGaiGroupItem;
import com.landera.sanxiao.net.AppPresenter;

/**
 * 业主上报
 */
public class SxYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<SxInfo> implements View.OnClickListener {

    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getUserHomeInfo(mSxInfo.RoomId, new DialogObserver<UserRoomInfo>(this) {
            @Override
            public void onResponse(UserRoomInfo data) {
                // Stored in the base-class field before setData so the base can render it.
                userRoomInfo = data;
                setData();
            }
        });

        appPresenter.getUnrectifiedDangers(mSxInfo.RoomId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<SxInfo> data) {
                riChangJianCha = data;
                // The loops below read the inherited ExamineList2 and ExamineList1 only after
                // setLitData has run.
                setLitData();

                // Rows are appended without clearing linear2 first; each row's record click opens
                // the rectification list for its DangerId.
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(), linear2);
                    item.setDate(ExamineList2.get(i));
                    item.setClickJiLuListener((d) -> {
                        Intent intent = new Intent(getAppActivity(), SxXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId", d.DangerId);
                        startActivity(intent);
                    });
                    linear2.addView(item.getContentView());
                }

                // Rows in linear1 get no click listener.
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
        // The base handles the click first; these two ids then open the self-check and
        // rectification record lists, each passing SxInfo on.
        super.onClick(v);
        if (v.getId() == R.id.ll_zicha_jilu) {
            Intent intent = new Intent(this, SxReportListActivity.class);
            intent.putExtra("SxInfo", mSxInfo);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_zhenggai_jilu) {
            Intent intent = new Intent(this, SxEditListActivity.class);
            intent.putExtra("SxInfo", mSxInfo);
            startActivity(intent);
        }
    }
}
