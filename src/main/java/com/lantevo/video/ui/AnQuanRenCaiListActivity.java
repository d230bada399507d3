/*
 * Shows two tabbed lists on one screen, both backed by AnQuanRenCaiListFragment and told apart
 * only by the "rencai_type" argument. The fragments and the tab titles go into parallel lists that
 * MViewPagerAdapter pairs by index, and the TabLayout takes its tabs from the pager.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lantevo.video.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnQuanRenCaiListActivity extends AppActivity {

    private TabLayout tbTitle;
    private ViewPager mViewPager;
    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("安全人才");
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

        // Neither fragment gets a "ServicesModel" argument, so both list across all companies;
        // type 1 shows the postings list and type 2 the talent list.
        AnQuanRenCaiListFragment mFragment2 = new AnQuanRenCaiListFragment();
        Bundle b2 = new Bundle();
        b2.putInt("rencai_type",1);
        mFragment2.setArguments(b2);

        AnQuanRenCaiListFragment mFragment1 = new AnQuanRenCaiListFragment();
        Bundle b1 = new Bundle();
        b1.putInt("rencai_type",2);
        mFragment1.setArguments(b1);

        pageList.add(mFragment2);
        pageList.add(mFragment1);
        // Titles must stay in the same order as pageList: index 0 labels the type 1 page and index
        // 1 the type 2 page.
        titleList.add("企业招聘");
        titleList.add("人才求职");
        MViewPagerAdapter pagerAsapter = new MViewPagerAdapter(getSupportFragmentManager(),pageList,titleList);
        mViewPager.setAdapter(pagerAsapter);
        tbTitle.setupWithViewPager(mViewPager);
    }
}
