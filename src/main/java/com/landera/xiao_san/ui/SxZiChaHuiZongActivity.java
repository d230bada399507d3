/*
 * Fills the self-inspection summary with two check-list fragments for the SxInfo from the intent.
 * Both get identical arguments except the last one, -1 for the first fragment and 1 for the
 * second. addFragment reads mSxInfo, which initData sets.
 */
package com.landera.xiao_san.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.landera.xiao_san.utils.SxRouteUtils;

public class SxZiChaHuiZongActivity extends PbZiChaHuiZongActivity {
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 0, 3, -1));
        fragmentList.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 0, 3, 1));

    }
}
