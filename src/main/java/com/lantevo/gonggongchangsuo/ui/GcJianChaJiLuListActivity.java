/*
 * Reads a GcInfo extra in initData and, in addFragment, adds the single fragment GcRouteUtils
 * builds from it with argument 0.
 */
package com.lantevo.gonggongchangsuo.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.lantevo.gonggongchangsuo.utils.GcRouteUtils;

public class GcJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private GcInfo mGcInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // addFragment reads this, so initData must run first; a missing extra passes null on.
        mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(GcRouteUtils.getGcCheckListFragment(mGcInfo, 0));
    }
}
