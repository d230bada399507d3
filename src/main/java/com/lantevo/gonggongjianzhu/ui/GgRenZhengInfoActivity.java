/*
 * First step of filing building information for certification. initNet either reuses an existing
 * RenZhengModel through the inherited setData, or fetches the building's base details and fills
 * the form with setUIData. commitData stamps the building id and typed name onto the model and
 * passes it to GgRenZhengInfoTwoActivity.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.QuickObserver;

import android.content.Intent;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.ui.PbRenZhengInfoActivity;
import com.lantevo.gonggongjianzhu.model.GongGongDetail;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * <pre>
 *     @desc : 公共建筑信息
 * </pre>
 */
@Route(path = "/gonggongjianzhu/gonggongjianzhu/renzhenginfo")
public class GgRenZhengInfoActivity extends PbRenZhengInfoActivity<GgInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        // If a model is already present, the form is filled from it and the server is not asked.
        if (model != null) {
            setData();
        } else {
            appPresenter.getJianZhuJiBenInfo(t.BuildingId, new QuickObserver<GongGongDetail>(this) {
                @Override
                public void onResponse(GongGongDetail data) {
                    setUIData(data);
                }
            });
        }
    }


    /**
     * 设置建筑基本信息
     *
     * @param data 建筑详情
     */
    public void setUIData(GongGongDetail data) {
        etName.setText(data.BuildingName);
        etAddress.setText(data.Address);
        // The coordinates appear as, for example, "lat:30.1,lon:120.2", with latitude first.
        tvLong.setText("lat:" + data.Lat + ",lon:" + data.Long);
        // The model is created here because the fetched branch arrives without one. The
        // coordinates are kept on it because they are only shown as text, not typed in.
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
        // The region picker takes seven names and seven ids in the same order, from province down
        // to the smallest grid.
        fiveLevelView.setNames(data.ProvinceName, data.CityName, data.AreaName, data.StreetName, data.CommunityName, data.AreaGridName, data.TinyGridName);
        fiveLevelView.setIds(data.ProvinceId, data.CityId, data.AreaId, data.StreetId, data.CommunityId, data.GridId, data.TinyGridId);
    }


    @Override
    public void commitData() {
        super.commitData();
        // Only the building id and name are copied onto the model here. The model is non-null once
        // either branch of initNet has filled the form.
        model.BuildingId = t.BuildingId;
        model.BuildingName = etName.getText().toString();
        startActivity(new Intent(this, GgRenZhengInfoTwoActivity.class).putExtra("RenZhengModel", model));
    }
}
