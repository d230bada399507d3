/*
 * Pages through the user's bound public buildings in a view pager. initView seeds the list with
 * one empty GgInfo so the pager has a page before any response arrives. For a logged-in user,
 * initNet loads the bindings, keeps the first as the current building t for the role type and the
 * page navigator, and rebuilds the adapter. Without a login it sets role -2 and shows only the
 * placeholder page.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.adapter.FloorDetailPageAdapter;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.lantevo.gonggongjianzhu.utils.PageToOther;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 公共建筑详情主页
 */
@Route(path = "/gonggongjianzhu/gonggongjianzhu/listFloorDetail")
public class GgListDetailActivity extends PbListDetailActivity<GgInfo> {
    private  AppPresenter appPresenter=new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // t is the inherited current building at this point; initNet later passes the first
        // binding to the navigator through setInfo.
        mPageToOther=new PageToOther(this,t);
        ModuleType ="PublicBuilding";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // This local t shadows the inherited field; the placeholder is replaced once bindings
        // arrive.
        GgInfo t=new GgInfo();
        listInfo.add(t);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.gg_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();
        if(AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new QuickObserver<List<GgInfo>>(this) {
                @Override
                public void onResponse(List<GgInfo> data) {
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        t = data.get(0);
                        setType(t.ISAdmin);

                        mPageToOther.setInfo(t);
                    } else {
                        // An empty or null response keeps the placeholder page and shows the
                        // create prompt instead.
                        showHintCreate();
                    }
                    // The adapter is rebuilt on every response, and the pager returns to
                    // currentIndex without animation.
                    mAdapter = new FloorDetailPageAdapter(GgListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex,false);
                    // The sync also runs for empty and null responses, under the PublicBuilding
                    // module key.
                    AnJianTong.dataSynchronized(data, "PublicBuilding");
                }

            });
        }else if(AnJianTongApplication.getLoginInfo() == null ){
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
