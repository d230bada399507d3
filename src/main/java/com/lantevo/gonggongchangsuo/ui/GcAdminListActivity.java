/*
 * Lists the administrators of a public-place room and applies changes to them on the server, on
 * top of the list UI in PbAdminListActivity. initNet loads the list for the room in the GcInfo
 * extra into infos and renders it. Delete and rename go through AppPresenter using the admin's
 * RoomBindingId, and toAddAdmin opens GcAddAdminActivity with the same GcInfo.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.List;

public class GcAdminListActivity extends PbAdminListActivity<GcInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            t = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getAdminInfoList(t.RoomId,
                new DialogObserver<List<AdminInfo>>(this) {
                    @Override
                    public void onResponse(List<AdminInfo> data) {
                        // The server's list replaces infos, which deleteAdminInfo later changes in
                        // place.
                        infos = data;
                        setUIData(infos);
                    }
                });
    }

    /**
     * 删除管理员
     */
    @Override
    protected void deleteAdminInfo(AdminInfo info) {
        appPresenter.deleteAdminInfo(t.RoomId, info.RoomBindingId,
                new DialogObserver<List<AdminInfo>>(this) {
                    @Override
                    public void onResponse(List<AdminInfo> data) {
                        TSUtil.show("删除成功");
                        // After a successful delete the entry is removed locally and the list is
                        // redrawn without reloading; event code 1 is then posted.
                        infos.remove(info);
                        setUIData(infos);
                        EventBeans.crate(1).post();
                    }
                });
    }

    /**
     * 编辑管理员名称
     */
    @Override
    protected void editAdminName(AdminInfo info, String name) {
        appPresenter.editAdminName(t.RoomId, info.RoomBindingId, name,
                new DialogObserver<Object>(this) {
                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("修改成功");
                        // A successful rename only shows a toast and posts event code 31; this
                        // screen does not redraw its own list here.
                        EventBeans.crate(31).post();
                    }
                });
    }

    @Override
    protected void toAddAdmin() {
        Intent intent = new Intent(this, GcAddAdminActivity.class);
        // The add screen receives the same GcInfo under the GcInfo key.
        intent.putExtra("GcInfo", t);
        startActivity(intent);
    }
}
