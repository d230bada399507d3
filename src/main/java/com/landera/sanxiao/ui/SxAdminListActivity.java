/*
 * Manages the administrators bound to a room, using SxInfo as the inherited model t of
 * PbAdminListActivity. initNet loads the list by room id into the inherited infos and renders it.
 * Delete and rename call the presenter with the room id and the entry's RoomBindingId. A delete
 * updates the local list and posts event 1. A rename posts event 31 without changing the local
 * entries. toAddAdmin forwards the same SxInfo to SxAddAdminActivity.
 */
package com.landera.sanxiao.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

public class SxAdminListActivity extends PbAdminListActivity<SxInfo> {
    private AppPresenter appPresenter=new AppPresenter();
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            // Both initNet and the edit calls read t.RoomId, so the "SxInfo" extra must be
            // present.
            t=(SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getAdminInfoList(t.RoomId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse( List<AdminInfo> data) {
                // Keeps the server list in infos so that later deletions can remove entries from
                // it.
                infos=data;
                setUIData(infos);
            }
        });
    }

    @Override
    protected void deleteAdminInfo(final AdminInfo adminInfo) {
        appPresenter.deleteAdminInfo(t.RoomId, adminInfo.RoomBindingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                TSUtil.show("删除成功");
                // The list returned by the server is ignored. The removed entry is dropped
                // locally, and the list is re-rendered without another request.
                infos.remove(adminInfo);
                setUIData(infos);
                EventBeans.crate(1).post();
            }
        });
    }

    @Override
    protected void editAdminName(final AdminInfo adminInfo, String name) {
        appPresenter.editAdminName(t.RoomId, adminInfo.RoomBindingId, name, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("修改成功");
                // Only event 31 is posted; the name shown here is not changed by this callback.
                EventBeans.crate(31).post();
            }
        });
    }

    @Override
    protected void toAddAdmin() {
        Intent intent=new Intent(this,SxAddAdminActivity.class);
        intent.putExtra("SxInfo",t);
        startActivity(intent);
    }
}
