/*
 * Detail screen for one place, reached through the ARouter path below. It takes the SxInfo passed
 * in, fetches the full record again by RoomId and redraws the screen. The ISAdmin value from the
 * passed record is carried over, and PageToOther receives the refreshed record.
 */
package com.landera.sanxiao.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.sanxiao.R;
import com.landera.sanxiao.net.AppPresenter;
import com.landera.sanxiao.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sanxiao/sanxiao/floordetail")
public class SxDetailActivity extends PbDetailActivity<SxInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // No null check on the extra; initNet reads t.RoomId right away.
        t = (SxInfo) getIntent().getSerializableExtra("SxInfo");
        mPageToOther = new PageToOther(this, t);
    }

    @Override
    public void initNet() {
        super.initNet();
        getInfoById(t.RoomId);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setUIData() {
        // Only when isMmanger confirms the user for this RoomId is the record's ISAdmin used as
        // the type; otherwise -1 is passed.
        if (AnJianTong.isMmanger("SmallPlaces", t.RoomId)) {
            setType(t.ISAdmin);
        } else {
            setType(-1);
        }
        if (t != null) {
            tvName.setText(t.RoomName);
        }
        // The base rendering runs after the type and name have been set here.
        super.setUIData();
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.sx_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new QuickObserver<SxInfo>(this) {
            @Override
            public void onResponse(SxInfo data) {
                // setUIData reads t.ISAdmin, so the flag from the record passed in is copied onto
                // the fetched record before t is replaced.
                data.ISAdmin = t.ISAdmin;
                t = data;
                setUIData();
                // Keeps the navigation helper on the fresh record rather than the one from the
                // intent.
                mPageToOther.setInfo(t);
            }
        });
    }
}
