/*
 * Lists the administrators bound to one building, which is taken from the GyInfo extra into the
 * inherited field t. initNet loads the list by building id into infos and renders it. Delete and
 * rename each call the server for one AdminInfo, using its BuildingBindingId, and adding opens
 * GyAddAdminActivity with the same building.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.List;

public class GyAdminListActivity extends PbAdminListActivity<GyInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        }
    }

    public void initNet() {
        super.initNet();
        appPresenter.getAdminInfoList(t.BuildingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                // The fetched list replaces infos, so later deletes work on this same list.
                infos = data;
                setUIData(infos);
            }
        });
    }

    protected void deleteAdminInfo(final AdminInfo item) {
        appPresenter.deleteAdminInfo(t.BuildingId, item.BuildingBindingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                TSUtil.show("删除成功");
                // On success the item is removed locally and the list is re-rendered without a new
                // fetch; event 1 is then posted.
                infos.remove(item);
                setUIData(infos);
                EventBeans.crate(1).post();
            }
        });
    }

    @Override
    protected void editAdminName(final AdminInfo item, String RealName) {
        appPresenter.editAdminName(t.BuildingId, item.BuildingBindingId, RealName, new DialogObserver<Object>(GyAdminListActivity.this) {
            @Override
            public void onResponse(Object data) {
                // Rename posts event 31 but leaves infos and the rendered list as they are.
                TSUtil.show("修改成功");
                EventBeans.crate(31).post();
            }
        });
    }

    protected void toAddAdmin() {
        Intent intent = new Intent(this, GyAddAdminActivity.class);
        intent.putExtra("GyInfo", t);
        startActivity(intent);
    }

}
