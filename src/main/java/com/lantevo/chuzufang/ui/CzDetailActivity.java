/*
 * Room detail screen built on PbDetailActivity. It starts from the CzInfo extra, then replaces it
 * with a fresh copy fetched by RoomId. The intent copy's ISAdmin value is kept on the fresh
 * record. The header text and the type passed to setType are redrawn from the current record.
 * PageToOther is built with the intent copy and updated after each fetch.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.DialogObserver;
import alan.utils.StringUtils;

import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.net.AppPresenter;
import com.lantevo.chuzufang.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/chuzufang/chuzufang/floordetail")
public class CzDetailActivity extends PbDetailActivity<CzInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        mPageToOther = new PageToOther(this, t);
    }


    @Override
    public void initNet() {
        super.initNet();
        getInfoById(t.RoomId);

    }

    @Override
    protected String getModuleName() {
        return getString(R.string.cz_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new DialogObserver<CzInfo>(this) {
            @Override
            public void onResponse(CzInfo data) {
                // The fetched record replaces t, so ISAdmin is copied over first or the intent
                // copy's value would be lost.
                data.ISAdmin = t.ISAdmin;
                t = data;
                setUIData();
                mPageToOther.setInfo(t);
            }
        });
    }

    @Override
    protected void setUIData() {
        // Managers of this room get setType with the room's ISAdmin value; everyone else gets -1.
        // This is chosen before the base class redraws.
        if (AnJianTong.isMmanger("RentingHouse", t.RoomId)) {
            setType(t.ISAdmin);
        } else {
            setType(-1);
        }
        super.setUIData();
        if (t != null) {
            tvName.setText(t.RoomName);
            tvZeRenName.setText("户主：" + t.OwnerName);
            tvZeRenPhone.setText("电话：" + StringUtils.getPhone(t.OwnerPhone));
            tvManageName.setText("管理人：" + t.ManageName);
            tvManagePhone.setText("电话：" + StringUtils.getPhone(t.ManagePhone));
            tvAddress.setText("地址：" + t.Address);
        }
    }
}
