/*
 * Self-check summary screen that fills the base class's fragmentList with two check-list fragments
 * for the CzInfo passed in the intent, built with the same arguments except the last, -1 and 1.
 */
package com.lantevo.chuzufang.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.lantevo.chuzufang.utils.CzRouteUtils;

/**
 * 自查汇总
 */
public class CzZiChaHuiZongActivity extends PbZiChaHuiZongActivity {
    private CzInfo mCzInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected void addFragment() {
        // mCzInfo is read here, so initData must have stored it before addFragment runs.
        fragmentList.add(CzRouteUtils.getCzCheckListFragment(mCzInfo,0, 3, -1));
        fragmentList.add(CzRouteUtils.getCzCheckListFragment(mCzInfo,0, 3, 1));
    }

}
