/*
 * Enterprise detail screen registered under a router path. It starts from the record in the
 * intent, then refetches the full record by its RoomId and redraws the page. The fetched record
 * replaces the shared field t but keeps the admin flag of the record it replaces. The page helper
 * is given the new record, so it works from the refreshed data after each load.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.lantevo.gongyeqiye.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gongyeqiye/gongyeqiye/floordetail")
public class QyDetailActivity extends PbDetailActivity<QyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The intent record must be in place before initNet, which reads its RoomId to request the
        // full record.
        t = (QyInfo) getIntent().getSerializableExtra("QyInfo");
        mPageToOther = new PageToOther(this, t);
    }

    @Override
    public void initNet() {
        super.initNet();

        zibao.setVisibility(View.VISIBLE);
        getInfoById((((QyInfo) t)).RoomId);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.qy_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new QuickObserver<QyInfo>(this) {
            @Override
            public void onResponse(QyInfo data) {
                // Copies ISAdmin from the record in hand onto the response before replacing t, so
                // the flag passed in by the caller survives the refresh.
                data.ISAdmin=((QyInfo) t).ISAdmin;
                t = data;
                setUIData();
                mPageToOther.setInfo(t);
            }
        });
    }

    @Override
    protected void setUIData() {
        // Only a manager of this room in the IndustrialEnterprise module gets the record's ISAdmin
        // value as the page type; every other user gets -1.
        if (AnJianTong.isMmanger("IndustrialEnterprise", ((QyInfo) t).RoomId)) {
            setType(((QyInfo) t).ISAdmin);
        } else {
            setType(-1);
        }
        if (t != null) {
            tvName.setText(((QyInfo) t).RoomName);
        }
        super.setUIData();
    }

}
