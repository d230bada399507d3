/*
 * Loads one self-inspection record by mZiChaInfo.ExamineId and renders it as three grouped
 * sections. The response goes first to formatData, and then ExamineList1, ExamineList2 and
 * ExamineList3 are read. Each entry becomes a ReportDetailGroupItem whose content view is appended
 * to linear1, linear2 or linear3 in turn.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyReportDetailDetailActivity extends PbReportDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Only delegates, because mZiChaInfo is read in initNet and must be set by then.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<QyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // formatData runs before the loops so the three lists are read after this response
                // has been applied.
                formatData(data);
                //根据数据结构添加数据
                for (int i = 0; i < ExamineList1.size(); i++) {
                    // Each item is built with its target container as parent and its view is added
                    // by hand. Views are only appended here, never removed, so the containers grow
                    // with every response handled.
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
