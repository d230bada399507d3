/*
 * List screen for one building's inspections, with a single fragment. initData reads the
 * "JianZhuInfo" extra. addFragment asks ZhuZhaiRouteUtils for the check-list fragment for that
 * building, passing 0, so initData has to run before addFragment.
 */
package com.obvelia.zhuzhai.ui;

import android.os.Bundle;

import com.obvelia.zhuzhai.utils.ZhuZhaiRouteUtils;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbJianChaJiLuListActivity;

public class JianChaJiLuListActivity extends PbJianChaJiLuListActivity {

    private JianZhuInfo mJianZhuInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void addFragment() {
        fragmentList.add(ZhuZhaiRouteUtils.getCheckListFragment(mJianZhuInfo, 0));
    }

}
