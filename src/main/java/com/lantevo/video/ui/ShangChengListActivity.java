/*
 * Builds a scrollable tab strip with one AnQuanFuWuListFragment page for each service type
 * returned by getServiceType. Each fragment receives its type's F_ItemDetailId as an argument, and
 * its tab shows F_QuickQuery. pageList and titleList are filled in the same loop, so tab i always
 * labels page i.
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

@Route(path = "/video/video/shangchenglist")
public class ShangChengListActivity extends AppActivity {


    private TabLayout tbTitle;
    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private ViewPager mViewPager;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("公司");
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
        // Tabs scroll because their number depends on the server response.
        tbTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getServiceType(new QuickObserver<List<TypeModel>>(this) {
            @Override
            public void onResponse(List<TypeModel> data) {
                // With null data no pages are added, but the adapter is still set, leaving an
                // empty pager and tab strip.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        AnQuanFuWuListFragment fragment = new AnQuanFuWuListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("F_ItemDetailId", data.get(i).F_ItemDetailId);
                        fragment.setArguments(bundle);
                        // The lists are only appended to; each response adds its pages after any
                        // that are already present.
                        pageList.add(fragment);
                        titleList.add(data.get(i).F_QuickQuery);
                    }
                }
                mViewPager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
                // Keeps every page alive offscreen: 5 types give a limit of 4. With no types the
                // value is -1, which ViewPager raises to its default of 1.
                mViewPager.setOffscreenPageLimit(pageList.size() - 1);
                // Linking after the adapter is set lets the tab strip take its titles from the
                // adapter.
                tbTitle.setupWithViewPager(mViewPager);
            }
        });
    }
}
