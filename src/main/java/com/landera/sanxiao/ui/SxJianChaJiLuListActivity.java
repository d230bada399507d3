/*
 * Shows the inspection-record list for one SxInfo: initData reads it from the intent extra
 * "SxInfo", and addFragment then adds the single fragment SxRouteUtils builds from it with a
 * second argument of 0.
 */
package com.landera.sanxiao.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;
import com.landera.sanxiao.utils.SxRouteUtils;

public class SxJianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 0));
    }
}
