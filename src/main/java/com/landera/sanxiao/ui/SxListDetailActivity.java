/*
 * Routed screen that pages through the SxInfo entries bound to the logged-in user. initData builds
 * the PageToOther helper from t and sets ModuleType to SmallPlaces. initView adds one empty SxInfo
 * so the pager has a placeholder entry. When logged in, initNet replaces that list with
 * subList(data), makes the first reply item current and passes its ISAdmin to setType; on an empty
 * reply it calls showHintCreate instead. Either way it rebuilds the pager adapter and passes the
 * reply to dataSynchronized under SmallPlacesAnnal. Without a login it calls setType(-2) and shows
 * the placeholder list.
 */
package com.landera.sanxiao.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.sanxiao.R;
import com.landera.sanxiao.adapter.FloorDetailPageAdapter;
import com.landera.sanxiao.net.AppPresenter;
import com.landera.sanxiao.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/sanxiao/sanxiao/listFloorDetail")
public class SxListDetailActivity extends PbListDetailActivity<SxInfo> {
    private AppPresenter appPresenter;

    public SxListDetailActivity() {
        appPresenter = new AppPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mPageToOther starts with the current t, and setInfo gives it the first reply item once
        // bindings arrive.
        mPageToOther = new PageToOther(this, t);
        ModuleType = "SmallPlaces";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        SxInfo flInfo = new SxInfo();
        // The placeholder keeps listInfo non-empty until a reply: a non-empty reply clears it,
        // while an empty or null one leaves it in place.
        listInfo.add(flInfo);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.sx_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();

        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new QuickObserver<List<SxInfo>>(this) {

                @Override
                public void onResponse(List<SxInfo> data) {
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        t = data.get(0);
                        setType(t.ISAdmin);
                        mPageToOther.setInfo(t);
                    } else {
                        showHintCreate();
                    }
                    // The adapter is recreated on every reply, and the pager jumps back to
                    // currentIndex without animation.
                    mAdapter = new FloorDetailPageAdapter(SxListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    // data may be null or empty here, and it is passed on unchanged.
                    AnJianTong.dataSynchronized(data, "SmallPlacesAnnal");
                }
            });

        } else if (AnJianTongApplication.getLoginInfo() == null) {
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(SxListDetailActivity.this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
