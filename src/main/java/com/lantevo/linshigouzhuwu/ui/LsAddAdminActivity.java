/*
 * Adds an administrator to a building. The building comes from the launching intent, and the first
 * admin entry is read from the inherited form and sent through AppPresenter. On success the screen
 * shows a toast, closes and posts event 31.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

public class LsAddAdminActivity extends PbAddAdminActivity {


    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Set from the "LsInfo" intent extra. commitData reads its BuildingId, so the screen has to be
     * started with that extra.
     */
    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null)
            mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }


    @Override
    protected void commitData() {
        AdminInfo adminInfo = viewList.get(0).getData();
        // A null entry from the form ends the submission with no message shown.
        if (adminInfo == null)
            return;
        // Name, account and remark are sent with the building id. The response body is ignored,
        // and only the success callback matters.
        appPresenter.addAdminInfo(mLsInfo.BuildingId, adminInfo.UserName, adminInfo.F_Account,adminInfo.UserRemark, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("添加成功");
                finish();
                EventBeans.crate(31).post();
            }
        });
    }
}
