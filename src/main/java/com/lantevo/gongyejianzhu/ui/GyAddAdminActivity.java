/*
 * Submits an administrator entry for the building passed in the launching intent, reusing the
 * parent screen's form and overriding only data loading and submission. initData keeps the GyInfo
 * extra, and commitData sends the form's AdminInfo fields with that building's id through
 * AppPresenter; on success it shows a toast, closes the screen and posts event 31.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyAddAdminActivity extends PbAddAdminActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private GyInfo mGyInfo;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        }
    }

    @Override
    protected void commitData() {
        // Only the first form view in the inherited viewList is read; when its getData returns
        // null, nothing is sent and no message is shown.
        AdminInfo adminInfo = viewList.get(0).getData();
        if (adminInfo!=null){
            appPresenter.addAdminInfo(mGyInfo.BuildingId, adminInfo.UserName,  adminInfo.F_Account, adminInfo.UserRemark,new DialogObserver<Object>(this){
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
