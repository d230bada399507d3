/*
 * Admin list for one room, built on the base admin screen, which holds the room in t and the
 * entries in infos. initNet loads the admins for t.RoomId and renders them. Deleting or renaming
 * an entry calls AppPresenter with that entry's RoomBindingId. A delete removes the entry locally,
 * re-renders the list and posts event code 1. A rename only shows a toast and posts event code 31,
 * so the shown list is left unchanged. Adding opens SxAddAdminActivity with the same SxInfo.
 */
package com.landera.xiao_san.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.landera.xiao_san.net.AppPresenter;

import java.util.List;

public class SxAdminListActivity extends PbAdminListActivity<SxInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent() != null) {
            t = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getAdminInfoList(t.RoomId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {

                // infos is replaced as a whole by the returned list rather than merged with it.
                infos = data;

                setUIData(infos);
            }
        });

    }

    @Override
    protected void deleteAdminInfo(final AdminInfo info) {
        appPresenter.deleteAdminInfo(t.RoomId, info.RoomBindingId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {

                TSUtil.show("删除成功");

                // The local list changes only after the server call succeeds, and remove drops the
                // first element equal to info.
                infos.remove(info);

                setUIData(infos);

                EventBeans.crate(1).post();
            }
        });
    }

    @Override
    protected void editAdminName(final AdminInfo info, String trim) {
        appPresenter.editAdminName(t.RoomId, info.RoomBindingId, trim, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("修改成功");

                EventBeans.crate(31).post();
            }
        });
    }

    @Override
    protected void toAddAdmin() {

        Intent intent = new Intent(this, SxAddAdminActivity.class);
        intent.putExtra("SxInfo", t);

        startActivity(intent);
    }

}
