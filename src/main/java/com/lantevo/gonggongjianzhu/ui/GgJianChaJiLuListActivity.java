/*
 * Reads a GgInfo extra in initData and, in addFragment, adds the single fragment
 * GgRouteUtils.getGyCheckListFragment builds from it with argument 0.
 */
package com.lantevo.gonggongjianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.lantevo.gonggongjianzhu.utils.GgRouteUtils;

public class GgJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private GgInfo mGgInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // addFragment reads this, so initData must run first; a missing extra passes null on.
        mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(GgRouteUtils.getGyCheckListFragment(mGgInfo, 0));
    }
}
