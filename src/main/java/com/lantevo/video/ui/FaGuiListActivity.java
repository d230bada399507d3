/*
 * Builds a tabbed pager of law-study lists from the type list returned by
 * AppPresenter.getFaGuiTypeList. Each type becomes a FaGuiListFragment that receives its TypeModel
 * as the "TypeModel" argument and uses F_QuickQuery as its tab title. A ShiGuAnLiListFragment is
 * always added as the last tab. The pager adapter is attached only once the response arrives; the
 * tabs are then bound and the tab index from the intent is selected.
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

/**
 * Registered under this ARouter path so the screen can be opened through the router.
 */
@Route(path = "/video/video/faguilist")
public class FaGuiListActivity extends AppActivity {

    private ViewPager mViewPager;
    private TabLayout tbTitle;
    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Tab to select once the pages exist, read from the "xue_xi_position" extra; 0 when the extra
     * is absent.
     */
    private int itemPosition;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("学法园地");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fa_gui_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null){
            itemPosition = getIntent().getIntExtra("xue_xi_position", 0);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mViewPager = findViewById(R.id.mViewPager);

        tbTitle = findViewById(R.id.tb_title);
        tbTitle.setTabMode(TabLayout.MODE_SCROLLABLE);


    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getFaGuiTypeList(new QuickObserver<List<TypeModel>>(this) {
            @Override
            public void onResponse(List<TypeModel> data) {
                if (data != null){
                    for (int i = 0; i < data.size(); i++) {
                        FaGuiListFragment faGuiListFragment = new FaGuiListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TypeModel",data.get(i));
                        faGuiListFragment.setArguments(bundle);
                        pageList.add(faGuiListFragment);
                        titleList.add(data.get(i).F_QuickQuery);
                    }
                }
                // Added whether or not the type list was null, so the pager always has at least
                // this page.
                pageList.add(new ShiGuAnLiListFragment());
                titleList.add("事故案例");

                mViewPager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
                // Keeps every page except the current one alive. With 3 types there are 4 pages
                // and a limit of 3, so switching tabs does not rebuild their lists.
                mViewPager.setOffscreenPageLimit(pageList.size() - 1);
                tbTitle.setupWithViewPager(mViewPager);
                // Runs after setupWithViewPager so the tab strip follows the jump; false skips the
                // scroll animation.
                mViewPager.setCurrentItem(itemPosition, false);
            }
        });
    }
}
