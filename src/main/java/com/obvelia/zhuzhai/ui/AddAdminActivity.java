/*
 * Submits a new administrator for a building. The building comes from the launching intent and
 * supplies the BuildingId. The first entry of the inherited view list supplies the name, account
 * and remark. On a successful response the screen shows a toast, closes and posts event 31 through
 * EventBeans.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbAddAdminActivity;

public class AddAdminActivity extends PbAddAdminActivity {

    private AppPresenter appPresenter = new AppPresenter();

    private JianZhuInfo mJianZhuInfo;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        }
    }


    @Override
    protected void commitData(){
        // Only the first row of viewList is read. When its getData() returns null, nothing is
        // submitted and no message is shown.
        AdminInfo adminInfo = viewList.get(0).getData();
        if(adminInfo != null){
            appPresenter.addAdminInfo(mJianZhuInfo.BuildingId, adminInfo.UserName, adminInfo.F_Account, adminInfo.UserRemark, new DialogObserver<Object>(this) {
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
