/*
 * Shows the fire-equipment list of one industrial building and lets an administrator open the add
 * screen. initData stores the building from the GyInfo extra in the inherited info field. The
 * click handler and initNet both read that field. initNet fetches the equipment list and renders
 * it through the inherited addView.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.net.AppPresenter;

/**
 * 消防设备
 */
public class GyXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<GyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAdd.setOnClickListener(view -> {
            // AnJianTong.isAdminHintToast checks the IndustrialBuilding module and this building
            // id; when it returns false the click starts nothing.
            if (AnJianTong.isAdminHintToast(this, "IndustrialBuilding", info.BuildingId)) {
                Intent intent = new Intent(this, GyAddXiaoFangActivity.class);
                // The add screen receives the building id, page_type 1 and the inherited
                // sheBeiList.
                intent.putExtra("BuildingId", info.BuildingId);
                intent.putExtra("page_type", 1);
                intent.putExtra("XiaoFangSheBeiList", sheBeiList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getXiaoFangSheBeiList(info.BuildingId, new QuickObserver<XiaoFangSheBeiList>(this) {

            @Override
            public void onResponse(final XiaoFangSheBeiList data) {
                addView(data);
            }
        });
    }
}
