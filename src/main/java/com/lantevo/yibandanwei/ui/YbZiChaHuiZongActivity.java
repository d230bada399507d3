/*
 * Builds the self-check summary screen's two fragments from the intent's "YbInfo" extra. Both come
 * from YbRouteUtils.getYbCheckListFragment and differ only in the last argument: -1 for the first
 * and 1 for the second.
 */
package com.lantevo.yibandanwei.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.lantevo.yibandanwei.utils.YbRouteUtils;

public class YbZiChaHuiZongActivity extends PbZiChaHuiZongActivity {

    private YbInfo mYbInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(YbRouteUtils.getYbCheckListFragment(mYbInfo, 0, 3, -1));
        fragmentList.add(YbRouteUtils.getYbCheckListFragment(mYbInfo, 0, 3, 1));
    }
}
