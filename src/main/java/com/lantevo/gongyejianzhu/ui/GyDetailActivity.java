/*
 * Shows the detail screen for one industrial building and is registered with ARouter at the
 * floordetail path. initData takes the GyInfo from the intent and hands it to PageToOther. initNet
 * then refetches the building by BuildingId and makes zibao visible. The response replaces t,
 * re-renders the screen and re-points PageToOther at the new object.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.lantevo.gongyejianzhu.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gongyejianzhu/gongyejianzhu/floordetail")
public class GyDetailActivity extends PbDetailActivity<GyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (GyInfo) getIntent().getSerializableExtra("GyInfo");
        mPageToOther = new PageToOther(this, t);
    }

    @Override
    public void initNet() {
        super.initNet();
        getInfoById(t.BuildingId);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setUIData() {
        // The role passed to setType is t.ISAdmin only when AnJianTong.isMmanger approves this
        // building for "IndustrialBuilding". Otherwise it is -1.
        if (AnJianTong.isMmanger("IndustrialBuilding", t.BuildingId)) {
            setType(t.ISAdmin);
        } else {
            setType(-1);
        }
        if (t != null) {
            tvName.setText(t.BuildingName);
        }
        super.setUIData();
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.gy_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new QuickObserver<GyInfo>(this) {
            @Override
            public void onResponse(GyInfo data) {
                // The fetched object replaces t, so the ISAdmin value from the launching GyInfo is
                // copied onto it first. That way setUIData keeps the role the screen was opened
                // with.
                data.ISAdmin = t.ISAdmin;
                t = data;
                setUIData();
                // PageToOther holds its own reference. Without this call it would keep navigating
                // with the GyInfo from the intent.
                mPageToOther.setInfo(t);
            }
        });
    }

}
