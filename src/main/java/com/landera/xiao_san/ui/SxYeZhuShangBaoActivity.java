/*
 * Room-owner report screen that reuses the generic PbYeZhuShangBaoActivity with SxInfo as its type
 * and supplies the room-specific data. initData takes SxInfo from the intent. initNet then issues
 * two independent requests keyed by its RoomId; their responses arrive in no fixed order, and each
 * fills an inherited field before calling the base's drawing method. onClick adds two navigation
 * targets on top of the base's click handling.
 */
package com.landera.xiao_san.ui;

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
import com.landera.xiao_san.net.AppPresenter;

public class SxYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<SxInfo> implements View.OnClickListener {
    /**
     * Read in initData and passed on unchanged to both record-list screens.
     */
    private SxInfo mSxInfo;
    private AppPresenter appPresenter = new AppPresenter();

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
        // The response stores the room info in the inherited userRoomInfo and lets the base
        // setData draw it.
        appPresenter.getUserHomeInfo(mSxInfo.RoomId, new DialogObserver<UserRoomInfo>(this) {
            @Override
            public void onResponse(UserRoomInfo data) {
                userRoomInfo = data;
                setData();
            }
        });
        appPresenter.getUnrectifiedDangers(mSxInfo.RoomId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<SxInfo> data) {
                riChangJianCha = data;
                // setLitData is called before the loops read ExamineList2 and ExamineList1.
                setLitData();
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ZhengGaiGroupItem item = new ZhengGaiGroupItem(getAppActivity(), linear2);
                    item.setDate(ExamineList2.get(i));
                    // Only the ExamineList2 items, added to linear2, open the rectification list
                    // for the tapped danger's DangerId; the ExamineList1 items in linear1 get no
                    // listener.
                    item.setClickJiLuListener(danger -> {
                        Intent intent = new Intent(getAppActivity(), SxXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId", danger.DangerId);
                        startActivity(intent);
                    });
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
        // The base handles its own clicks first. The ids below come from com.valratro.lib_public.R.
        super.onClick(v);
        if (v.getId() == R.id.ll_zicha_jilu) {//查看自查记录
            Intent intent = new Intent(this, SxReportListActivity.class);
            intent.putExtra("SxInfo", mSxInfo);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_zhenggai_jilu) {//查看整改记录
            Intent intent = new Intent(this, SxEditListActivity.class);
            intent.putExtra("SxInfo", mSxInfo);
            startActivity(intent);
        }
    }

}
