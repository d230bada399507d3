/*
 * Loads one self-inspection record by the ExamineId held in mZiChaInfo and renders its two item
 * lists as stacked group rows. The base class formatData is called on the response first, because
 * the loops that follow read ExamineList1 and ExamineList2. Each entry in those lists becomes one
 * EditDetailGroupItem, added to linear1 or linear2 respectively.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;
import com.lantevo.gongyeqiye.net.AppPresenter;

public class QyEditDetailActivity extends PbEditDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        // Rows are appended to whatever linear1 and linear2 already hold; nothing is cleared
        // before they are added.
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<QyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
                // Each entry is cast to RiChangJianChaItem, so both lists must hold only that
                // type.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    EditDetailGroupItem item = new EditDetailGroupItem(getAppActivity(), linear1);
                    item.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(item.getContentView());
                }
                for (int i = 0; i < ExamineList2.size(); i++) {
                    EditDetailGroupItem item = new EditDetailGroupItem(getAppActivity(), linear2);
                    item.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(item.getContentView());
                }
            }
        });
    }
}
