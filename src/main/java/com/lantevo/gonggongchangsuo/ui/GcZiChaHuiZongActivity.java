/*
 * Builds the self-check summary screen from two check list fragments for the venue in the GcInfo
 * extra. Both are created with the same arguments except the last, which is -1 for the first and 1
 * for the second.
 */
package com.lantevo.gonggongchangsuo.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.lantevo.gonggongchangsuo.utils.GcRouteUtils;

public class GcZiChaHuiZongActivity extends PbZiChaHuiZongActivity {

    private GcInfo mGcInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(GcRouteUtils.getGcCheckListFragment(mGcInfo,0,3,-1));
        fragmentList.add(GcRouteUtils.getGcCheckListFragment(mGcInfo,0,3,1));
    }
}
