/*
 * Shows the fire-facility list for one room of a general unit on top of the shared base screen.
 * The `YbInfo` taken from the intent supplies the `RoomId` used by both the add button and the
 * list request, so `initData` must set `info` before `initView` or `initNet` run. The fetched
 * device list goes to the inherited `addView`, and the same `sheBeiList` is handed on to the add
 * screen.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.yibandanwei.net.AppPresenter;

/**
 * 消防设施
 */
public class YbXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<YbInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedState) {
        super.initData(savedState);
        info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAdd.setOnClickListener(v -> {
            // The add screen opens only when this admin check for "GeneralUnit" on the room
            // returns true; otherwise the click does nothing further here.
            if (AnJianTong.isAdminHintToast(this, "GeneralUnit", info.RoomId)) {
                Intent intent = new Intent(this, YbAddXiaoFangActivity.class);
                intent.putExtra("RoomId", info.RoomId);
                // Passes page_type 1 and the currently held `sheBeiList` so the add screen can
                // work with the existing devices.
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
                // The response goes straight to the inherited `addView`, which builds the list
                // rows.
                addView(data);
            }
        });
    }
}
