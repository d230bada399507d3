/*
 * Shows and manages the administrators bound to one building on top of PbAdminListActivity.
 * initData stores the intent's GgInfo in the inherited t, and every server call reads its
 * BuildingId, so that extra is required. initNet loads the list into infos and renders it. Delete
 * and rename call the server for a single entry, and toAddAdmin hands the building to the add
 * screen.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

public class GgAdminListActivity extends PbAdminListActivity<GgInfo>{
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (GgInfo) getIntent().getSerializableExtra("GgInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getAdminInfoList(t.BuildingId,new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                infos = data;
                setUIData(infos);
                // Event 1 is posted after each successful load.
                EventBeans.crate(1).post();
            }
        });
    }

    @Override
    protected void deleteAdminInfo(final AdminInfo info) {
        appPresenter.deleteAdminInfo(t.BuildingId,info.BuildingBindingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                TSUtil.show("删除成功");
                // The local list is trimmed and re-rendered instead of reloaded. remove relies on
                // equals, so info should be the entry taken from infos.
                infos.remove(info);
                setUIData(infos);
            }
        });
    }

    @Override
    protected void editAdminName(final AdminInfo info, String name) {
        appPresenter.editAdminName(t.BuildingId,info.BuildingBindingId,name, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("修改成功");
                // The renamed entry is not changed locally; only event 31 is posted.
                EventBeans.crate(31).post();
            }
        });
    }

    @Override
    protected void toAddAdmin() {
        Intent intent = new Intent(this, GgAddAdminActivity.class);
        intent.putExtra("GgInfo", t);
        startActivity(intent);
    }
}
