/*
 * Detail screen for one temporary building, reached by its ARouter path. initData takes the LsInfo
 * from the intent and wraps it in a PageToOther. initNet then refetches the record by BuildingId,
 * and the reply replaces t, redraws the screen and is handed on to PageToOther.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.lantevo.linshigouzhuwu.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/linshigoujianwu/linshigoujianwu/floordetail")
public class LsDetailActivity extends PbDetailActivity<LsInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (LsInfo) getIntent().getSerializableExtra("LsInfo");
        mPageToOther = new PageToOther(this, t);
    }

    @Override
    public void initNet() {
        super.initNet();
        getInfoById(t.BuildingId);
    }

    @Override
    protected void setUIData() {
        // The intent's ISAdmin is used only when AnJianTong.isMmanger reports a manager for this
        // building under "TempBuilding"; otherwise the type is -1.
        if (AnJianTong.isMmanger("TempBuilding", t.BuildingId)) {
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
        return getString(R.string.linshi_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new QuickObserver<LsInfo>(this) {
            @Override
            public void onResponse(LsInfo data) {
                // The permission flag comes from the launching screen, not from the fetched
                // record, so it is copied over before the swap.
                data.ISAdmin = t.ISAdmin;
                t = data;
                setUIData();
                // PageToOther still holds the intent's object until it is given the fetched one
                // here.
                mPageToOther.setInfo(t);
            }
        });
    }
}
