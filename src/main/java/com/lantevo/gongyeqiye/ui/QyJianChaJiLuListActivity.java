/*
 * Shows the shared check-record list for the QyInfo passed in the intent, as a single fragment
 * built by QyRouteUtils and added to the base class's fragmentList.
 */
package com.lantevo.gongyeqiye.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.lantevo.gongyeqiye.utils.QyRouteUtils;

public class QyJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private QyInfo mQyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base setup runs first. With no QyInfo extra this field stays null, and addFragment
        // hands that null to the fragment.
        mQyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(QyRouteUtils.getQyCheckListFragment(mQyInfo, 0));
    }
}
