/*
 * Supplies the two tab fragments of a self-check summary for the building taken from the intent.
 */
package com.obvelia.zhuzhai.ui;

import android.os.Bundle;

import com.obvelia.zhuzhai.utils.ZhuZhaiRouteUtils;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbZiChaHuiZongActivity;

public class ZiChaHuiZongActivity extends PbZiChaHuiZongActivity {
    private JianZhuInfo mJianZhuInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void addFragment() {
        // Both fragments are built from the same building and arguments except the last one, -1
        // then 1; the order they are added sets their order in fragmentList.
        fragmentList.add(ZhuZhaiRouteUtils.getCheckListFragment(mJianZhuInfo, 0, 3, -1));
        fragmentList.add(ZhuZhaiRouteUtils.getCheckListFragment(mJianZhuInfo, 0, 3, 1));
    }
}
