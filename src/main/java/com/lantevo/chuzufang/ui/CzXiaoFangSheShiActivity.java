/*
 * Lists the fire-fighting equipment recorded for one rental room and lets permitted users add
 * more. initData stores the room's CzInfo from the intent in the inherited info field. initView
 * wires the add button, and initNet fetches the room's equipment list. Both read info.RoomId, so
 * they need initData to have stored it.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.chuzufang.net.AppPresenter;

public class CzXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<CzInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        info = (CzInfo) getIntent().getSerializableExtra("CzInfo");

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The add screen opens only when AnJianTong.isAdminHintToast returns true for this room
        // under "RentingHouse". Otherwise the click does nothing more here.
        ivAdd.setOnClickListener(v -> {
            if (AnJianTong.isAdminHintToast(
                    this,
                    "RentingHouse",
                    info.RoomId)) {

                Intent intent = new Intent(this, CzAddXiaoFangActivity.class);
                intent.putExtra("RoomId", info.RoomId);
                intent.putExtra("page_type", 1);
                // The list already shown is passed along, so the add screen receives the current
                // equipment.
                intent.putExtra("XiaoFangSheBeiList", sheBeiList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        // The fetched list is handed to the inherited addView for display.
        appPresenter.getXiaoFangSheBeiList(info.RoomId, new DialogObserver<XiaoFangSheBeiList>(this) {
            @Override
            public void onResponse(final XiaoFangSheBeiList data) {
                addView(data);
            }
        });
    }
}
