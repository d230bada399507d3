/*
 * Submits a new admin for a room. The room arrives as the "CzInfo" intent extra. On commit, the
 * first entry of the inherited viewList supplies the name, account and remark, which are sent
 * through AppPresenter. Success shows a toast, closes the screen and posts EventBeans code 31.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.lantevo.chuzufang.net.AppPresenter;

public class CzAddAdminActivity extends PbAddAdminActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private CzInfo mCzInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }

    @Override
    protected void commitData() {
        // Only the first item of viewList is read, and a null result sends nothing.
        AdminInfo data = viewList.get(0).getData();
        if (data!=null){
            appPresenter.addAdminInfo(mCzInfo.RoomId, data.UserName, data.F_Account, data.UserRemark, new DialogObserver<Object>(this) {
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
