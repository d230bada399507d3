/*
 * Detail screen for one general unit, reachable through its ARouter path. initData takes the unit
 * from the intent and builds PageToOther around it. initNet shows the zibao view and reloads the
 * unit by RoomId. The response replaces t but keeps the intent copy's ISAdmin, and then both the
 * UI and PageToOther are refreshed with the new record.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.lantevo.yibandanwei.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/yibandanwei/yibandanwei/floordetail")
public class YbDetailActivity extends PbDetailActivity<YbInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (YbInfo) getIntent().getSerializableExtra("YbInfo");
        mPageToOther = new PageToOther(this, t);

    }

    @Override
    public void initNet() {
        super.initNet();

        zibao.setVisibility(View.VISIBLE);

        getInfoById(t.RoomId);

    }

    @Override
    protected String getModuleName() {
        return getString(R.string.yb_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new QuickObserver<YbInfo>(this) {
            @Override
            public void onResponse(YbInfo data) {
                // Overwrites the fetched record's ISAdmin with the value from the intent copy
                // before the fetched record replaces t.
                data.ISAdmin = t.ISAdmin;
                t = data;
                YbDetailActivity.this.setUIData();
                // PageToOther was built with the intent copy in initData, so it must be handed the
                // refreshed record here.
                mPageToOther.setInfo(t);
            }
        });
    }


    @Override
    protected void setUIData() {

        // Only a manager of this room under module key "GeneralUnit" gets its ISAdmin value as the
        // type. Everyone else gets -1.
        if (AnJianTong.isMmanger("GeneralUnit", t.RoomId)) {
            setType(t.ISAdmin);
        } else {
            setType(-1);
        }

        if (t != null) {
            tvName.setText(t.RoomName);
        }

        super.setUIData();
    }




}
