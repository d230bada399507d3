/*
 * Lists, deletes and renames the administrators of the room in the "YbInfo" extra, which is kept
 * in the base class's t field. initNet fetches the list into infos and renders it. A delete
 * removes the entry from infos only after the server confirms it. The add button opens
 * YbAddAdminActivity with the same YbInfo.
 */
package com.lantevo.yibandanwei.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.List;

public class YbAdminListActivity extends PbAdminListActivity<YbInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null) {
            t = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        }

    }


    @Override
    public void initNet() {
        super.initNet();
        // The fetched list replaces infos, so later deletes work on this list.
        appPresenter.getAdminInfoList(t.RoomId, new DialogObserver<List<AdminInfo>>(this) {
            @Override
            public void onResponse(List<AdminInfo> data) {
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
                // List.remove matches by equals, so the AdminInfo passed in must be the one held
                // in infos or equal to it. The list is then re-rendered and event code 1 is
                // posted.
                infos.remove(info);
                setUIData(infos);
                EventBeans.crate(1).post();
            }
        });
    }

    @Override
    protected void editAdminName(final AdminInfo info, String reName) {
        appPresenter.editAdminName(t.RoomId, info.RoomBindingId, reName, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                // A rename leaves infos and the rendered list unchanged. It only shows a toast and
                // posts event code 31, the same code YbAddAdminActivity posts after adding.
                TSUtil.show("修改成功");
                EventBeans.crate(31).post();
            }
        });
    }

    @Override
    protected void toAddAdmin() {
        Intent intent = new Intent(this, YbAddAdminActivity.class);
        // Passing the same YbInfo gives the add screen its RoomId.
        intent.putExtra("YbInfo", t);
        startActivity(intent);
    }
}
