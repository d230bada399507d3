/*
 * Shows the shared check-record list for the GyInfo passed in the intent, as a single fragment
 * built by GyRouteUtils and added to the base class's fragmentList.
 */
package com.lantevo.gongyejianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.lantevo.gongyejianzhu.utils.GyRouteUtils;

public class GyJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private GyInfo mGyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base setup runs first. With no GyInfo extra this field stays null, and addFragment
        // hands that null to the fragment.
        mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(GyRouteUtils.getGyCheckListFragment(mGyInfo, 0));
    }
}
