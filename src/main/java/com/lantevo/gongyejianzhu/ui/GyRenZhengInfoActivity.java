/*
 * First step of building certification. If the base class already holds a RenZhengModel, it is
 * shown through setData. Otherwise the building's basic details are fetched by BuildingId and
 * copied into the form and location fields. commitData sets the building id and the edited name on
 * the model and passes it to GyRenZhengInfoTwoActivity. The Route annotation registers the screen
 * under an ARouter path.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.lantevo.gongyejianzhu.model.GongYeDetail;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gongyejianzhu/gongyejianzhu/renzhenginfo")
public class GyRenZhengInfoActivity extends PbRenZhengInfoActivity<GyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        if (model != null) {
            setData();
        } else {
            // This request is made only when no model exists, which is why setUIData has to create
            // one before storing the coordinates.
            appPresenter.getJianZhuJiBenInfo(t.BuildingId, new QuickObserver<GongYeDetail>(this) {
                        @Override
                        public void onResponse(GongYeDetail data) {
                            setUIData(data);
                        }
                    });
        }
    }

    public void setUIData(GongYeDetail data) {
        etName.setText(data.BuildingName);
        etAddress.setText(data.Address);
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);
        // A model is created here if missing, so that Lat and Long from the server are kept for
        // commitData even though the screen shows them only as text.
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
        // The region picker gets names and ids in the same seven-level order. At the grid level
        // the name comes from AreaGridName and the id from GridId.
        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName,
                data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId,
                data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }

    @Override
    public void commitData() {
        super.commitData();
        // BuildingId comes from the intent's info and the name from the edit box, so a name the
        // user changed is carried into the model sent to step two.
        model.BuildingId = t.BuildingId;
        model.BuildingName = etName.getText().toString();
        Intent intent = new Intent(this, GyRenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel",  model);
        startActivity(intent);
    }

}
