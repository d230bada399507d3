/*
 * Shows the fire equipment list for the room in the QyInfo passed by intent, reusing the base
 * screen's layout. initData must set info first, because both initNet and the add button read
 * info.RoomId. initNet fetches the list for that room and hands it to addView. The add button
 * opens QyAddXiaoFangActivity with the room id, page_type 1 and the current sheBeiList, but only
 * when AnJianTong.isAdminHintToast returns true for "IndustrialEnterprise" and this room.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<QyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing "QyInfo" extra leaves info null, and both later uses dereference it.
        info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        ivAdd.setOnClickListener(view -> {
            if (AnJianTong.isAdminHintToast(this, "IndustrialEnterprise", info.RoomId)) {
                Intent intent = new Intent(this, QyAddXiaoFangActivity.class);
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
