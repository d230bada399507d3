/*
 * Shows a two-tab record list in which tvXunCha and tvJianCha jump the pager to pages 0 and 1
 * without animation, and subclasses fill fragmentList in addFragment before the adapter is built.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.view.DisableSlideViewPage;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PbJianChaJiLuListActivity extends AppActivity implements View.OnClickListener {

    protected TextView tvXunCha;
    protected TextView tvJianCha;
    protected DisableSlideViewPage mViewPage;
    protected MViewPagerAdapter adapter;
    protected List<Fragment> fragmentList = new ArrayList<>();


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("检查记录");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_jian_cha_ji_lu_new;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvXunCha = findViewById(R.id.tv_xun_cha);
        tvJianCha = findViewById(R.id.tv_jian_cha);
        mViewPage = findViewById(R.id.viewPage);

        // The first tab starts selected to match the pager's initial page 0.
        tvXunCha.setSelected(true);
        tvXunCha.setOnClickListener(this);
        tvJianCha.setOnClickListener(this);
        // addFragment must run before the adapter is created, and it must supply at least two
        // pages for the second tab to work.
        addFragment();
        adapter = new MViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPage.setAdapter(adapter);
    }

    protected abstract void addFragment();


    @Override
    public void onClick(View v) {
        // Both tabs are cleared first, so only the clicked one ends up highlighted.
        tvXunCha.setSelected(false);
        tvJianCha.setSelected(false);

        if (v == tvXunCha) {
            tvXunCha.setSelected(true);
            mViewPage.setCurrentItem(0, false);
        } else if (v == tvJianCha) {
            tvJianCha.setSelected(true);
            mViewPage.setCurrentItem(1, false);

        }

    }
}
