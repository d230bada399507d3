/*
 * Shows the rental-house records bound to the logged-in user as pages in a pager, on top of the
 * shared list-detail screen. initData sets the module type and creates the page navigator for the
 * current item `t`. initView seeds `listInfo` with one empty record, so the pager has a page
 * before any data arrives. initNet then either replaces that list with the fetched records and
 * rebuilds the adapter, or, with no login, sets type -2 and shows the placeholder page.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.adapter.FloorDetailPageAdapter;
import com.lantevo.chuzufang.net.AppPresenter;
import com.lantevo.chuzufang.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/chuzufang/chuzufang/listFloorDetail")
public class CzListDetailActivity extends PbListDetailActivity<CzInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPageToOther = new PageToOther(this, t);
        ModuleType = "RentingHouse";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        CzInfo czinfo = new CzInfo();
        // An empty record stands in as the single page until the request answers. When there is no
        // login or the result is empty, it is the page that stays shown.
        listInfo.add(czinfo);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.cz_module_name);
    }


    @Override
    public void initNet() {
        super.initNet();
        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new DialogObserver<List<CzInfo>>(this) {
                @Override
                public void onResponse(List<CzInfo> data) {
                    if (data != null && data.size() > 0) {
                        // The placeholder is only dropped when at least one record comes back. An
                        // empty or null result keeps it and asks the user to create one instead.
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        // The first returned record becomes the current item. Its ISAdmin value
                        // decides the screen type, and the navigator is pointed at it.
                        t = data.get(0);
                        setType(t.ISAdmin);
                        mPageToOther.setInfo(t);
                    } else {
                        showHintCreate();
                    }
                    // The adapter is rebuilt in both branches, so the pager shows either the new
                    // records or the placeholder. The saved currentIndex is restored without
                    // animation.
                    mAdapter = new FloorDetailPageAdapter(CzListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    AnJianTong.dataSynchronized(data, "RentingHouse");
                }
            });

        } else if (AnJianTongApplication.getLoginInfo() == null) {
            // Without a login nothing is fetched. Type -2 is set and the placeholder page alone is
            // shown.
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
