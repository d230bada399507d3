/*
 * Shows the details of one self-check report. initNet fetches the report by ExamineId and lets the
 * inherited formatData split it into ExamineList1 to ExamineList3, and each list is rendered into
 * its own container.
 */
package com.landera.sanxiao.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;
import com.landera.sanxiao.net.AppPresenter;

public class SxReportDetailDetailActivity extends PbReportDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle bundle) {
        // Adds nothing to the base class's setup.
        super.initData(bundle);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId,
                new DialogObserver<RiChangJianCha<SxInfo>>(this) {
                    @Override
                    public void onResponse(RiChangJianCha<SxInfo> info) {
                        // Must run before the loops, because the three lists it fills are what
                        // they iterate.
                        formatData(info);
                        // Builds one ReportDetailGroupItem per entry, in list order: two entries
                        // in ExamineList1 become two views in linear1. The views are appended to
                        // whatever each container already holds.
                        for (int i = 0; i < ExamineList1.size(); i++) {
                            ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear1);
                            item.setDate(ExamineList1.get(i));
                            linear1.addView(item.getContentView());
                        }
                        for (int i = 0; i < ExamineList2.size(); i++) {
                            ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear2);
                            item.setDate(ExamineList2.get(i));
                            linear2.addView(item.getContentView());
                        }
                        for (int i = 0; i < ExamineList3.size(); i++) {
                            ReportDetailGroupItem item = new ReportDetailGroupItem(getAppActivity(), linear3);
                            item.setDate(ExamineList3.get(i));
                            linear3.addView(item.getContentView());
                        }
                    }
                });
    }
}
