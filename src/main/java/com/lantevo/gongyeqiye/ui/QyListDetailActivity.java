/*
 * Detail pager for the user's industrial enterprises, reached through the route below. initView
 * seeds the list with one empty QyInfo so the pager has a page before any data loads. initNet then
 * either replaces it with the user's bound enterprises or, when nobody is logged in, shows the
 * placeholder with type -2.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.adapter.FloorDetailPageAdapter;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.lantevo.gongyeqiye.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gongyeqiye/gongyeqiye/listFloorDetail")
public class QyListDetailActivity extends PbListDetailActivity<QyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created with the inherited t, which initNet later updates through setInfo.
        mPageToOther = new PageToOther(this, t);
        ModuleType = "IndustrialEnterprise";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        QyInfo Qy = new QyInfo();
        listInfo.add(Qy);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.qy_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();
        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new QuickObserver<List<QyInfo>>(QyListDetailActivity.this) {
                @Override
                public void onResponse(List<QyInfo> data) {
                    // The first enterprise becomes the current one, and its ISAdmin sets the type.
                    // An empty or null result keeps the placeholder and shows the create hint. In
                    // either case a new adapter is built and the pager returns to currentIndex.
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        t = data.get(0);
                        setType(t.ISAdmin);
                        mPageToOther.setInfo(t);
                    } else {
                        showHintCreate();
                    }
                    mAdapter = new FloorDetailPageAdapter(QyListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    // Called with the raw result, including a null or empty one.
                    AnJianTong.dataSynchronized(data, "IndustrialEnterprise");
                }
            });
        } else if (AnJianTongApplication.getLoginInfo() == null) {
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(QyListDetailActivity.this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }

}
