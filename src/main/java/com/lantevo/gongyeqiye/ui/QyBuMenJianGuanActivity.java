/*
 * Sets up the department-supervision screen for one enterprise by filling the inherited fragments
 * list with four pages. Every page shares the enterprise info and the ExamineType read from the
 * Intent.
 */
package com.lantevo.gongyeqiye.ui;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanActivity;
import com.lantevo.gongyeqiye.utils.QyRouteUtils;

/**
 * 部门监管
 */
public class QyBuMenJianGuanActivity extends PbBuMenJianGuanActivity {
    private QyInfo mQyInfo; //企业信息

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mQyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
            // ExamineType falls back to 2 when the extra is missing.
            ExamineType = getIntent().getIntExtra("ExamineType",2);
        }
    }

    @Override
    protected void addFragment() {
        QyBuMenJianGuanFragment action = new QyBuMenJianGuanFragment();
        QyBuMenJianGuanFragment check = new QyBuMenJianGuanFragment();
        Bundle bundle0 = new Bundle();
        // Each document page gets its own Bundle; the two Bundles differ only in documentType, 1
        // for the first page and 2 for the second.
        bundle0.putSerializable("QyInfo", mQyInfo);
        bundle0.putInt("documentType", 1);
        bundle0.putInt("ReleaseType", ExamineType);
        action.setArguments(bundle0);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("QyInfo", mQyInfo);
        bundle1.putInt("documentType", 2);
        bundle1.putInt("ReleaseType", ExamineType);
        check.setArguments(bundle1);
        // Pages are added in this order: the two check-list fragments built by QyRouteUtils, then
        // the document lists for documentType 1 and 2.
        fragments.add(QyRouteUtils.getQyCheckListFragment(mQyInfo,1,ExamineType,-1));
        fragments.add(QyRouteUtils.getQyCheckListFragment(mQyInfo,0,ExamineType,1));
        fragments.add(action);
        fragments.add(check);
    }

    @Override
    protected void toAddJianGuan() {
        // Hands the enterprise to the add screen under the "QyInfo" key.
        toAddJianGuan(QyAddJianGuanActivity.class,"QyInfo",mQyInfo);
    }
}
