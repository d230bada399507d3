/*
 * Sets up a four-page screen for one YbInfo: it reads the YbInfo and ExamineType from the
 * launching intent, then fills the inherited fragments list with two fragments from YbRouteUtils
 * followed by two YbBuMenJianGuanFragment pages that differ only in documentType.
 */
package com.lantevo.yibandanwei.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.lantevo.yibandanwei.utils.YbRouteUtils;

public class YbBuMenJianGuanActivity extends PbBuMenJianGuanActivity {

    private YbInfo mYbInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mYbInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
            // Falls back to 2 when the intent carries no ExamineType; without an intent the
            // inherited value is kept.
            ExamineType = getIntent().getIntExtra("ExamineType", 2);
        }
    }

    @Override
    protected void addFragment() {
        YbBuMenJianGuanFragment fragment1 = new YbBuMenJianGuanFragment();
        YbBuMenJianGuanFragment fragment2 = new YbBuMenJianGuanFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("YbInfo", mYbInfo);
        bundle1.putInt("documentType", 1);
        bundle1.putInt("ReleaseType", ExamineType);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("YbInfo", mYbInfo);
        bundle2.putInt("documentType", 2);
        bundle2.putInt("ReleaseType", ExamineType);
        fragment2.setArguments(bundle2);


        // Pages are added in this order, so the two YbRouteUtils fragments come first and
        // documentType 1 comes before documentType 2.
        fragments.add(YbRouteUtils.getYbCheckListFragment(mYbInfo, 1, ExamineType, -1));
        fragments.add(YbRouteUtils.getYbCheckListFragment(mYbInfo, 0, ExamineType, 1));
        fragments.add(fragment1);
        fragments.add(fragment2);
    }

    @Override
    protected void toAddJianGuan() {
            toAddJianGuan(YbAddJianGuanActivity.class, "YbInfo", mYbInfo);
    }

    ;
}
