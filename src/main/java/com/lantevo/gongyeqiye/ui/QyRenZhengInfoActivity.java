/*
 * Fills the form for one site and passes it to the next step. If the inherited model is already
 * set, initNet calls setData. Otherwise it fetches the site's basic details by t.RoomId, and
 * setUIData fills the fields and creates model to hold the coordinates. commitData writes the room
 * id and edited name into model and hands it to QyRenZhengInfoTwoActivity.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.lantevo.gongyeqiye.model.QiYeDetail;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gongyeqiye/gongyeqiye/renzhenginfo")
public class QyRenZhengInfoActivity extends PbRenZhengInfoActivity<QyInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();

        // A network request is made only when no model was supplied, and the response goes to
        // setUIData.
        if (model != null) {
            setData();
        } else {
            appPresenter.getJianZhuJiBenInfo(t.RoomId, new QuickObserver<QiYeDetail>(this) {
                @Override
                public void onResponse(QiYeDetail data) {
                    setUIData(data);
                }
            });
        }
    }

    public void setUIData(QiYeDetail data) {
        tvNameTag.setText("场所名称");
        tvAddressTag.setText("场所地址");

        etName.setText(data.RoomName);
        etAddress.setText(data.Address);
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);

        // On the fetch path model is still null here, so one is created before the coordinates are
        // stored. commitData reads model, so it must be non-null by then.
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

        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        // The ids are passed in the same level order as the names above, from province down to
        // tiny grid.
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }

    @Override
    public void commitData() {
        super.commitData();
        // RoomId and the current text of the name box overwrite what the model held, so edits to
        // the name travel to the next screen.
        model.RoomId = t.RoomId;

        model.RoomName = etName.getText().toString();

        Intent intent = new Intent(this, QyRenZhengInfoTwoActivity.class);
        intent.putExtra("RenZhengModel", model);
        startActivity(intent);
    }
}
