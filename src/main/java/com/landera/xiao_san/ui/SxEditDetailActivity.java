/*
 * Loads one self-inspection record by the ExamineId of the inherited mZiChaInfo and shows its
 * items as rows in two groups. The base class's formatData splits the reply into ExamineList1 and
 * ExamineList2. This class then adds one EditDetailGroupItem view per item to linear1 and linear2.
 */
package com.landera.xiao_san.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;
import com.landera.xiao_san.net.AppPresenter;

public class SxEditDetailActivity extends PbEditDetailActivity {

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
                // formatData must run first, because it fills the two lists the loops below read.
                formatData(data);

                for (int i = 0; i < ExamineList1.size(); i++) {
                    EditDetailGroupItem view = new EditDetailGroupItem(getAppActivity(),linear1);
                    // Each list entry is cast to RiChangJianChaItem before it is bound to its row
                    // view.
                    view.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(view.getContentView());
                }

                for (int i = 0; i < ExamineList2.size(); i++) {
                    EditDetailGroupItem view = new EditDetailGroupItem(getAppActivity(),linear2);
                    view.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(view.getContentView());
                }

            }
        });
    }
}
