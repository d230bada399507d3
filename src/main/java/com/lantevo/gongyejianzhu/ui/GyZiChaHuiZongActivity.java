/*
 * Summary screen for one building's self-checks: initData reads the GyInfo extra, then addFragment
 * fills the base class's fragmentList with two check list fragments for that building.
 */
package com.lantevo.gongyejianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.lantevo.gongyejianzhu.utils.GyRouteUtils;

public class GyZiChaHuiZongActivity extends PbZiChaHuiZongActivity {
    private GyInfo mGyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void addFragment() {
        // Both use ExamineWay 0 and ExamineType 3 and differ only in ExamineDanger, -1 for the
        // first and 1 for the second.
        fragmentList.add(GyRouteUtils.getGyCheckListFragment(mGyInfo, 0, 3, -1));
        fragmentList.add(GyRouteUtils.getGyCheckListFragment(mGyInfo, 0, 3, 1));

    }
}
