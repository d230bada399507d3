/*
 * Loads one self-examination record by the inherited mZiChaInfo.ExamineId and renders its items as
 * editable group views. The response goes to the inherited formatData first, and only then are
 * ExamineList1 and ExamineList2 read. Each item's view is appended to linear1 or linear2
 * respectively.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;

public class ZzEditDetailActivity extends PbEditDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<JianZhuInfo>>(ZzEditDetailActivity.this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                // Must run before the loops, since they read the lists formatData is handed the
                // data for.
                formatData(data);
                for (int i = 0; i < ExamineList1.size(); i++) {
                    EditDetailGroupItem item = new EditDetailGroupItem(getAppActivity(), linear1);
                    // The cast requires every element of ExamineList1 to be a RiChangJianChaItem.
                    item.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    // Views are only appended and linear1 is never cleared here, so a second
                    // initNet call would add a second set of rows.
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
