/*
 * Reads a CzInfo extra in initData and, in addFragment, adds the single fragment CzRouteUtils
 * builds from it with argument 0.
 */
package com.lantevo.chuzufang.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.lantevo.chuzufang.utils.CzRouteUtils;

public class CzJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private CzInfo mCzInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // addFragment reads this, so initData must run first; a missing extra passes null on.
        mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(CzRouteUtils.getCzCheckListFragment(mCzInfo, 0));
    }
}
