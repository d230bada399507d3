/*
 * Shows the shared check-record list for the LsInfo passed in the intent, as a single fragment
 * built by LsRouteUtils and added to the base class's fragmentList.
 */
package com.lantevo.linshigouzhuwu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.lantevo.linshigouzhuwu.utils.LsRouteUtils;

public class LsJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base setup runs first. With no LsInfo extra this field stays null, and addFragment
        // hands that null to the fragment.
        mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(LsRouteUtils.getGyCheckListFragment(mLsInfo, 0));
    }
}
