/*
 * Fills the base owner-report screen for the QyInfo room using two independent requests.
 * getUserHomeInfo stores userRoomInfo and calls setData. getUnrectifiedDangers stores
 * riChangJianCha, calls setLitData, then reads ExamineList2 and ExamineList1 to build one
 * ZhengGaiGroupItem row per entry into linear2 and linear1. Only the linear2 rows get a record
 * link, which opens the rectification list for that item's DangerId. onClick lets super handle
 * every click first, then adds navigation to the self-check and rectification record lists.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.ui.PbYeZhuShangBaoActivity;
import com.valratro.lib_public.view.ZhengGaiGroupItem;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyYeZhuShangBaoActivity extends PbYeZhuShangBaoActivity<QyInfo> implements View.OnClickListener {


    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Kept apart from the base class's info. This class reads only qyInfo, for the room id and for
     * forwarding to the record screens.
     */
    private QyInfo qyInfo;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        qyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
    }

    @Override
    public void initNet() {
        super.initNet();


        // The two requests are sent one after the other. Each response is handled on its own, with
        // no ordering between them.
        appPresenter.getUserHomeInfo(qyInfo.RoomId, new DialogObserver<UserRoomInfo>(this) {
            @Override
            public void onResponse(UserRoomInfo data) {
                userRoomInfo = data;
                setData();
            }
        });


        appPresenter.getUnrectifiedDangers(qyInfo.RoomId, new DialogObserver<RiChangJianCha<QyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<QyInfo> data) {
                riChangJianCha = data;
                setLitData();
                // Each ExamineList2 entry becomes a row whose record link passes item.DangerId to
                // QyXiangZhengGaiListActivity.
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ZhengGaiGroupItem zhengGaiGroupItem = new ZhengGaiGroupItem(getAppActivity(), linear2);
                    zhengGaiGroupItem.setDate(ExamineList2.get(i));
                    zhengGaiGroupItem.setClickJiLuListener(item -> {
                        Intent intent = new Intent(getAppActivity(), QyXiangZhengGaiListActivity.class);
                        intent.putExtra("DangerId",item.DangerId);
                        startActivity(intent);
                    });
                    linear2.addView(zhengGaiGroupItem.getContentView());
                }
                // ExamineList1 rows are display only, with no click listener.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    ZhengGaiGroupItem zhengGaiGroupItem = new ZhengGaiGroupItem(getAppActivity(), linear1);
                    zhengGaiGroupItem.setDate(ExamineList1.get(i));
                    linear1.addView(zhengGaiGroupItem.getContentView());
                }

            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // These ids come from com.valratro.lib_public.R, matching the import. Any other click is
        // handled only by super.
        if (view.getId() == R.id.ll_zicha_jilu) {
            // Both record screens receive the same qyInfo taken from the intent.
            Intent intent = new Intent(this, QyReportListActivity.class);
            intent.putExtra("QyInfo", qyInfo);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_zhenggai_jilu) {
            Intent intent = new Intent(this, QyEditListActivity.class);
            intent.putExtra("QyInfo", qyInfo);
            startActivity(intent);
        }
    }
}
