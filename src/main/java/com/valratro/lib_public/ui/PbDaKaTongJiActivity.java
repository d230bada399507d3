/*
 * Shows check-in statistics as tabbed pages of PbDaKaTongJiFragment, each given the Info object
 * and a DepartmentId argument. initData reads Info from the launching intent and rewrites its
 * ISAdmin flag. initNet then branches on that flag, so it needs initData and initView to have run
 * first. Non-admins get a single page with an empty DepartmentId and no tab strip. Admins get that
 * page plus one page per department returned by a network call, and the tabs are built only once
 * that response arrives.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.model.AnQuanDaKaBuMen;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：* 标准打卡统计
 */
public class PbDaKaTongJiActivity extends AppActivity {

    /**
     * Taken from the "Info" intent extra. initNet reads ISAdmin and Id from it, so it must be
     * non-null before initNet runs.
     */
    private Info mInfo;

    protected List<DaKaTongJi> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();/*网络请求*/
    private TabLayout tb_title;
    private ViewPager mViewPager;
    private MViewPagerAdapter titleViewPagerAdapter;

    private List<AnQuanDaKaBuMen> listBuMen = new ArrayList<>();

    private int type = 1;
    private int dayNum = 1;

    /**
     * titleList and fragmentList stay index-aligned: entry i of each describes the same pager
     * page, and both are handed to the adapter together.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initData(Bundle param) {
        super.initData(param);
        if (getIntent() != null) {
            // ISAdmin is recomputed from AnJianTong.isAdmin whatever value the extra carried, so
            // later branching depends only on that check.
            mInfo = (Info) getIntent().getSerializableExtra("Info");
            // 非管理员为 1，管理员为 0
            mInfo.ISAdmin = !AnJianTong.isAdmin(mInfo)?1:0;
        }
    }

    /**
     * 标题栏
     */
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("打卡统计");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_da_ka_tong_ji;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tb_title = findViewById(R.id.tb_title);
        mViewPager = findViewById(R.id.mViewPager);
    }

    @Override
    public void initNet() {
        super.initNet();
        // A non-zero flag means not an admin. Only the unfiltered page is built, and the tab strip
        // is hidden because there is nothing to switch between.
        if (mInfo.ISAdmin != 0) {
            tb_title.setVisibility(View.GONE);
            titleList.add("全部");
            PbDaKaTongJiFragment pbDaKaTongJiFragment = new PbDaKaTongJiFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Info", mInfo);
            // An empty DepartmentId marks the unfiltered page. The admin branch uses the same
            // value for its first tab.
            bundle.putString("DepartmentId", "");
            pbDaKaTongJiFragment.setArguments(bundle);
            fragmentList.add(pbDaKaTongJiFragment);

            titleViewPagerAdapter = new MViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
            mViewPager.setAdapter(titleViewPagerAdapter);
            // Passing size() - 1 keeps every page alive while swiping. With one page this gives 0,
            // which ViewPager raises to its default of 1.
            mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
            tb_title.setupWithViewPager(mViewPager);
        } else {
            //获取部门列表
            appPresenter.getDepartment(mInfo.Id, new DialogObserver<List<AnQuanDaKaBuMen>>(this) {
                @Override
                public void onResponse(List<AnQuanDaKaBuMen> userList) {
                    // This runs only after the department list loads, so the pager stays empty
                    // until then. The unfiltered page is placed at index 0, ahead of the
                    // department pages.
                    titleList.add("全部");
                    PbDaKaTongJiFragment pbDaKaTongJiFragment = new PbDaKaTongJiFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Info", mInfo);
                    bundle.putString("DepartmentId", "");
                    pbDaKaTongJiFragment.setArguments(bundle);
                    fragmentList.add(pbDaKaTongJiFragment);

                    for (int i = 0; i < userList.size(); i++) {
                        titleList.add(userList.get(i).DepartmentName);

                        PbDaKaTongJiFragment pbDaKaTongJiFragment2 = new PbDaKaTongJiFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("Info", mInfo);
                        // Each department page filters by the DepartmentId from the response, and
                        // the pages follow the order the list came back in.
                        bundle2.putString("DepartmentId", userList.get(i).DepartmentId);
                        pbDaKaTongJiFragment2.setArguments(bundle2);
                        fragmentList.add(pbDaKaTongJiFragment2);
                    }

                    titleViewPagerAdapter = new MViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
                    mViewPager.setAdapter(titleViewPagerAdapter);
                    mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
                    tb_title.setupWithViewPager(mViewPager);

                    // More than three titles switch to scrolling tabs. For example, two
                    // departments give three titles and fixed tabs, while three departments give
                    // four titles and scrollable tabs.
                    if (titleList.size() > 3) {
                        tb_title.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tb_title.setTabMode(TabLayout.MODE_FIXED);
                    }
                }
            });
        }
    }
}
