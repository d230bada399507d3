/*
 * Loads the general-unit floor detail pager on top of PbListDetailActivity, with module type
 * "GeneralUnit". When logged in, it fetches the user's bound units, makes the first one current,
 * and builds the page adapter from them. Otherwise it shows the pager in type -2.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.adapter.FloorDetailPageAdapter;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.lantevo.yibandanwei.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/yibandanwei/yibandanwei/listFloorDetail")
public class YbListDetailActivity extends PbListDetailActivity<YbInfo> {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // PageToOther is built with the current t here and given the fetched unit later through
        // setInfo in initNet.
        mPageToOther = new PageToOther(this, t);
        ModuleType = "GeneralUnit";
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // A blank YbInfo is put in listInfo so the list has one entry until initNet replaces its
        // contents. The logged-out branch shows the pager with just this entry.
        YbInfo info = new YbInfo();
        listInfo.add(info);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.yb_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();
        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new QuickObserver<List<YbInfo>>(this) {
                @Override
                public void onResponse(List<YbInfo> data) {
                    // With at least one binding, the first one becomes t, and its ISAdmin value
                    // sets the page type. With none, the create hint is shown instead.
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        t = data.get(0);
                        setType(t.ISAdmin);
                        mPageToOther.setInfo(t);
                    } else {
                        showHintCreate();
                    }
                    // The adapter is rebuilt in both cases, and the pager returns to currentIndex
                    // without animating.
                    mAdapter = new FloorDetailPageAdapter(YbListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    // The raw response, even if null or empty, is passed on under "GeneralUnit".
                    AnJianTong.dataSynchronized(data, "GeneralUnit");

                }
            });
        } else if (AnJianTongApplication.getLoginInfo() == null) {
            // Type -2 is used only when there is no login info, and no request is made.
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(YbListDetailActivity.this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
