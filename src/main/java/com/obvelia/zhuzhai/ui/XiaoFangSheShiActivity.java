/*
 * Shows the XiaoFangSheBei of one building. initData reads the JianZhuInfo extra into info.
 * initNet fetches the XiaoFangSheBeiList by BuildingId and passes it to addView. The add button
 * opens NewAddXiaoFangActivity, but only after the admin check passes.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;

public class XiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<JianZhuInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen opens only when AnJianTong.isAdminHintToast returns true for this
                // HouseBuilding id; on false, nothing opens here.
                if (AnJianTong.isAdminHintToast(XiaoFangSheShiActivity.this, "HouseBuilding", info.BuildingId)) {
                    Intent intent = new Intent(XiaoFangSheShiActivity.this, NewAddXiaoFangActivity.class);
                    // The add screen receives the building id, page_type 1 and the sheBeiList held
                    // at the moment of the click.
                    intent.putExtra("BuildingId", info.BuildingId);
                    intent.putExtra("page_type", 1);
                    intent.putExtra("XiaoFangSheBeiList", sheBeiList);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getXiaoFangSheBeiList(info.BuildingId, new QuickObserver<XiaoFangSheBeiList>(this) {
            @Override
            public void onResponse(final XiaoFangSheBeiList data) {
                // data is passed to addView as received, with no null check here.
                addView(data);
            }
        });
    }
}
