/*
 * Sends a new administrator for the place passed in the launching Intent. The base add-admin
 * screen builds the form, and commitData reads the first form view and calls AppPresenter with the
 * place's RoomId. On success it closes the screen and posts event 31.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcAddAdminActivity extends PbAddAdminActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private GcInfo mGcInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // commitData reads RoomId from this without a null check, so the Intent must carry
            // GcInfo.
            mGcInfo = (GcInfo)getIntent().getSerializableExtra("GcInfo");
        }
    }

    @Override
    protected void commitData() {
        AdminInfo info = viewList.get(0).getData();
        if(info != null){
            appPresenter.addAdminInfo(mGcInfo.RoomId,info.UserName,info.F_Account,info.UserRemark,new DialogObserver<Object>(this) {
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
