/*
 * Building detail pager for the HouseBuilding module, reachable through an ARouter route. It
 * starts with one empty JianZhuInfo page. For a logged-in user it loads the bound buildings and
 * rebuilds the pager from them. The first building becomes the current one for navigation and for
 * the admin type. A guest gets type -2 and the empty page.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.adapter.FloorDetailPageAdapter;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.obvelia.zhuzhai.utils.PageToOther;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbListDetailActivity;
import com.valratro.lib_public.utils.AnJianTong;

import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/zhuzhai/zhuzhai/listFloorDetail")
public class NewFloorDetailActivity extends PbListDetailActivity<JianZhuInfo> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // t is whatever the base class holds at this point; mPageToOther receives the loaded
        // building later through setInfo.
        mPageToOther = new PageToOther(this, t);
        ModuleType = "HouseBuilding";
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        JianZhuInfo jianZhuInfo = new JianZhuInfo();
        // Placeholder page, so the pager has something to show before the network result, or
        // without one.
        listInfo.add(jianZhuInfo);

        zibao.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getModuleName() {
        return getString(R.string.zz_module_name);
    }

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();

        if (AnJianTongApplication.getLoginInfo() != null) {
            appPresenter.getUserBinding(new QuickObserver<List<JianZhuInfo>>(this) {
                @Override
                public void onResponse(List<JianZhuInfo> data) {
                    if (data != null && data.size() > 0) {
                        listInfo.clear();
                        listInfo.addAll(subList(data));
                        // The first element of the full list, not of the subList result, becomes
                        // the current building.
                        t = data.get(0);
                        mPageToOther.setInfo(t);

                        setType(t.ISAdmin);
                    } else {
                        // With no bindings the placeholder page stays in listInfo and the create
                        // hint is shown.
                        showHintCreate();
                    }
                    // The adapter is rebuilt on every response, and the pager returns to
                    // currentIndex without animation.
                    mAdapter = new FloorDetailPageAdapter(NewFloorDetailActivity.this, listInfo,false);
                    viewPager.setAdapter(mAdapter);
                    viewPager.setCurrentItem(currentIndex,false);
                    // Runs for empty or null data too, under the key "BindingAnnal".
                    AnJianTong.dataSynchronized(data, "BindingAnnal");
                }
            });
        } else if (AnJianTongApplication.getLoginInfo() == null) {
            setType(-2);
            mAdapter = new FloorDetailPageAdapter(NewFloorDetailActivity.this, listInfo,false);
            viewPager.setAdapter(mAdapter);
        }
    }
}
