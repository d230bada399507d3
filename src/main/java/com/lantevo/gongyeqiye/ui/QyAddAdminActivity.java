/*
 * Submits a new administrator for an enterprise room. initData reads the QyInfo passed in the
 * Intent. commitData, which overrides the inherited add-admin screen's hook, sends the first form
 * view's name, account and remark with that room id to the presenter. On success it closes the
 * screen and posts event 31.
 */
package com.lantevo.gongyeqiye.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyAddAdminActivity extends PbAddAdminActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private QyInfo mQyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null){
            mQyInfo = (QyInfo)getIntent().getSerializableExtra("QyInfo");
        }
    }

    @Override
    protected void commitData() {
        // Only the first entry of viewList is read. If it yields null, nothing is sent and no
        // message is shown.
        AdminInfo data = viewList.get(0).getData();
        if(data != null){
            appPresenter.addAdminInfo(mQyInfo.RoomId,data.UserName,data.F_Account,data.UserRemark,new DialogObserver<Object>(this) {
                @Override
                public void onResponse(Object info) {
                    TSUtil.show("添加成功");
                    finish();
                    EventBeans.crate(31).post();
                }
            });
        }
    }
}
