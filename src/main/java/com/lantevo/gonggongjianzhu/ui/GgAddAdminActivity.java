/*
 * Adds an administrator to the building passed in the intent's "GgInfo" extra. The inherited form
 * supplies the entered admin data, and a successful request shows a toast, closes this screen and
 * posts event 31.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

//新增管理员
public class GgAddAdminActivity extends PbAddAdminActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private GgInfo mGgInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        }
    }

    @Override
    protected void commitData() {
        // Only the first form item is read, and a null result from it stops the submit before any
        // request is made.
        AdminInfo adminInfo = viewList.get(0).getData();
        if (adminInfo == null) return;
        // The building comes from mGgInfo, so initData must have read the "GgInfo" extra first. On
        // success the screen finishes before event 31 is posted.
        appPresenter.addAdminInfo(mGgInfo.BuildingId, adminInfo.UserName, adminInfo.F_Account, adminInfo.UserRemark, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("添加成功");
                GgAddAdminActivity.this.finish();
                EventBeans.crate(31).post();
            }
        });
    }

}
