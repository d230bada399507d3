/*
 * Loads one self-examination record by the inherited mZiChaInfo.ExamineId and renders it read-only
 * as ReportDetailGroupItem views. The response goes to the inherited formatData first.
 * ExamineList1, ExamineList2 and ExamineList3 are then rendered into linear1, linear2 and linear3
 * in that order, one view per item.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;

public class ZzReportDetailDetailActivity extends PbReportDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<JianZhuInfo>>(ZzReportDetailDetailActivity.this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // Must run before the three loops, since they read the lists formatData is handed
                // the data for.
                formatData(data);
                for (int i = 0; i < ExamineList1.size(); i++) {
                    ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear1);
                    // The cast requires every element of each list to be a RiChangJianChaItem.
                    item.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(item.getContentView());
                }

                for (int i = 0; i < ExamineList2.size(); i++) {
                    ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear2);
                    item.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(item.getContentView());
                }
                // The third group goes only to linear3. Rows are appended without clearing, so a
                // repeated initNet duplicates them.
                for (int i = 0; i < ExamineList3.size(); i++) {
                    ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear3);
                    item.setDate((RiChangJianChaItem) ExamineList3.get(i));
                    linear3.addView(item.getContentView());
                }

            }
        });
    }

}
