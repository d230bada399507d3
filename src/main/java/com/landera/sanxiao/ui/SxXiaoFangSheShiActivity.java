/*
 * Shows the fire equipment of one site. initData reads the SxInfo extra into info, and initNet
 * fetches the XiaoFangSheBeiList for its RoomId and passes it to addView. The add icon opens the
 * equipment-adding screen.
 */
package com.landera.sanxiao.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.sanxiao.net.AppPresenter;

public class SxXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<SxInfo> {
    private AppPresenter appPresenter = new AppPresenter();
    private int page = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAdd.setOnClickListener(v -> {// 添加
            // Only when AnJianTong.isAdminHintToast returns true for module SmallPlaces and this
            // room does the add screen open. It receives the room id, page_type 1 and the current
            // sheBeiList.
            if (AnJianTong.isAdminHintToast(this, "SmallPlaces", info.RoomId)) {
                Intent intent = new Intent(this, SxAddXiaoFangActivity.class);
                intent.putExtra("RoomId", info.RoomId);
                intent.putExtra("page_type", 1);
                intent.putExtra("XiaoFangSheBeiList", sheBeiList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // The list is fetched by the RoomId of info, so info must already be set by initData when
        // this runs.
        appPresenter.getXiaoFangSheBeiList(info.RoomId, new QuickObserver<XiaoFangSheBeiList>(this) {
            @Override
            public void onResponse(final XiaoFangSheBeiList data) {
                addView(data);
            }
        });
    }
}
