/*
 * Supplies room-specific parts to PbBuMenJianGuanActivity. It reads the room and ExamineType from
 * the intent, fills the inherited fragments list in a fixed order, and points the add action at
 * SxAddJianGuanActivity with the same room.
 */
package com.landera.sanxiao.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.landera.sanxiao.utils.SxRouteUtils;

public class SxBuMenJianGuanActivity extends PbBuMenJianGuanActivity {
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
            // ExamineType falls back to 2 when the extra is absent. It is passed as the release
            // type to all four fragments.
            ExamineType=getIntent().getIntExtra("ExamineType",2);
        }
    }

    @Override
    protected void addFragment() {
        SxBuMenJianGuanFragment riZhiFragment = new SxBuMenJianGuanFragment();
        SxBuMenJianGuanFragment xueXiFragment = new SxBuMenJianGuanFragment();
        Bundle riZhiBundle = new Bundle();
        riZhiBundle.putSerializable("SxInfo", mSxInfo);
        riZhiBundle.putInt("documentType", 1);
        riZhiBundle.putInt("ReleaseType", ExamineType);
        riZhiFragment.setArguments(riZhiBundle);
        Bundle xueXiBundle = new Bundle();
        xueXiBundle.putSerializable("SxInfo", mSxInfo);
        xueXiBundle.putInt("documentType", 2);
        xueXiBundle.putInt("ReleaseType", ExamineType);
        xueXiFragment.setArguments(xueXiBundle);

        // The page order is fixed: two check-list fragments from SxRouteUtils with different
        // argument pairs, then the two SxBuMenJianGuanFragment pages with documentType 1 and 2.
        // The fragments' indexes in this list follow that order.
        fragments.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 1, ExamineType, -1));
        fragments.add(SxRouteUtils.getSxCheckListFragment(mSxInfo, 0, ExamineType, 1));
        fragments.add(riZhiFragment);
        fragments.add(xueXiFragment);
    }

    @Override
    protected void toAddJianGuan() {
        toAddJianGuan(SxAddJianGuanActivity.class, "SxInfo", mSxInfo);
    }
}
