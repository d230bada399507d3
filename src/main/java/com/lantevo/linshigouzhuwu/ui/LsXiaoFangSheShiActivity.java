/*
 * Lists the fire-safety equipment of one temporary building: initData takes LsInfo into info,
 * initNet fetches the equipment list for its BuildingId and passes it to addView, and the add
 * button opens LsAddXiaoFangActivity.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

/**
 * 消防设施
 *
 */
public class LsXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<LsInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAdd.setOnClickListener(v -> {
            // The add screen opens only when AnJianTong.isAdminHintToast returns true for module
            // "TempBuilding" and this building; otherwise the click does nothing here. The current
            // sheBeiList is sent along with the building id and page_type 1.
            if (AnJianTong.isAdminHintToast(this, "TempBuilding", info.BuildingId)) {
                Intent intent = new Intent(this, LsAddXiaoFangActivity.class);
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
            public void onResponse(XiaoFangSheBeiList data) {
                addView(data);
            }
        });
    }

}
