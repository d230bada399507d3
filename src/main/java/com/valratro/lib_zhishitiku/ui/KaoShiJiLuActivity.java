/*
 * Shows two tabs of exam records for one F_ItemDetailId. Each tab is a KaoShiJiLuFragment, and
 * they differ only in their jiluType argument: 1 for the mock-exam tab and 2 for the online-exam
 * tab. The fragments and their titles go into parallel lists that MViewPagerAdapter reads, and the
 * TabLayout takes its tabs from that pager.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class KaoShiJiLuActivity extends AppActivity {

    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private TabLayout tbTitle;
    private ViewPager mViewPager;
    private String F_ItemDetailId;

    @Override protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("考试记录");
    }

    @Override protected Object getContentLayout() {
        return R.layout.activity_kao_shi_ji_lu;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            F_ItemDetailId = getIntent().getStringExtra("F_ItemDetailId");
        }
    }

    @Override protected void initView(View contentView) {
        super.initView(contentView);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        tbTitle = (TabLayout) findViewById(R.id.tb_title);
        KaoShiJiLuFragment moniFragment = new KaoShiJiLuFragment();
        Bundle moniBundle = new Bundle();
        // The fragment reads jiluType and F_ItemDetailId from these arguments in its initData, so
        // the arguments must be set before the fragment is attached.
        moniBundle.putInt("jiluType", 1);
        moniBundle.putString("F_ItemDetailId", F_ItemDetailId);
        moniFragment.setArguments(moniBundle);
        KaoShiJiLuFragment zaixianFragment = new KaoShiJiLuFragment();
        Bundle zaixianBundle = new Bundle();
        zaixianBundle.putInt("jiluType", 2);
        zaixianBundle.putString("F_ItemDetailId", F_ItemDetailId);
        zaixianFragment.setArguments(zaixianBundle);
        // pageList and titleList are matched by index, so the order of these adds decides which
        // title labels which page.
        pageList.add(moniFragment);
        pageList.add(zaixianFragment);
        titleList.add("模拟考试");
        titleList.add("在线考试");
        mViewPager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
        // A limit of 3 is larger than the two pages, so both fragments stay alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        tbTitle.setupWithViewPager(mViewPager);
    }
}
