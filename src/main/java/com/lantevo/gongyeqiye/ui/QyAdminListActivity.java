/*
 * Enterprise-side admin list that plugs network calls into the shared PbAdminListActivity, filling
 * and editing its inherited fields t (the enterprise) and infos (the loaded admins). The list is
 * fetched by the enterprise's RoomId, and delete and rename send that same RoomId with the admin's
 * RoomBindingId.
 */
package com.lantevo.gongyeqiye.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.List;

/**
 * 企业端的管理员界面
 */
public class QyAdminListActivity extends PbAdminListActivity<QyInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // t must come from the Intent, because initNet and every action read t.RoomId.
            t = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getAdminInfoList(t.RoomId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                infos = data;
                setUIData(infos);
            }
        });
    }

    @Override
    protected void deleteAdminInfo(AdminInfo info) {
        appPresenter.deleteAdminInfo(t.RoomId, info.RoomBindingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
                TSUtil.show("删除成功");
                // On success the admin is removed from the local list and the view is redrawn
                // without refetching; event 1 is then posted.
                infos.remove(info);
                setUIData(infos);
                EventBeans.crate(1).post();
            }
        });
    }

    @Override
    protected void editAdminName(AdminInfo info, String name) {
        appPresenter.editAdminName(t.RoomId, info.RoomBindingId, name, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("修改成功");
                // Rename only shows a toast and posts event 31; it does not change infos or redraw
                // here.
                EventBeans.crate(31).post();
            }
        });
    }

    @Override
    protected void toAddAdmin() {
        Intent intent = new Intent(this, QyAddAdminActivity.class);
        // Passes the same enterprise object to the add screen.
        intent.putExtra("QyInfo", t);
        startActivity(intent);
    }


}
