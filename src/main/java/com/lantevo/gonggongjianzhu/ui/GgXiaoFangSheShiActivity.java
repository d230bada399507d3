/*
 * Shows the fire-protection equipment of one public building passed in as the "GgInfo" extra.
 * initNet fetches the building's equipment list and passes it to the base class's addView. The add
 * button opens GgAddXiaoFangActivity for the building, but only when AnJianTong.isAdminHintToast
 * returns true for the "PublicBuilding" module and that building id.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbXiaoFangSheShiActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * @ 功能描述: 消防设施
 */
public class GgXiaoFangSheShiActivity extends PbXiaoFangSheShiActivity<GgInfo> {


    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);


        //添加
        ivAdd.setOnClickListener(v -> {
           // The check runs on each click. Only a true result starts the add page, which receives
           // the building id, page_type 1 and the inherited sheBeiList.
           if (AnJianTong.isAdminHintToast(this,"PublicBuilding",info.BuildingId)){

               Intent intent = new Intent(this,GgAddXiaoFangActivity.class);
               intent.putExtra("BuildingId", info.BuildingId);
               intent.putExtra("page_type", 1);
               intent.putExtra("XiaoFangSheBeiList",sheBeiList);
               startActivity(intent);
           }
        });


    }
    @Override
    public void initNet() {
        super.initNet();

        //获取消防设备列表
        appPresenter.getXiaoFangSheBeiList(info.BuildingId, new QuickObserver<XiaoFangSheBeiList>(this) {
            @Override
            public void onResponse(final XiaoFangSheBeiList data) {
                addView(data);

            }
        });
    }
}
