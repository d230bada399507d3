/*
 * Supplies the building and the fragment list for PbBuMenJianGuanActivity. initData reads the
 * building and the inherited ExamineType from the intent. addFragment builds four fragments, and
 * each of them receives that type. toAddJianGuan opens AddJianGuanActivity for the building.
 */
package com.obvelia.zhuzhai.ui;

import android.os.Bundle;

import com.obvelia.zhuzhai.utils.ZhuZhaiRouteUtils;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;

public class BuMenJianGuanActivity extends PbBuMenJianGuanActivity {

    private JianZhuInfo mJianZhuInfo;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
         if (getIntent()!=null){
             mJianZhuInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
             // ExamineType falls back to 2 when the extra is missing.
             ExamineType =  getIntent().getIntExtra("ExamineType",2);
         }
    }

    @Override
    protected void addFragment() {
        BuMenJianGuanFragment fragment1 = new BuMenJianGuanFragment();
        BuMenJianGuanFragment fragment2 = new BuMenJianGuanFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("JianZhuInfo",mJianZhuInfo);
        bundle1.putInt("documentType",1);
        bundle1.putInt("ReleaseType",ExamineType);
        fragment1.setArguments(bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("JianZhuInfo",mJianZhuInfo);
        bundle2.putInt("documentType",2);
        bundle2.putInt("ReleaseType",ExamineType);
        fragment2.setArguments(bundle2);

        // The fragments are added in this order: first the two from ZhuZhaiRouteUtils, with 1 and
        // then 0 as the second argument, then the BuMenJianGuanFragment pair with documentType 1
        // and 2. Every one of them carries the same building and ExamineType.
        fragments.add(ZhuZhaiRouteUtils.getCheckListFragment(mJianZhuInfo,1,ExamineType,-1));
        fragments.add(ZhuZhaiRouteUtils.getCheckListFragment(mJianZhuInfo,0,ExamineType,-1));
        fragments.add(fragment1);
        fragments.add(fragment2);
    }

    @Override
    protected void toAddJianGuan() {
         toAddJianGuan(AddJianGuanActivity.class,"JianZhuInfo",mJianZhuInfo);
    }


}
