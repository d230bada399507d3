/*
 * Fills the RenZheng form for a building and hands it on to the second step. initNet uses an
 * existing model directly. Otherwise it fetches the building's JIanZhuDetail and copies it into
 * the views and the model through setUIData. commitData then adds the building id and the edited
 * name to model and passes it to RenZhengInfoTwoActivity, so model must be set by one of these two
 * paths before commitData runs.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.obvelia.zhuzhai.model.JIanZhuDetail;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The ARouter path lets other modules open this screen by route string, without a class reference.
 */
@Route(path = "/zhuzhai/zhuzhai/renzhenginfo")
public class RenZhengInfoActivity extends PbRenZhengInfoActivity<JianZhuInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        // When a model already exists, the base class's setData fills the form and no request is
        // sent.
        if (model != null){
            setData();
        }else {
            appPresenter.getJianZhuJiBenInfo(t.BuildingId, new QuickObserver<JIanZhuDetail>(this) {
                @Override
                public void onResponse(JIanZhuDetail data) {
                    // A null reply leaves the form unfilled and model untouched.
                    if (data != null){
                        setUIData(data);
                    }
                }
            });
        }
    }

    public void setUIData(JIanZhuDetail data){
        etName.setText(data.BuildingName);
        etAddress.setText(data.Address);
        tvLong.setText("lat:"+data.Lat+",lng:"+data.Long);

        // Only the coordinates go into model here; every other fetched field goes only to the
        // views and is read back from them later.
        if (model == null){
            model = new RenZhengModel();
        }
        model.Lat = data.Lat;
        model.Long = data.Long;
        etBianMa.setText(data.BuildingNo);
        etZeRen.setText(data.OwnerName);
        etZeRenPhone.setText(data.OwnerPhone);
        etGuanLi.setText(data.ManageName);
        etGuanLiPhone.setText(data.ManagePhone);
        // Names and ids are passed in matching order, province first, so each level pairs a name
        // with its id; AreaGridName pairs with GridId.
        fiveLevelView.setNames(
                data.ProvinceName,
                data.CityName,
                data.AreaName,
                data.StreetName,
                data.CommunityName,
                data.AreaGridName,
                data.TinyGridName
        );
        fiveLevelView.setIds(
                data.ProvinceId,
                data.CityId,
                data.AreaId,
                data.StreetId,
                data.CommunityId,
                data.GridId,
                data.TinyGridId
        );
    }

    @Override
    public void commitData() {
        super.commitData();
        model.BuildingId = t.BuildingId;
        // The name comes from the edited text, so changes the user made to the fetched name are
        // kept.
        model.BuildingName = etName.getText().toString();
        Intent intent = new Intent(this, RenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel", model);
        startActivity(intent);
    }
}
