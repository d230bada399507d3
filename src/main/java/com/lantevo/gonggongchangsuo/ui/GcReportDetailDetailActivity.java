/*
 * Shows the detail of a self-examination report. The record is fetched by mZiChaInfo.ExamineId and
 * handed to the base formatData. Each entry of ExamineList1, 2 and 3 then becomes a group view in
 * linear1, 2 and 3.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcReportDetailDetailActivity extends PbReportDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Adds nothing beyond the base initialisation.
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<GcInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<GcInfo> data) {
                // The three lists are only read after formatData has handled the response.
                formatData(data);
                ReportDetailGroupItem groupItem;
                // Every entry is cast to RiChangJianChaItem, so a list holding another type would
                // throw ClassCastException. The views are appended to what the container already
                // holds.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    groupItem = new ReportDetailGroupItem(getAppActivity(), linear1);
                    groupItem.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(groupItem.getContentView());
                }
                for (int i = 0; i < ExamineList2.size(); i++) {
                    groupItem = new ReportDetailGroupItem(getAppActivity(), linear2);
                    groupItem.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(groupItem.getContentView());
                }
                for (int i = 0; i < ExamineList3.size(); i++) {
                    groupItem = new ReportDetailGroupItem(getAppActivity(), linear3);
                    groupItem.setDate((RiChangJianChaItem) ExamineList3.get(i));
                    linear3.addView(groupItem.getContentView());
                }
            }
        });
    }
}
