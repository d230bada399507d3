/*
 * Builds a tabbed pager of JiaoDianGuanChaFragment lists, one tab per category returned by
 * AppPresenter.getJiaoDianGuanCha. initView only finds the pager and tab strip. initNet's response
 * creates each fragment with its TypeModel in the arguments and names the tab from F_QuickQuery.
 * It then attaches the adapter and selects the tab index read in initData.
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

//交点观察

@Route(path = "/video/video/jiaodianguanchalist")
public class JiaoDianGuanChaListActivity extends AppActivity {

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("聚焦安全");
    }

    private ViewPager mViewPager;
    private TabLayout tbTitle;

    private List<Fragment> pageList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Tab to open first, read from the intent extra "jv_jiao"; it is 0 when the extra is absent.
     */
    private int selectPage;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_fa_gui_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        selectPage = getIntent().getIntExtra("jv_jiao", 0);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mViewPager = findViewById(R.id.mViewPager);
        tbTitle = findViewById(R.id.tb_title);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJiaoDianGuanCha(new QuickObserver<List<TypeModel>>(this) {
            @Override
            public void onResponse(List<TypeModel> data) {
                if (data != null) {
                    // pageList and titleList grow together, so index i in both refers to the same
                    // category.
                    for (int i = 0; i < data.size(); i++) {
                        JiaoDianGuanChaFragment fragment = new JiaoDianGuanChaFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TypeModel", data.get(i));
                        fragment.setArguments(bundle);

                        pageList.add(fragment);
                        titleList.add(data.get(i).F_QuickQuery);
                    }
                }

                mViewPager.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
                // The limit is one less than the page count, so with 3 categories it is 2 and
                // every tab's fragment stays alive once created.
                mViewPager.setOffscreenPageLimit(pageList.size() - 1);
                tbTitle.setupWithViewPager(mViewPager);
                // Selecting after setupWithViewPager lets the tab strip follow the pager; false
                // jumps to the tab without a scroll animation.
                mViewPager.setCurrentItem(selectPage, false);
            }
        });
    }
}
