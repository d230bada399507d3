/*
 * Hosts the small-venue module's detail pager over XiaoSanInfo records and routes its tiles
 * through a PageToOther created in initData. initView seeds listInfo with one blank record so the
 * pager has a page before any data arrives. For a logged-in user, initNet then replaces that
 * record with the user's bound records and makes the first one current for both the activity and
 * PageToOther. It then rebuilds the pager adapter.
 */
package com.landera.xiao_san.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.XiaoSanInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.landera.xiao_san.R;
import com.landera.xiao_san.adapter.FloorDetailPageAdapter;
import com.landera.xiao_san.net.AppPresenter;
import com.landera.xiao_san.utils.PageToOther;

import java.util.List;

public class XiaoSanListDetailActivity extends PbListDetailActivity<XiaoSanInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPageToOther = new PageToOther(this, t);
        ModuleType = "SmallPlaces";

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        XiaoSanInfo xiaoSanInfo = new XiaoSanInfo();

        // A blank placeholder. When the user is logged out or the server reply is empty, it stays
        // the pager's only page.
        listInfo.add(xiaoSanInfo);
        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.xs_module_name);
    }

    @Override
    public void initNet() {
        super.initNet();
        if(AnJianTongApplication.getLoginInfo()!=null){
            appPresenter.getUserBinding(new QuickObserver<List<XiaoSanInfo>>(this) {
                @Override
                public void onResponse(List<XiaoSanInfo> data) {
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        t = data.get(0);
                        setType(t.ISAdmin);
                        // PageToOther got t at construction, when it may still be null, and it
                        // ignores taps while its copy is null, so it must be refreshed here.
                        mPageToOther.setInfo(t);
                    } else {
                        showHintCreate();
                    }
                    mAdapter = new FloorDetailPageAdapter(XiaoSanListDetailActivity.this, listInfo, false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex, false);
                    // This runs even when data is null or empty.
                    AnJianTong.dataSynchronized(data, "SmallPlacesAnnal");
                }
            });
        }else  if(AnJianTongApplication.getLoginInfo()==null){
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(XiaoSanListDetailActivity.this, listInfo, false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
