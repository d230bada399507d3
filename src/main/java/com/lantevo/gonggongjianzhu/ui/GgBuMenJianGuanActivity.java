/*
 * Supplies the four pages of the inherited department-supervision screen for one building: two
 * check lists from GgRouteUtils and two GgBuMenJianGuanFragment lists. Every page gets the same
 * GgInfo and ExamineType, and ExamineType defaults to 2 when the intent omits it.
 */
package com.lantevo.gonggongjianzhu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.lantevo.gonggongjianzhu.utils.GgRouteUtils;

public class GgBuMenJianGuanActivity extends PbBuMenJianGuanActivity{
    private GgInfo mGgInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGgInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
            ExamineType = getIntent().getIntExtra("ExamineType", 2);
        }
    }

    @Override
    protected void addFragment() {
        GgBuMenJianGuanFragment newFragment = new GgBuMenJianGuanFragment();
        GgBuMenJianGuanFragment hisFragment = new GgBuMenJianGuanFragment();

        // The two supervision pages differ only in documentType: 1 here and 2 for the history page
        // below.
        Bundle newBundle = new Bundle();
        newBundle.putSerializable("GgInfo", mGgInfo);
        newBundle.putInt("documentType", 1);
        newBundle.putInt("ReleaseType",ExamineType);
        newFragment.setArguments(newBundle);

        Bundle hisBundle = new Bundle();
        hisBundle.putSerializable("GgInfo", mGgInfo);
        hisBundle.putInt("documentType", 2);
        hisBundle.putInt("ReleaseType",ExamineType);
        hisFragment.setArguments(hisBundle);


        // The order of adding is the page order; these two calls differ in their second and last
        // arguments.
        fragments.add(GgRouteUtils.getGgCheckListFragment(mGgInfo, 1,ExamineType, -1));
        fragments.add(GgRouteUtils.getGgCheckListFragment(mGgInfo, 0,ExamineType, 1));
        fragments.add(newFragment);
        fragments.add(hisFragment);
    }
    @Override
    protected void toAddJianGuan() {
        // The add screen receives the building under the key GgInfo.
        toAddJianGuan(GgAddJianGuanActivity.class, "GgInfo", mGgInfo);
    }
}
