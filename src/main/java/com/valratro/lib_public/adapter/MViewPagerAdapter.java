/*
 * Pages through a fixed list of fragments, with optional tab titles, using
 * FragmentStatePagerAdapter, so fragments that leave the kept range are destroyed after their
 * state is saved.
 */
package com.valratro.lib_public.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titleList;

    public MViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // With this behaviour only the page on screen is moved to the resumed state, and the
        // others stop at started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    public MViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        this(fm, fragmentList);
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives a null title instead of an exception; for example,
        // three fragments with two titles leave page 2 untitled.
        if (titleList != null && titleList.size() > position)
            return titleList.get(position);
        return null;
    }


    @Override
    public Fragment getItem(int position) {
        if (fragmentList != null && fragmentList.size() > position)
            return fragmentList.get(position);
        return null;
    }

    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        if (fragmentList != null)
            return fragmentList.size();
        return 0;
    }

}
