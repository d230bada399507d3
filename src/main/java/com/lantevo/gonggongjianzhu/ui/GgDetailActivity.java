/*
 * Detail screen for one public building, registered under the floordetail route. initData takes
 * the building from the intent and hands it to a PageToOther helper. initNet reloads the record by
 * BuildingId and shows the zibao view. The response keeps the caller's ISAdmin value, replaces t,
 * redraws through setUIData and passes the fresh record on to the helper.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.lantevo.gonggongjianzhu.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gonggongjianzhu/gonggongjianzhu/floordetail")
public class GgDetailActivity extends PbDetailActivity<GgInfo> {

    /**
     * Presenter used only for the building lookup by id.
     */
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet reads t.BuildingId, so t must be set here first.
        t = (GgInfo) getIntent().getSerializableExtra("GgInfo");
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
        // Only a user who manages this PublicBuilding gets the ISAdmin value as the type; anyone
        // else gets -1.
        if (AnJianTong.isMmanger("PublicBuilding", t.BuildingId)) {
            setType(t.ISAdmin);
        } else {
            setType(-1);
        }
        if (null != t) {
            tvName.setText(t.BuildingName);
        }
        // The type and name are set before the base class draws the rest.
        super.setUIData();
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.gg_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new QuickObserver<GgInfo>(this) {
            @Override
            public void onResponse(GgInfo data) {
                // The value the caller passed in is copied so it survives the replacement of t.
                data.ISAdmin = t.ISAdmin;
                t = data;
                setUIData();
                // 把获取到的数据设置给其他接口
                mPageToOther.setInfo(t);
            }
        });
    }
}
