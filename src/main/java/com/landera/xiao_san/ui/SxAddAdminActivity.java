/*
 * Submits a new admin for the room carried in the incoming SxInfo, reusing the parent screen's
 * form and replacing only the reading of the intent and the submission.
 */
package com.landera.xiao_san.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.landera.xiao_san.net.AppPresenter;

public class SxAddAdminActivity extends PbAddAdminActivity {


    private AppPresenter appPresenter = new AppPresenter();

    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    protected void commitData() {
        // Only the first form row is read; when it yields null nothing is sent and the screen
        // stays open.
        AdminInfo data = viewList.get(0).getData();
        if (data!=null) {
            // On success it toasts, closes and then posts event 31 so listening screens can react.
            appPresenter.addAdminInfo(mSxInfo.RoomId, data.UserName, data.F_Account, data.UserRemark, new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object data) {
                    TSUtil.show("添加成功");
                    finish();
                    EventBeans.crate(31).post();
                }
            });
        }

    }
}
