/*
 * Hosts a tabbed screen in which three tab labels switch the pages of a pager. initView finds the
 * views, marks the first tab selected, wires all three labels to onClick and fills the pager from
 * fragmentList through MViewPagerAdapter. The page list holds a single DongManFragment. onClick
 * keeps exactly one label selected and moves the pager to the index tied to that label.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.view.DisableSlideViewPage;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.lantevo.video.R;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 描述：趣味视频
 */

@Route(path = "/video/video/videolist")
public class VideoListActivity extends AppActivity implements View.OnClickListener {
    /**
     * Tab labels in pager order: tvXunCha is index 0, tvJianCha is 1 and tvYinHuan is 2.
     */
    protected TextView tvXunCha, tvJianCha, tvYinHuan;

    protected DisableSlideViewPage mViewPage;

    /**
     * Pages handed to the adapter, in the same order as the tab indices used in onClick.
     */
    protected List<Fragment> fragmentList = new ArrayList<>();

    protected MViewPagerAdapter adapter;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("趣味视频");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvXunCha = (TextView) findViewById(com.valratro.lib_public.R.id.tv_xun_cha);
        tvJianCha = (TextView) findViewById(com.valratro.lib_public.R.id.tv_jian_cha);
        tvYinHuan = (TextView) findViewById(com.valratro.lib_public.R.id.tv_yin_huan);
        mViewPage = (DisableSlideViewPage) findViewById(com.valratro.lib_public.R.id.viewPage);
        // The first tab starts selected to match the pager's initial page 0.
        tvXunCha.setSelected(true);
        tvXunCha.setOnClickListener(this);
        tvJianCha.setOnClickListener(this);
        tvYinHuan.setOnClickListener(this);

        // The list must be filled before the adapter is built, because the adapter receives this
        // list at construction.
        fragmentList.add(new DongManFragment());
        adapter = new MViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPage.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // All labels are cleared first so that only the tapped one ends up selected.
        tvXunCha.setSelected(false);
        tvJianCha.setSelected(false);
        tvYinHuan.setSelected(false);
        if (v == tvXunCha) {
            tvXunCha.setSelected(true);
            // Passing false switches pages immediately instead of with a smooth scroll.
            mViewPage.setCurrentItem(0, false);
        } else if (v == tvJianCha) {
            tvJianCha.setSelected(true);
            mViewPage.setCurrentItem(1, false);
        } else if (v == tvYinHuan) {
            tvYinHuan.setSelected(true);
            mViewPage.setCurrentItem(2, false);
        }
    }
}
