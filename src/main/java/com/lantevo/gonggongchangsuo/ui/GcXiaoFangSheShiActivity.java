/*
 * Shows the XiaoFangSheBeiList of one room, taken from the "GcInfo" extra, and uses addView from
 * PbXiaoFangSheShiActivity to build the display. The add button opens GcAddXiaoFangActivity with
 * the room id, page_type 1 and the inherited sheBeiList, but only when AnJianTong.isAdminHintToast
 * allows it for the "PublicPlace" module.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<GcInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        ivAdd.setOnClickListener(v -> {
            // A false result from this check opens nothing.
            if (AnJianTong.isAdminHintToast(this, "PublicPlace", info.RoomId)) {
                Intent intent = new Intent(this, GcAddXiaoFangActivity.class);
                intent.putExtra("RoomId", info.RoomId);
                intent.putExtra("page_type", 1);
                // sheBeiList is read at click time, so it carries whatever the superclass holds at
                // that moment.
                intent.putExtra("XiaoFangSheBeiList", sheBeiList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getXiaoFangSheBeiList(info.RoomId, new QuickObserver<XiaoFangSheBeiList>(this) {
            @Override
            public void onResponse(final XiaoFangSheBeiList data) {
                // The response is handed to addView unchanged, including a null one.
                addView(data);
            }
        });
    }
}
