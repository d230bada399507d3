/*
 * Adds an administrator to a place: the place arrives as the "SxInfo" intent extra, the inherited
 * form supplies the entered AdminInfo, and commitData sends its RoomId, user name, account and
 * remark through AppPresenter, then shows a toast, closes the screen and posts event code 31.
 */
package com.landera.sanxiao.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;
import com.landera.sanxiao.net.AppPresenter;

public class SxAddAdminActivity extends PbAddAdminActivity{
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            // Kept only for commitData, which reads its RoomId.
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    protected void commitData() {
        // Only the first form view's data is sent, and a null result stops the commit before any
        // request.
        AdminInfo adminInfo =  viewList.get(0).getData();
        if(adminInfo==null){
            return;
        }
        //RoomId  F_Account  UserName
        appPresenter.addAdminInfo(mSxInfo.RoomId, adminInfo.UserName, adminInfo.F_Account, adminInfo.UserRemark, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("添加成功");
                finish();
                EventBeans.crate(31).post();
            }
        });
    }
}
