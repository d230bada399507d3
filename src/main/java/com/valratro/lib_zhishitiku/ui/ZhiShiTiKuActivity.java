/*
 * Routed screen that shows one tab for each type returned by getTypeList. Each tab is a
 * ZhiShiTiKuFragment bound to that type's F_ItemDetailId. initData reads the starting tab index,
 * initView only finds the tab strip and pager, and initNet builds the pages once the response
 * arrives. titleList and pageList are filled in the same loop, so entry i of each belongs to the
 * same type.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valratro.lib_public.model.XiaoFangType;
import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_zhishitiku.net.AppPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/lib_zhishitiku/zhishitiku/zhishitiku")
public class ZhiShiTiKuActivity extends AppActivity {

    private TabLayout tbTitle;
    private ViewPager viewpage;

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> pageList = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Tab to open first, from the "zai_xian_position" extra (0 when absent); it is applied only
     * after the pages are built.
     */
    private int itemPosition;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zhi_shi_ti_ku;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("知识题库");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            itemPosition = getIntent().getIntExtra("zai_xian_position", 0);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tbTitle = findViewById(R.id.tb_title);
        viewpage = findViewById(R.id.viewpage);
        // Scrollable mode lets many type titles fit without being squeezed into the width.
        tbTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getTypeList(new DialogObserver<List<XiaoFangType>>(this) {
            @Override
            public void onResponse(List<XiaoFangType> data) {
                // A null response leaves both lists empty, but the adapter is still attached
                // below.
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        ZhiShiTiKuFragment zhiShiTiKuFragment = new ZhiShiTiKuFragment();
                        Bundle bundle = new Bundle();
                        // The fragment reads this same key from its arguments in its initData.
                        bundle.putString("F_ItemDetailId", data.get(i).F_ItemDetailId);
                        zhiShiTiKuFragment.setArguments(bundle);
                        pageList.add(zhiShiTiKuFragment);
                        titleList.add(data.get(i).F_QuickQuery);
                    }
                }
                viewpage.setAdapter(new MViewPagerAdapter(getSupportFragmentManager(), pageList, titleList));
                // Keeps every other page alive, e.g. 5 types give a limit of 4, so no tab's
                // fragment is torn down and reloaded when switching.
                viewpage.setOffscreenPageLimit(pageList.size() - 1);
                tbTitle.setupWithViewPager(viewpage);
                // Jumps without animation; ViewPager clamps an index past the last page to the
                // last page.
                viewpage.setCurrentItem(itemPosition, false);
            }
        });
    }
}
