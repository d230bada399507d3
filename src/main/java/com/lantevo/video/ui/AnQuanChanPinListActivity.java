/*
 * Builds the product-service category screen. It fetches the category list once and creates one
 * AnQuanChanPinFragment tab per category, passing the category's F_ItemDetailId and using
 * F_QuickQuery as the tab title. Because these fragments receive no ServicesModel, each one lists
 * products in category mode. The screen is registered under an ARouter path, so it can be opened
 * by route string.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantevo.video.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.lantevo.video.model.TypeModel;
import com.lantevo.video.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/video/video/anquanchanpinlist")
public class AnQuanChanPinListActivity extends AppActivity {
    private ViewPager mViewPager;
    private TabLayout tbTitle;
    /**
     * pageList and titleList grow in step: index i in both refers to category i.
     */
    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    private List<TypeModel> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
       titleBar.setTitle("产品服务");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fa_gui_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tbTitle = (TabLayout) findViewById(R.id.tb_title);
    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getAnQuanChanPinType(new QuickObserver<List<TypeModel>>(this) {
            @Override
            public void onResponse(List<TypeModel> data) {
                if (data!= null) {
                    for (int i = 0; i < data.size(); i++) {
                        AnQuanChanPinFragment anQuanChanPinFragment = new AnQuanChanPinFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("F_ItemDetailId", data.get(i).F_ItemDetailId);
                        anQuanChanPinFragment.setArguments(bundle);
                        pageList.add(anQuanChanPinFragment);
                        titleList.add(data.get(i).F_QuickQuery);
                    }
                }
                // The adapter is set even when data is null, which leaves an empty pager.
                mViewPager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
                // For example, 5 categories give a limit of 4, so every tab stays in memory.
                mViewPager.setOffscreenPageLimit(pageList.size() - 1);
                tbTitle.setupWithViewPager(mViewPager);
            }
        });
    }

}
