/*
 * Building detail screen registered under the "/zhuzhai/zhuzhai/floordetail" route. initData takes
 * the JianZhuInfo from the intent and builds PageToOther with it. initNet then fetches fresh data
 * by BuildingId. The response replaces t, keeping ISAdmin from the intent copy, and then both the
 * UI and PageToOther are updated.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.obvelia.zhuzhai.utils.PageToOther;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/zhuzhai/zhuzhai/floordetail")
public class FloorDetailActivity extends PbDetailActivity<JianZhuInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected String getModuleName() {
        return getString(R.string.zz_module_name);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
        mPageToOther = new PageToOther(this, t);
    }

    @Override
    public void initNet() {
        super.initNet();
        // zibao is made visible before the fetch starts.
        zibao.setVisibility(View.VISIBLE);
        getInfoById(t.BuildingId);
    }


    @Override
    protected void getInfoById(String BuildingId) {
        appPresenter.getBuildingInfoById(BuildingId, new QuickObserver<JianZhuInfo>(this) {
            @Override
            public void onResponse(JianZhuInfo data) {
                // ISAdmin always comes from the intent object, replacing whatever the fetched
                // object holds.
                data.ISAdmin = t.ISAdmin;
                t = data;
                setUIData();
                mPageToOther.setInfo(t);
            }
        });
    }

    @Override
    protected void setUIData() {
        // When isMmanger is true for this building under "HouseBuilding", the type is ISAdmin;
        // otherwise it is -1.
        if (AnJianTong.isMmanger("HouseBuilding", t.BuildingId)) {
            setType(t.ISAdmin);
        } else {
            setType(-1);
        }
        if (t != null) {
            tvName.setText(t.BuildingName);
        }
        // The base update runs last, after the type and the name are set.
        super.setUIData();

    }


}
