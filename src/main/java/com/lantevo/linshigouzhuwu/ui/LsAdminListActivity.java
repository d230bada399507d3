/*
 * Admin list for one temporary building, built on PbAdminListActivity with the LsInfo held in the
 * inherited field t. initNet loads the admins for t.BuildingId into infos and renders them.
 * Deleting updates infos locally and posts event 1, renaming posts event 31, and adding opens
 * LsAddAdminActivity with the same LsInfo.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

public class LsAdminListActivity extends PbAdminListActivity<LsInfo> {

    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            // Needs the "LsInfo" extra: initNet, delete and rename all dereference t.BuildingId.
            t = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getAdminInfoList(t.BuildingId,new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                // The server list replaces infos entirely, so later local removals act on this
                // list.
                infos = data;
                setUIData(infos);
            }
        });
    }

    @Override
    protected void deleteAdminInfo(final AdminInfo info) {
        appPresenter.deleteAdminInfo(t.BuildingId, info.BuildingBindingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                TSUtil.show("删除成功");
                // The deleted entry is removed from the local list instead of reloading, and the
                // response data goes unused.
                infos.remove(info);
                setUIData(infos);
                EventBeans.crate(1).post();
            }
        });
    }

    @Override
    protected void editAdminName(final AdminInfo info, String name) {
        appPresenter.editAdminName(t.BuildingId, info.BuildingBindingId, name, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("修改成功");
                // The visible list is not updated here, and the renamed value reaches other
                // screens only through event 31.
                EventBeans.crate(31).post();
            }
        });
    }

    @Override
    protected void toAddAdmin() {
        Intent intent = new Intent(this, LsAddAdminActivity.class);
        intent.putExtra("LsInfo", t);
        startActivity(intent);
    }
}
