/*
 * Builds the self-check summary screen from two check-list fragments for the same building. Both
 * use ExamineWay 0 and ExamineType 3 and differ only in ExamineDanger, -1 for the first and 1 for
 * the second.
 */
package com.lantevo.gonggongjianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.lantevo.gonggongjianzhu.utils.GgRouteUtils;

public class GgZiChaHuiZongActivity extends PbZiChaHuiZongActivity {

    private GgInfo mGgInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // addFragment reads this field, so if it ran before initData both fragments would be given
        // a null building.
        mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(GgRouteUtils.getGgCheckListFragment(mGgInfo, 0, 3, -1));
        fragmentList.add(GgRouteUtils.getGgCheckListFragment(mGgInfo, 0, 3, 1));
    }
}
