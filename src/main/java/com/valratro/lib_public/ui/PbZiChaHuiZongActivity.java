/*
 * Builds a two-tab summary screen whose pages are fragments that subclasses supply in addFragment,
 * with a search icon in the title bar. initView calls addFragment before creating the
 * MViewPagerAdapter over fragmentList, so the list must be filled by then. Tapping tvJianCha or
 * tvYinHuan selects that tab and jumps to page 0 or 1 without animation. The search icon forwards
 * to the current page's fragment, so every fragment added must implement OnSearchClickListener or
 * the cast fails.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.view.DisableSlideViewPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.MViewPagerAdapter;
import com.valratro.lib_public.interfaces.OnSearchClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class PbZiChaHuiZongActivity extends AppActivity implements View.OnClickListener {
    protected TextView tvJianCha;
    protected TextView tvYinHuan;
    protected DisableSlideViewPage mViewPage;
    protected MViewPagerAdapter adapter;
    protected ImageView ivSearch;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("自查汇总");

        // ivSearch is assigned here and given its listener in initView, so the title must be set
        // up before the view. The add icon of the shared title layout is hidden.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_search);
        view.findViewById(R.id.iv_add).setVisibility(View.GONE);
        titleBar.addRightView(view);


    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zi_cha_hui_zong;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvJianCha = findViewById(R.id.tv_jian_cha);
        tvYinHuan = findViewById(R.id.tv_yin_huan);
        mViewPage = findViewById(R.id.viewPage);

        tvJianCha.setSelected(true);

        tvJianCha.setOnClickListener(this);
        tvYinHuan.setOnClickListener(this);

        addFragment();

        adapter = new MViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPage.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate the fragments.
        mViewPage.setOffscreenPageLimit(3);

        // Looks up the fragment at the current page index, so fragmentList order must match the
        // tab indexes used in onClick.
        ivSearch.setOnClickListener(v -> ((OnSearchClickListener)fragmentList.get(mViewPage.getCurrentItem())).searchClick());


    }

    protected List<Fragment> fragmentList = new ArrayList<>();




    /**
     * Must add the fragments for pages 0 and 1 to fragmentList, in tab order.
     */
    protected abstract void addFragment();

    @Override
    public void onClick(View v) {

        // Both tabs are cleared first, so only the tapped one ends up selected.
        tvJianCha.setSelected(false);
        tvYinHuan.setSelected(false);

        if (v == tvJianCha) {
            tvJianCha.setSelected(true);
            mViewPage.setCurrentItem(0, false);
        } else if (v == tvYinHuan) {
            tvYinHuan.setSelected(true);
            mViewPage.setCurrentItem(1, false);
        }
    }


}
