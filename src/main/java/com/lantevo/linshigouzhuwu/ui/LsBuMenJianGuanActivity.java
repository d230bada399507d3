/*
 * Supplies the tabs of the department-supervision screen for one building. There are four
 * fragments: two checklist fragments from LsRouteUtils and two LsBuMenJianGuanFragment instances
 * with documentType 1 and 2. All four receive the LsInfo and the ExamineType read from the intent.
 */
package com.lantevo.linshigouzhuwu.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.lantevo.linshigouzhuwu.utils.LsRouteUtils;

public class LsBuMenJianGuanActivity extends PbBuMenJianGuanActivity {

    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            mLsInfo = (LsInfo) getIntent().getSerializableExtra("LsInfo");
            // ExamineType falls back to 2 when the extra is absent.
            ExamineType = getIntent().getIntExtra("ExamineType",2);
        }
    }


    @Override
    protected void addFragment() {
        LsBuMenJianGuanFragment fragment1 = new LsBuMenJianGuanFragment();
        LsBuMenJianGuanFragment fragment2 = new LsBuMenJianGuanFragment();


        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("LsInfo", mLsInfo);
        bundle1.putInt("documentType",1);
        bundle1.putInt("ReleaseType",ExamineType);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("LsInfo", mLsInfo);
        bundle2.putInt("documentType",2);
        bundle2.putInt("ReleaseType",ExamineType);
        fragment2.setArguments(bundle2);


        // Order of adds is the tab order; the numeric arguments are passed to LsRouteUtils as they
        // stand.
        fragments.add(LsRouteUtils.getGgCheckListFragment(mLsInfo,1,ExamineType,-1));
        fragments.add(LsRouteUtils.getGgCheckListFragment(mLsInfo,0,ExamineType,1));
        // Both supervision fragments get the same LsInfo and ReleaseType and differ only in
        // documentType.
        fragments.add(fragment1);
        fragments.add(fragment2);

    }

    @Override
    protected void toAddJianGuan() {
        // The add screen receives the building under the "LsInfo" key.
        toAddJianGuan(LsAddJianGuanActivity.class,"LsInfo",mLsInfo);
    }
}
