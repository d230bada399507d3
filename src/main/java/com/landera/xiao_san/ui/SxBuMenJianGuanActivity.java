/*
 * Department supervision screen for one room. It reads the room and an ExamineType, which is 2
 * when the extra is missing, and fills the inherited fragments list with four pages. The first two
 * pages are check lists from SxRouteUtils, and the last two are SxBuMenJianGuanFragment instances
 * for documentType 1 and 2. All four receive ExamineType, and the last two receive it as
 * ReleaseType. Adding a record opens SxAddJianGuanActivity with the same SxInfo.
 */
package com.landera.xiao_san.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.landera.xiao_san.utils.SxRouteUtils;

/**
 * 部门的监管记录
 */
public class SxBuMenJianGuanActivity extends PbBuMenJianGuanActivity {

    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if(getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");

            ExamineType = getIntent().getIntExtra("ExamineType", 2);
        }

    }

    @Override
    protected void addFragment() {
        // These two fragments are created first but added last, so they become the third and
        // fourth pages.
        SxBuMenJianGuanFragment fragment1 = new SxBuMenJianGuanFragment();
        SxBuMenJianGuanFragment fragment2 = new SxBuMenJianGuanFragment();

        Bundle arg1 = new Bundle();
        arg1.putSerializable("SxInfo", mSxInfo);
        arg1.putInt("documentType", 1);
        arg1.putInt("ReleaseType", ExamineType);

        fragment1.setArguments(arg1);

        Bundle arg2 = new Bundle();
        arg2.putSerializable("SxInfo", mSxInfo);
        arg2.putInt("documentType", 2);
        arg2.putInt("ReleaseType", ExamineType);

        fragment2.setArguments(arg2);

        fragments.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 1, ExamineType, -1));
        fragments.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 0, ExamineType, 1));

        fragments.add(fragment1);
        fragments.add(fragment2);
    }

    @Override
    protected void toAddJianGuan() {
        toAddJianGuan(SxAddJianGuanActivity.class, "SxInfo", mSxInfo);
    }
}
