/*
 * Adds an administrator to the room passed in the intent's "YbInfo" extra. The base class builds
 * the form. commitData reads the AdminInfo from the first form view and sends its user name,
 * account and remark, together with the room id, through AppPresenter. On success it shows a
 * toast, closes the screen and posts event code 31.
 */
package com.lantevo.yibandanwei.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbAddAdminActivity extends PbAddAdminActivity {

    private YbInfo mYbInfo;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null) {
            mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        }
    }



    @Override
    protected void commitData() {
        // Only the first entry of viewList is submitted. A null result from getData ends the
        // submit silently.
        AdminInfo adminInfo = viewList.get(0).getData();
        if(adminInfo == null) return;

        appPresenter.addAdminInfo(mYbInfo.RoomId, adminInfo.UserName, adminInfo.F_Account, adminInfo.UserRemark, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("添加成功");
                finish();
                EventBeans.crate(31).post();
            }
        });
    }
}
