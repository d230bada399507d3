/*
 * Fills the base screen's fragment list with two check-list fragments for the enterprise passed in
 * the intent.
 */
package com.lantevo.gongyeqiye.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;
import com.lantevo.gongyeqiye.utils.QyRouteUtils;

public class QyZiChaHuiZongActivity extends PbZiChaHuiZongActivity {
    private QyInfo mQyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mQyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void addFragment() {
        // Both fragments share the enterprise, 0 and 3, and differ only in the last argument, -1
        // then 1. mQyInfo must be read in initData before this runs.
        fragmentList.add(QyRouteUtils.getQyCheckListFragment(mQyInfo, 0, 3, -1));
        fragmentList.add(QyRouteUtils.getQyCheckListFragment(mQyInfo, 0, 3, 1));
    }
}
