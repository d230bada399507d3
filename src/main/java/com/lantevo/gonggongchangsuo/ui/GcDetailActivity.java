/*
 * Detail screen for one public place, reachable through the ARouter path on the class. It starts
 * from the GcInfo passed in. initNet then fetches a fresh copy by RoomId. When that copy arrives
 * it replaces t, the view is redrawn, and the new record goes to PageToOther, which handles taps
 * that lead to other pages.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.lantevo.gonggongchangsuo.utils.PageToOther;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gonggongchangsuo/gonggongchangsuo/floordetail")
public class GcDetailActivity extends PbDetailActivity<GcInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        t = (GcInfo) getIntent().getSerializableExtra("GcInfo");
        mPageToOther = new PageToOther(this, t);
    }

    @Override
    public void initNet() {
        super.initNet();
        getInfoById(t.RoomId);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected void toPageByView(View v) {
        mPageToOther.toPageByView(v);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.gc_module_name);
    }

    @Override
    protected void getInfoById(String Id) {
        appPresenter.getRoomInfoById(Id, new QuickObserver<GcInfo>(this) {
            @Override
            public void onResponse(GcInfo data) {
                // The server copy's ISAdmin is replaced with the value passed in by the caller, so
                // the caller's permission level survives the refresh.
                data.ISAdmin = t.ISAdmin;
                t = data;
                setUIData();
                mPageToOther.setInfo(t);
            }
        });
    }

    @Override
    protected void setUIData() {
        // Only a manager of this place under the "PublicPlace" key gets its ISAdmin level as the
        // type. Everyone else gets -1.
        if(AnJianTong.isMmanger("PublicPlace",t.RoomId)){
            setType(t.ISAdmin);
        }else{
            setType(-1);
        }
        if(t != null){
            tvName.setText(t.RoomName);
        }
        super.setUIData();
    }
}
