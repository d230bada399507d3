/*
 * Self-inspection summary screen: it reads SxInfo from the launching intent and adds two
 * check-list fragments for it, both built by SxRouteUtils.
 */
package com.landera.sanxiao.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.landera.sanxiao.utils.SxRouteUtils;

public class SxZiChaHuiZongActivity extends PbZiChaHuiZongActivity {
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void addFragment() {
        // Both tabs use ExamineWay 0 and ExamineType 3 and differ only in ExamineDanger, -1 for
        // the first and 1 for the second.
        fragmentList.add(SxRouteUtils.getSxCheckListFragment(mSxInfo,0, 3, -1));
        fragmentList.add(SxRouteUtils.getSxCheckListFragment(mSxInfo,0, 3, 1));
    }
}
