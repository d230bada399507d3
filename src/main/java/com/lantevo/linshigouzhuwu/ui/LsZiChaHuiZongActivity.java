/*
 * Builds the two fragments of the self-check summary for one temporary building. Each comes from
 * LsRouteUtils.getGgCheckListFragment with the LsInfo extra and arguments 0 and 3, and they differ
 * only in the last argument, -1 then 1.
 */
package com.lantevo.linshigouzhuwu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.lantevo.linshigouzhuwu.utils.LsRouteUtils;

/**
 * 自查汇总
 *
 */
public class LsZiChaHuiZongActivity extends PbZiChaHuiZongActivity {

    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(LsRouteUtils.getGgCheckListFragment(mLsInfo, 0, 3, -1));
        fragmentList.add(LsRouteUtils.getGgCheckListFragment(mLsInfo, 0, 3, 1));
    }
}
