/*
 * Supervision screen for one room that fills the base class's fragments list with four pages in a
 * fixed order. The first two are check lists built by CzRouteUtils. The last two are
 * CzBuMenJianGuanFragment pages for documentType 1 and 2. The room and ExamineType come from the
 * launching intent and are passed to every page. The add action opens CzAddJianGuanActivity with
 * the room.
 */
package com.lantevo.chuzufang.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.lantevo.chuzufang.utils.CzRouteUtils;

/**
 * 部门监管
 *
 */
public class CzBuMenJianGuanActivity extends PbBuMenJianGuanActivity {

    private CzInfo mCzInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mCzInfo = (CzInfo) getIntent().getSerializableExtra("CzInfo");
            // ExamineType defaults to 2 when the extra is missing; every fragment receives it, as
            // ReleaseType in the bundles or as an argument to CzRouteUtils.
            ExamineType = getIntent().getIntExtra("ExamineType", 2);
        }
    }

    @Override
    protected void addFragment() {
        CzBuMenJianGuanFragment fragment4 = new CzBuMenJianGuanFragment();
        CzBuMenJianGuanFragment fragment5 = new CzBuMenJianGuanFragment();

        Bundle bundle4 = new Bundle();
        bundle4.putSerializable("CzInfo", mCzInfo);
        bundle4.putInt("documentType", 1);
        bundle4.putInt("ReleaseType", ExamineType);
        fragment4.setArguments(bundle4);
        Bundle bundle5 = new Bundle();
        bundle5.putSerializable("CzInfo", mCzInfo);
        bundle5.putInt("documentType", 2);
        bundle5.putInt("ReleaseType", ExamineType);
        fragment5.setArguments(bundle5);


        // The order of these four adds sets the page order in fragments, so reordering them moves
        // the pages.
        fragments.add(CzRouteUtils.getCzCheckListFragment(mCzInfo, 1, ExamineType, -1));
        fragments.add(CzRouteUtils.getCzCheckListFragment(mCzInfo, 0, ExamineType, 1));
        fragments.add(fragment4);
        fragments.add(fragment5);

    }

    @Override
    protected void toAddJianGuan() {
        toAddJianGuan(CzAddJianGuanActivity.class, "CzInfo", mCzInfo);
    }
}
