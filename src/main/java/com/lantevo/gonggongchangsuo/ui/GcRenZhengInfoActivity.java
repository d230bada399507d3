/*
 * First step of certifying a public place. The base form is filled either from an existing model
 * or from building data fetched by t.RoomId. commitData then completes the model and hands it to
 * the second step.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.lantevo.gonggongchangsuo.model.GongChangDetail;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gonggongchangsuo/gonggongchangsuo/renzhenginfo")
public class GcRenZhengInfoActivity extends PbRenZhengInfoActivity<GcInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        // With a model already present, the base setData fills the form and no request is sent.
        if (model != null) {
            setData();
        } else {
            appPresenter.getJianZhuJiBenInfo(t.RoomId, new QuickObserver<GongChangDetail>(this) {
                @Override
                public void onResponse(GongChangDetail data) {
                    setUIData(data);
                }
            });
        }
    }

    public void setUIData(GongChangDetail data) {
        tvNameTag.setText("场所名称");
        tvAddressTag.setText("场所地址");
        etName.setText(data.RoomName);
        etAddress.setText(data.Address);
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);
        // The model is created lazily so the fetched coordinates have a place to go. Only Lat and
        // Long are copied into it here; names and phones go only into the form fields.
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

        // Seven names and seven ids are passed in the same order, from province down to tiny grid.
        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }

    @Override
    public void commitData() {
        super.commitData();
        // These are set after the base commitData: RoomId comes from t and the name as typed, then
        // the model travels as "RenZhengModel".
        model.RoomId = t.RoomId;
        model.RoomName = etName.getText().toString();
        Intent intent = new Intent(this, GcRenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel", model);
        startActivity(intent);
    }
}
