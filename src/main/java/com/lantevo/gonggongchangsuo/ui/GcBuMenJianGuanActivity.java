/*
 * Sets up the department supervision screen for a public place as four pages: two check lists from
 * GcRouteUtils followed by two GcBuMenJianGuanFragment pages for document types 1 and 2.
 * ExamineType comes from the intent, defaulting to 2, and every page receives it.
 */
package com.lantevo.gonggongchangsuo.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.lantevo.gonggongchangsuo.utils.GcRouteUtils;

public class GcBuMenJianGuanActivity extends PbBuMenJianGuanActivity {
    private GcInfo mGcInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mGcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
            ExamineType = getIntent().getIntExtra("ExamineType", 2);
        }
    }

    @Override
    protected void addFragment() {
        GcBuMenJianGuanFragment eight = new GcBuMenJianGuanFragment();
        GcBuMenJianGuanFragment nine = new GcBuMenJianGuanFragment();
        // Each fragment gets its own Bundle, so the two pages differ only in documentType.
        Bundle bundle = new Bundle();
        bundle.putSerializable("GcInfo", mGcInfo);
        bundle.putInt("documentType", 1);
        bundle.putInt("ReleaseType", ExamineType);
        eight.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("GcInfo", mGcInfo);
        bundle2.putInt("documentType", 2);
        bundle2.putInt("ReleaseType", ExamineType);
        nine.setArguments(bundle2);

        // The two check lists differ in the second and fourth arguments (1 and -1 versus 0 and 1),
        // whose meaning is set by GcRouteUtils.
        fragments.add(GcRouteUtils.getGcCheckListFragment(mGcInfo, 1, ExamineType, -1));
        fragments.add(GcRouteUtils.getGcCheckListFragment(mGcInfo, 0, ExamineType, 1));
        fragments.add(eight);

        fragments.add(nine);
    }
    @Override
    protected void toAddJianGuan() {
        // The add screen receives the same GcInfo under the GcInfo key.
        toAddJianGuan(GcAddJianGuanActivity.class, "GcInfo", mGcInfo);
    }
}
