/*
 * Shows a self-inspection report. initNet loads it by the base class's mZiChaInfo.ExamineId and
 * passes it to the base class's formatData. Each of the three item lists is then rendered into its
 * own container as ReportDetailGroupItem views: ExamineList1 into linear1, ExamineList2 into
 * linear2 and ExamineList3 into linear3. The initData override only calls the base.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;
import com.lantevo.gongyejianzhu.net.AppPresenter;

public class GyReportDetailDetailActivity extends PbReportDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<GyInfo>>(this) {
                    @Override
                    public void onResponse(RiChangJianCha data) {
                        // The loops read ExamineList1 to ExamineList3 right after formatData, so
                        // they render whatever state formatData leaves those lists in.
                        formatData(data);
                        // Each entry is cast to RiChangJianChaItem and gets its own group view,
                        // created against linear1 and then attached to it; an empty list adds
                        // nothing.
                        for (int i = 0; i < ExamineList1.size(); i++) {
                            ReportDetailGroupItem view = new ReportDetailGroupItem(getAppActivity(),linear1);
                            view.setDate((RiChangJianChaItem) ExamineList1.get(i));
                            linear1.addView(view.getContentView());
                        }
                        // Same per-entry rendering for the second list into linear2.
                        for (int i = 0; i < ExamineList2.size(); i++) {
                            ReportDetailGroupItem view = new ReportDetailGroupItem(getAppActivity(),linear2);
                            view.setDate((RiChangJianChaItem) ExamineList2.get(i));
                            linear2.addView(view.getContentView());
                        }
                        // Same per-entry rendering for the third list into linear3.
                        for (int i = 0; i < ExamineList3.size(); i++) {
                            ReportDetailGroupItem view = new ReportDetailGroupItem(getAppActivity(),linear3);
                            view.setDate((RiChangJianChaItem) ExamineList3.get(i));
                            linear3.addView(view.getContentView());
                        }
                    }
                });
    }
}
