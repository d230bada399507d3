/*
 * Hosts the supervision pages for one building, read from the GyInfo extra along with ExamineType,
 * which defaults to 2. addFragment fills the inherited fragments list in page order: two check
 * lists from GyRouteUtils, then two GyBuMenJianGuanFragment pages. The last two differ only in
 * documentType, 1 or 2, and each gets ExamineType as its ReleaseType.
 */
package com.lantevo.gongyejianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.lantevo.gongyejianzhu.utils.GyRouteUtils;

public class GyBuMenJianGuanActivity extends PbBuMenJianGuanActivity {
    private GyInfo mGyInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
            ExamineType = getIntent().getIntExtra("ExamineType", 2);
        }
    }

    @Override
    protected void addFragment() {
            final GyBuMenJianGuanFragment monthFragment = new GyBuMenJianGuanFragment();
            final GyBuMenJianGuanFragment bigFragment = new GyBuMenJianGuanFragment();
            // Each fragment gets its own Bundle because setArguments keeps the Bundle it is given
            // rather than a copy of its contents.
            Bundle args = new Bundle();
            args.putSerializable("GyInfo", mGyInfo);
            args.putInt("documentType", 1);
            args.putInt("ReleaseType", ExamineType);
            monthFragment.setArguments(args);
            Bundle args2 = new Bundle();
            args2.putSerializable("GyInfo", mGyInfo);
            args2.putInt("documentType", 2);
            args2.putInt("ReleaseType", ExamineType);
            bigFragment.setArguments(args2);
            // The order of these four adds sets the page order the base class shows.
            fragments.add(GyRouteUtils.getGyCheckListFragment(mGyInfo, 1, ExamineType, -1));
            fragments.add(GyRouteUtils.getGyCheckListFragment(mGyInfo, 0, ExamineType, 1));
            fragments.add(monthFragment);
            fragments.add(bigFragment);
    }

    protected void toAddJianGuan() {
        // Passes GyInfo to the inherited launcher, so the add screen receives the building.
        toAddJianGuan(GyAddJianGuanActivity.class,"GyInfo",mGyInfo);
    }
}
