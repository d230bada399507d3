/*
 * Shows the detail of a public building's self-inspection report. initNet fetches the report by
 * mZiChaInfo.ExamineId and lets the inherited formatData split it. It then turns each item of
 * ExamineList1, ExamineList2 and ExamineList3 into a ReportDetailGroupItem row in linear1, linear2
 * and linear3 respectively.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbReportDetailActivity;
import com.valratro.lib_public.view.ReportDetailGroupItem;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

/**
 * <pre>
 *     @desc : 公共建筑自查人员上报详情
 * </pre>
 */
public class GgReportDetailDetailActivity extends PbReportDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Adds nothing to the parent's initData.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    /**
     * 自查检查项目的id获取检查项目
     */
    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<GgInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // The three loops read ExamineList1 to 3 after this call, so formatData must have
                // filled them. Each item is cast to RiChangJianChaItem.
                formatData(data);

                // Rows are appended to whatever the containers already hold; nothing is removed
                // first.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    // Each row is built against its target container and then added to it: list 1
                    // to linear1, and so on.
                    ReportDetailGroupItem view = new ReportDetailGroupItem(getAppActivity(), linear1);
                    view.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(view.getContentView());
                }
                for (int i = 0; i < ExamineList2.size(); i++) {
                    ReportDetailGroupItem view = new ReportDetailGroupItem(getAppActivity(), linear2);
                    view.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(view.getContentView());
                }
                for (int i = 0; i < ExamineList3.size(); i++) {
                    ReportDetailGroupItem view = new ReportDetailGroupItem(getAppActivity(), linear3);
                    view.setDate((RiChangJianChaItem) ExamineList3.get(i));
                    linear3.addView(view.getContentView());
                }
            }
        });
    }
}
