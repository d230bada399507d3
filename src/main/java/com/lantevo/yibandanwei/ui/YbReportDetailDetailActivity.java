/*
 * Shows the details of one self-examination report. initNet fetches the report by
 * mZiChaInfo.ExamineId under a progress dialog and hands it to the parent's formatData. Each entry
 * of ExamineList1, ExamineList2 and ExamineList3 is then cast to RiChangJianChaItem, wrapped in a
 * ReportDetailGroupItem and appended, in list order, to linear1, linear2 or linear3.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbReportDetailDetailActivity extends PbReportDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<YbInfo>>(YbReportDetailDetailActivity.this) {
            @Override
            public void onResponse(RiChangJianCha<YbInfo> data) {
                // formatData runs before the loops, which read the ExamineList fields afterwards.
                formatData(data);
                // Each group keeps its own container. An empty list adds nothing to it, and rows
                // are appended after any existing children.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear1);
                    item.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(item.getContentView());
                }
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear2);
                    item.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(item.getContentView());
                }
                for (int i = 0; i < ExamineList3.size(); i++) {
                    ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear3);
                    item.setDate((RiChangJianChaItem) ExamineList3.get(i));
                    linear3.addView(item.getContentView());
                }
            }
        });
    }
}
