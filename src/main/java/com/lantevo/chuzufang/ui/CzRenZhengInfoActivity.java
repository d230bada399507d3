/*
 * First step of certifying a rental room, reachable through the ARouter path below. When a
 * RenZhengModel already exists, initNet shows it via the inherited setData. Otherwise it fetches
 * the building's basic info by t.RoomId and fills the form with setUIData. commitData adds the
 * room id and name to the model and passes it to CzRenZhengInfoTwoActivity for the second step.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.QuickObserver;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.lantevo.chuzufang.model.ChuZuFangDetail;
import com.lantevo.chuzufang.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/chuzufang/chuzufang/renzhenginfo")
public class CzRenZhengInfoActivity extends PbRenZhengInfoActivity<CzInfo> {


    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        if (model != null) {
            setData();
        } else {
            // Runs only when model is null; setUIData then creates the model, so commitData has
            // one to fill.
            appPresenter.getJianZhuJiBenInfo(t.RoomId, new QuickObserver<ChuZuFangDetail>(this) {
                @Override
                public void onResponse(ChuZuFangDetail data) {
                    setUIData(data);
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void setUIData(ChuZuFangDetail data) {
        tvNameTag.setText("场所名称");
        tvAddressTag.setText("场所地址");
        etName.setText(data.RoomName);
        etAddress.setText(data.Address);
        // The label shows latitude first and then longitude, as "lat:<Lat>,lon:<Long>".
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);
        if (model == null) {
            model = new RenZhengModel();
        }
        // Only the coordinates are stored in the model here; the remaining values go only into the
        // form fields.
        model.Lat = data.Lat;
        model.Long = data.Long;

        etBianMa.setText(data.BuildingNo);
        etZeRen.setText(data.OwnerName);
        etZeRenPhone.setText(data.OwnerPhone);
        etGuanLi.setText(data.ManageName);
        etGuanLiPhone.setText(data.ManagePhone);

        // Names and ids are passed in the same order, from province down to tiny grid, so each
        // name lines up with its id.
        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }

    @Override
    public void commitData() {
        super.commitData();
        // Runs after the base commitData. RoomName is taken from the editable name field, so a
        // user edit wins over the fetched name.
        model.RoomId = t.RoomId;
        model.RoomName = etName.getText().toString();
        Intent cIntent = new Intent(this, CzRenZhengInfoTwoActivity.class);
        cIntent.putExtra("RenZhengModel", model);
        startActivity(cIntent);
    }
}
