/*
 * First step of site certification. The form comes from PbRenZhengInfoActivity, and this class
 * fills it and passes the model on. If an inherited RenZhengModel already exists, initNet shows it
 * through setData. Otherwise it fetches the site's base details for t.RoomId, and setUIData copies
 * them into the fields. commitData stamps the room id and name onto the model and opens
 * SxRenZhengInfoTwoActivity.
 */
package com.landera.xiao_san.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.landera.xiao_san.model.XiaoSanDetail;
import com.landera.xiao_san.net.AppPresenter;

/***
 * 小散 基本信息填写
 */

public class SxRenZhengInfoActivity extends PbRenZhengInfoActivity<SxInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        if (model != null) {
            setData();
        } else {
            appPresenter.getJianZhuJiBenInfo(t.RoomId, new QuickObserver<XiaoSanDetail>(this) {
                @Override
                public void onResponse(XiaoSanDetail data) {
                    if (data != null) {
                        setUIData(data);
                    }
                }
            });
        }

    }

    public void setUIData(XiaoSanDetail data) {
        tvNameTag.setText("场所名称：");
        tvAddressTag.setText("场所地址：");
        etName.setText(data.engineeringName);
        etAddress.setText(data.Address);
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);
        // The model is created here when absent, but only latitude and longitude are written to
        // it. The other fetched values go only into the views.
        if (model == null) {
            model = new RenZhengModel();
        }
        model.Lat = data.Lat;
        model.Long = data.Long;
        etBianMa.setText(data.BuildingNo);
        etZeRen.setText(data.OwnerName);
        etZeRenPhone.setText(data.OwnerPhone);
        etGuanLi.setText(data.ManageName);
        etGuanLiPhone.setText(data.ManagePhone);
        // Names and ids are both passed as seven values in matching order. The grid names pair
        // with GridId and TinyGridId.
        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }

    @Override
    public void commitData() {
        super.commitData();
        // This runs after super.commitData. model must be non-null here, which holds when it was
        // supplied or when setUIData created it.
        model.RoomId = t.RoomId;
        // RoomName comes from the edit field rather than data.engineeringName, so any name the
        // user typed is what gets sent.
        model.RoomName = etName.getText().toString();

        Intent intent = new Intent(this, SxRenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel", model);
        startActivity(intent);
    }
}
