/*
 * Loads one self-examination record by mZiChaInfo.ExamineId. When the response arrives, it passes
 * the data to formatData and then appends one EditDetailGroupItem view to linear1 for each
 * ExamineList1 entry and to linear2 for each ExamineList2 entry. Rows are added to the layouts in
 * list order.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

public class GcEditDetailActivity extends PbEditDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<GcInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // Called before the loops, so ExamineList1 and ExamineList2 are read only after
                // this response has been handed over.
                formatData(data);
                for (int i = 0; i < ExamineList1.size(); i++) {
                    // Each entry gets its own group view, created against its target layout and
                    // cast to RiChangJianChaItem before binding. Three entries give three appended
                    // rows.
                    EditDetailGroupItem gitem = new EditDetailGroupItem(getAppActivity(), linear1);
                    gitem.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(gitem.getContentView());
                }
                for (int i = 0; i < ExamineList2.size(); i++) {
                    EditDetailGroupItem gitem = new EditDetailGroupItem(getAppActivity(), linear2);
                    gitem.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(gitem.getContentView());
                }
            }
        });
    }

}
