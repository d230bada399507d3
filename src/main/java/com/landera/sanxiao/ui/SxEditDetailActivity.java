/*
 * Loads one self-examination record by the ExamineId of the inherited mZiChaInfo and hands it to
 * formatData. formatData fills ExamineList1 and ExamineList2. The screen then builds one
 * EditDetailGroupItem view per entry, putting the first list into linear1 and the second into
 * linear2.
 */
package com.landera.sanxiao.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;
import com.landera.sanxiao.net.AppPresenter;

public class SxEditDetailActivity extends PbEditDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    public void initNet() {
        super.initNet();
        // DialogObserver is given this activity, and the view building runs only inside
        // onResponse, after formatData.
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<SxInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<SxInfo> data) {
                formatData(data);
                // Rows are appended to linear1 as they are built; nothing here removes earlier
                // children.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    EditDetailGroupItem item = new EditDetailGroupItem(getAppActivity(), linear1);
                    // The cast expects every element formatData put in the list to be a
                    // RiChangJianChaItem; any other type throws ClassCastException.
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
