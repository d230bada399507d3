/*
 * Shows the signed-in user's bound public places as pages of a view pager, on top of a shared
 * list-detail base class. initView seeds listInfo with one blank place so the pager has something
 * to show. initNet then replaces that list with the server's bound places, makes the first of them
 * the current item t and rebuilds the adapter. Without a login it skips the request, sets type -2
 * and builds the adapter over the placeholder.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.adapter.FloorDetailPageAdapter;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.lantevo.gonggongchangsuo.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/gonggongchangsuo/gonggongchangsuo/listFloorDetail")
public class GcListDetailActivity extends PbListDetailActivity<GcInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPageToOther = new PageToOther(this, t);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // The blank place stays in the list when the user has no login or no bound place; the list
        // is only cleared once a non-empty response arrives.
        GcInfo gcInfo = new GcInfo();
        listInfo.add(gcInfo);
        ModuleType = "PublicPlace";
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.gc_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();
        if (AnJianTongApplication.getLoginInfo() != null) {

            appPresenter.getUserBinding(new QuickObserver<List<GcInfo>>(this) {

                @Override
                public void onResponse(List<GcInfo> data) {
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        // t is assigned before setType and setInfo, because both read the new
                        // current place (its ISAdmin flag, and the object passed to the page
                        // helper).
                        t = data.get(0);
                        setType(t.ISAdmin);
                        mPageToOther.setInfo(t);
                    } else {
                        showHintCreate();
                    }
                    // The adapter is rebuilt on every response, empty or not, and the pager jumps
                    // back to currentIndex without animation.
                    mAdapter = new FloorDetailPageAdapter(GcListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    AnJianTong.dataSynchronized(data, "PublicPlacesAnnal");
                }
            });
        } else if (AnJianTongApplication.getLoginInfo() == null) {
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(GcListDetailActivity.this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
