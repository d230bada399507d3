/*
 * First step of certifying a temporary building. If the parent already holds a model, it is shown
 * and no request is made. Otherwise the building's base details are fetched by BuildingId and
 * copied both into the form fields and into a new model. commitData adds the building id and name
 * to the model and passes it on to the second step.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.lantevo.linshigouzhuwu.model.LinShiDetail;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/linshigoujianwu/linshigoujianwu/renzhenginfo")
public class LsRenZhengInfoActivity extends PbRenZhengInfoActivity<LsInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        // An existing model is shown through the parent's setData.
        if (model != null) {
            setData();
        } else {
            appPresenter.getJianZhuJiBenInfo(t.BuildingId, new QuickObserver<LinShiDetail>(this) {
                @Override
                public void onResponse(LinShiDetail data) {
                    setUIData(data);
                }
            });
        }
    }


    public void setUIData(LinShiDetail data) {
        etName.setText(data.BuildingName);
        etAddress.setText(data.Address);
        // The label shows latitude first, for example "lat:30.1,lon:120.2"; the same values are
        // also stored in the model below.
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);

        // A model is created only when missing, so fields already in it are kept.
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


        // Seven names and seven ids are passed in the same order, so each name lines up with its
        // id.
        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }

    @Override
    public void commitData() {
        // The parent's commitData runs first; model must already exist here, either from the
        // parent or from setUIData.
        super.commitData();
        model.BuildingId = t.BuildingId;
        // The name is taken from the field as edited, not from the loaded details.
        model.BuildingName = etName.getText().toString();
        Intent intent = new Intent(this, LsRenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel", model);
        startActivity(intent);
    }
}
