/*
 * Loads one self-examination record by its ExamineId and lists its items in two groups. After
 * formatData processes the response, each entry of ExamineList1 becomes an EditDetailGroupItem
 * view in linear1, and each entry of ExamineList2 becomes one in linear2.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

public class GgEditDetailActivity extends PbEditDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mZiChaInfo comes from the base class and must already hold the ExamineId when initNet
        // runs.
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId,new DialogObserver<RiChangJianCha<GgInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<GgInfo> data) {
                // This has to run before the loops, which read ExamineList1 and ExamineList2 right
                // after it.
                formatData(data);
                for (int i = 0; i < ExamineList1.size(); i++) {
                    // Each entry is cast to RiChangJianChaItem, so both lists must hold that type.
                    // Views are appended in list order.
                    EditDetailGroupItem ider = new EditDetailGroupItem(getAppActivity(), linear1);
                    ider.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(ider.getContentView());
                }
                for (int i = 0; i < ExamineList2.size(); i++) {
                    EditDetailGroupItem ider = new EditDetailGroupItem(getAppActivity(), linear2);
                    ider.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(ider.getContentView());
                }

            }
        });
    }
}
