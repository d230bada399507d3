/*
 * Lists a general unit's inspection records by reading the YbInfo passed in the starting intent
 * and adding one fragment built from it through YbRouteUtils.
 */
package com.lantevo.yibandanwei.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.lantevo.yibandanwei.utils.YbRouteUtils;

public class YbJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private YbInfo mYbInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Null when the starting intent has no "YbInfo" extra, and addFragment then passes that
        // null on.
        mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(YbRouteUtils.getGcCheckListFragment(mYbInfo, 0));
    }
}
