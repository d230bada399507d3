/*
 * Shows a self-inspection report. initNet fetches it by the inherited mZiChaInfo.ExamineId, and
 * formatData from PbReportDetailActivity processes the result. Each entry of ExamineList1 to
 * ExamineList3 then becomes a ReportDetailGroupItem, appended to linear1, linear2 or linear3 in
 * list order.
 */
package com.landera.xiao_san.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;
import com.landera.xiao_san.net.AppPresenter;

public class SxReportDetailDetailActivity extends PbReportDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<SxInfo> data) {
                formatData(data);

                // These loops depend on formatData having filled the three lists first. Each
                // element is cast to RiChangJianChaItem, so the lists must hold only that type.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    // Each group item is built with its target container and then added to that
                    // container explicitly; the same pattern repeats for the second and third
                    // lists.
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
