/*
 * Fills the first certification form for a unit and passes it to a second step. In initNet, an
 * existing model is shown through the parent's setData. Otherwise the room's details are fetched
 * by t.RoomId and written into the form by setUIData, which also stores the coordinates in the
 * model. commitData copies the room id and the edited name into the model and sends it as the
 * "RenZhengModel" extra to YbRenZhengInfoTwoActivity.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.lantevo.yibandanwei.model.YiBanDetail;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/yibandanwei/yibandanwei/renzhenginfo")
public class YbRenZhengInfoActivity extends PbRenZhengInfoActivity<YbInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        if (null != model) {
            setData();
        } else {
            appPresenter.getJianZhuJiBenInfo(t.RoomId, new QuickObserver<YiBanDetail>(this) {
                @Override
                public void onResponse(YiBanDetail data) {
                    setUIData(data);
                }
            });
        }
    }

    public void setUIData(YiBanDetail data) {
        tvNameTag.setText("单位名称");
        tvAddressTag.setText("单位地址");
        etName.setText(data.RoomName);
        etAddress.setText(data.Address);
        // Latitude is shown first, so Lat 30.1 and Long 120.2 display as "lat:30.1,lon:120.2".
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);
        // The fetch path reaches here with no model, so one is created before Lat and Long are
        // stored; commitData later writes into this same model.
        if (null == model) {
            model = new RenZhengModel();
        }
        model.Lat = data.Lat;
        model.Long = data.Long;
        etBianMa.setText(data.BuildingNo);
        etZeRen.setText(data.OwnerName);
        etZeRenPhone.setText(data.OwnerPhone);
        etGuanLi.setText(data.ManageName);
        etGuanLiPhone.setText(data.ManagePhone);
        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }

    @Override
    public void commitData() {
        super.commitData();
        model.RoomId = t.RoomId;
        model.RoomName = etName.getText().toString();
        // The filled model goes to the second step as a Serializable extra.
        Intent intent = new Intent(this, YbRenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel", model);
        startActivity(intent);
    }


}
