/*
 * First step of a place certification form, reachable through its ARouter path. If the base class
 * already holds a model, initNet shows it with setData. Otherwise it fetches the place's basic
 * details by RoomId and fills the form with setUIData. commitData completes the model with the
 * room id and the edited name and hands it to SxRenZhengInfoTwoActivity.
 */
package com.landera.sanxiao.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.landera.sanxiao.model.SanXiaoDetail;
import com.landera.sanxiao.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sanxiao/sanxiao/renzhenginfo")
public class SxRenZhengInfoActivity extends PbRenZhengInfoActivity<SxInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        // A model that already exists takes priority, so the details request is skipped and
        // nothing fetched overwrites it.
        if (model != null) {
            setData();
        } else {
            appPresenter.getJianZhuJiBenInfo(t.RoomId, new QuickObserver<SanXiaoDetail>(this) {
                @Override
                public void onResponse(SanXiaoDetail jianZhuBaseInfo) {
                    if (jianZhuBaseInfo != null) {
                        setUIData(jianZhuBaseInfo);
                    }
                }
            });
        }
    }

    /**
     * Only the coordinates are copied into the model here; name, address, contacts and region
     * fields go to the views, and the base class reads them back from there.
     */
    public void setUIData(SanXiaoDetail jianZhuBaseInfo) {
        tvNameTag.setText("场所名称：");
        tvAddressTag.setText("场所地址：");
        etName.setText(jianZhuBaseInfo.RoomName);
        etAddress.setText(jianZhuBaseInfo.Address);
        tvLong.setText("lat:" + jianZhuBaseInfo.Lat + ",lon:" + jianZhuBaseInfo.Long);
        // The model is created on first use, so commitData has an object to fill after a fetch.
        if (model == null) {
            model = new RenZhengModel();
        }
        model.Lat = jianZhuBaseInfo.Lat;
        model.Long = jianZhuBaseInfo.Long;
        etBianMa.setText(jianZhuBaseInfo.BuildingNo);
        etZeRen.setText(jianZhuBaseInfo.OwnerName);
        etZeRenPhone.setText(jianZhuBaseInfo.OwnerPhone);
        etGuanLi.setText(jianZhuBaseInfo.ManageName);
        etGuanLiPhone.setText(jianZhuBaseInfo.ManagePhone);
        // Names and ids are passed in the same seven-level order, province down to the smallest
        // grid, and the view is expected to pair them by position.
        fiveLevelView.setNames(jianZhuBaseInfo.ProvinceName, jianZhuBaseInfo.CityName, jianZhuBaseInfo.AreaName, jianZhuBaseInfo.StreetName, jianZhuBaseInfo.CommunityName, jianZhuBaseInfo.AreaGridName, jianZhuBaseInfo.TinyGridName);
        fiveLevelView.setIds(jianZhuBaseInfo.ProvinceId, jianZhuBaseInfo.CityId, jianZhuBaseInfo.AreaId, jianZhuBaseInfo.StreetId, jianZhuBaseInfo.CommunityId, jianZhuBaseInfo.GridId, jianZhuBaseInfo.TinyGridId);
    }

    @Override
    public void commitData() {
        super.commitData();
        // The room id always comes from the place, while the name comes from the edit field, so a
        // user's edit to the name is what gets submitted.
        model.RoomId = t.RoomId;
        model.RoomName = etName.getText().toString();

        Intent intent = new Intent(this, SxRenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel", model);
        startActivity(intent);
    }
}
