/*
 * Admin list for a rental room, built on the generic PbAdminListActivity with CzInfo as its
 * subject. The room is read into the inherited field t, and initNet loads its admins into infos
 * and renders them. The delete and rename hooks call AppPresenter, and the add hook opens
 * CzAddAdminActivity with the same CzInfo.
 */
package com.lantevo.chuzufang.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbAdminListActivity;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

public class CzAdminListActivity extends PbAdminListActivity<CzInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent() != null) {
            t = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }

    @Override
    public void initNet() {
        super.initNet();
        // t is read without a check here, so the CzInfo extra must have been supplied.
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
        appPresenter.deleteAdminInfo(t.RoomId, info.RoomBindingId,
                new DialogObserver<List<AdminInfo>>(this) {
                    @Override
                    public void onResponse(List<AdminInfo> data) {
                        TSUtil.show("删除成功");
                        // The list is updated locally once the server answers rather than being
                        // reloaded, and then event code 1 is posted.
                        infos.remove(info);
                        setUIData(infos);
                        EventBeans.crate(1).post();
                    }
                });
    }

    @Override
    protected void editAdminName(final AdminInfo info, String name) {
        appPresenter.editAdminName(t.RoomId, info.RoomBindingId, name, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("修改成功");
                EventBeans.crate(31).post();
            }
        });
    }

    @Override
    protected void toAddAdmin() {
        Intent intent = new Intent(this, CzAddAdminActivity.class);
        intent.putExtra("CzInfo", t);
        startActivity(intent);
    }
}
