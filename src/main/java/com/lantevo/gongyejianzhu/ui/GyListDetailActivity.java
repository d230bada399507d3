/*
 * Shows the user's industrial buildings in a pager on top of the shared list detail activity.
 * initData sets up PageToOther with t and the module type, and initView seeds listInfo with one
 * empty GyInfo so the pager has a page before any reply. initNet then either loads the buildings
 * bound to the logged-in user, replacing listInfo and taking the first as the current building,
 * or, with no login, sets type -2 and shows whatever listInfo holds.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.adapter.FloorDetailPageAdapter;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.lantevo.gongyejianzhu.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gongyejianzhu/gongyejianzhu/listFloorDetail")
public class GyListDetailActivity extends PbListDetailActivity<GyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // PageToOther gets t as it stands now; it is updated through setInfo once the first
        // building arrives.
        mPageToOther = new PageToOther(this, t);
        ModuleType = "IndustrialBuilding";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        GyInfo gyInfo = new GyInfo();
        listInfo.add(gyInfo);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.gy_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();
        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new QuickObserver<List<GyInfo>>(this) {
                @Override
                public void onResponse(List<GyInfo> data) {
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        // listInfo is filled from subList(data), while t and its ISAdmin come from
                        // the first element of the full reply.
                        listInfo.addAll(subList(data));
                        t = data.get(0);
                        setType(t.ISAdmin);
                        mPageToOther.setInfo(t);
                    } else {
                        // With a null or empty reply listInfo keeps the placeholder and a hint is
                        // shown, but the adapter is still rebuilt below.
                        showHintCreate();
                    }
                    // A new adapter is built on every reply, and the saved currentIndex is
                    // restored without animation.
                    mAdapter = new FloorDetailPageAdapter(GyListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    // The raw reply, even when null or empty, is passed on for synchronisation
                    // under "IndustrialBuildingAnnal".
                    AnJianTong.dataSynchronized(data, "IndustrialBuildingAnnal");
                }
            });
        } else if (AnJianTongApplication.getLoginInfo() == null) {
            // Type -2 is the logged-out state; the pager then shows only what listInfo already
            // holds.
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(GyListDetailActivity.this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
