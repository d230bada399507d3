/*
 * Shows and manages the admins bound to one building by filling in the hooks of
 * PbAdminListActivity. The building comes from the intent into the inherited t. initNet fetches
 * the admin list into the inherited infos and renders it. Delete and rename call AppPresenter with
 * the building id and the item's BuildingBindingId.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;

import java.util.List;

public class AdminListActivity extends PbAdminListActivity<JianZhuInfo> {


    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent()!=null){
            t = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        }
    }
    @Override
    public void initNet() {
        super.initNet();
        // t must be set by initData by this point, because its BuildingId keys the request.
        appPresenter.getAdminInfoList(t.BuildingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                infos = data;
                setUIData(infos);
            }
        });

    }

    @Override
    protected void deleteAdminInfo(AdminInfo item) {
        appPresenter.deleteAdminInfo(t.BuildingId, item.BuildingBindingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                TSUtil.show("删除成功");
                // The row is removed locally and the list is redrawn without a refetch; event 1 is
                // posted afterwards.
                infos.remove(item);
                setUIData(infos);
                EventBeans.crate(1).post();
            }
        });

    }

    @Override
    protected void editAdminName(AdminInfo item, String name) {
        appPresenter.editAdminName(t.BuildingId, item.BuildingBindingId, name, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // The list is not redrawn here; the method only posts event 31 and shows a toast.
                EventBeans.crate(31).post();
                TSUtil.show("修改成功");
            }
        });

    }

    @Override
    protected void toAddAdmin() {
         Intent intent = new Intent(this, AddAdminActivity.class);
         intent.putExtra("JianZhuInfo",t);
         startActivity(intent);
    }
}
