/*
 * Fire equipment screen for one room. initData takes the SxInfo, and initNet loads the room's
 * equipment list and passes it to addView. The add button opens the add screen with the room id,
 * page type 1 and the current sheBeiList, but only when the admin check passes.
 */
package com.landera.xiao_san.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.xiao_san.net.AppPresenter;

/**
 * 页面功能： 消防设施
 */
public class SxXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<SxInfo> {
    private AppPresenter appPresenter = new AppPresenter();
    private int page = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info must be non-null before the add click and initNet, since both read info.RoomId.
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAdd.setOnClickListener(v -> {
            // The check is made per tap for the SmallPlaces module and this room; when it returns
            // false, no screen is opened.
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
        appPresenter.getXiaoFangSheBeiList(info.RoomId, new QuickObserver<XiaoFangSheBeiList>(this) {
            @Override
            public void onResponse(final XiaoFangSheBeiList data) {
                addView(data);
            }
        });
    }

}
