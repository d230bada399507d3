/*
 * Shows the logged-in user's temporary-building records as pages in a pager, built on the shared
 * list-detail screen. initData creates the page helper and sets the module tag. initView seeds the
 * list with one blank record, so the pager has a page before any data arrives. initNet then either
 * loads the user's bindings and rebuilds the adapter, or, with no login, sets the type to -2 and
 * shows that single blank page. The first returned record becomes the current record t, which sets
 * the type and the record used by the page helper.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.adapter.FloorDetailPageAdapter;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.lantevo.linshigouzhuwu.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/linshigoujianwu/linshigoujianwu/listFloorDetail")
public class LsListDetailActivity extends PbListDetailActivity<LsInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The helper is built with t as it stands here; initNet later hands it the loaded record
        // through setInfo.
        mPageToOther = new PageToOther(this,t);
        ModuleType = "TempBuilding";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // This blank record is the only page when there is no login or the response is empty,
        // because listInfo is cleared only when data arrives.
        LsInfo info = new LsInfo();
        listInfo.add(info);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.linshi_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();
        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new QuickObserver<List<LsInfo>>(this) {
                @Override
                public void onResponse(List<LsInfo> data) {
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        // The list is replaced by the parent's subList of the response, not by the
                        // raw data.
                        listInfo.addAll(subList(data));
                        // The first record becomes current, and its ISAdmin value sets the type
                        // for the whole screen.
                        t = data.get(0);
                        setType(t.ISAdmin);
                        mPageToOther.setInfo(t);
                    } else {
                        // listInfo is not cleared here, so the pager still shows the blank record
                        // from initView.
                        showHintCreate();
                    }
                    // A new adapter is built on every response, and the pager returns to
                    // currentIndex without animation.
                    mAdapter = new FloorDetailPageAdapter(LsListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    // The response is passed on as received, even when it is null or empty.
                    AnJianTong.dataSynchronized(data, "TempBuilding");
                }
            });
        } else if (AnJianTongApplication.getLoginInfo() == null){
            // -2 is the type used for the logged-out state; no request is made.
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
