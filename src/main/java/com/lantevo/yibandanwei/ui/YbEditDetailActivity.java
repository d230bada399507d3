/*
 * Loads one self-examination record and shows its items as editable group rows. The request uses
 * mZiChaInfo.ExamineId, so the base class must have set mZiChaInfo before initNet runs. Inherited
 * formatData splits the response into ExamineList1 and ExamineList2. Each entry then becomes an
 * EditDetailGroupItem appended to linear1 or linear2 respectively.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;
import com.lantevo.yibandanwei.net.AppPresenter;

public class YbEditDetailActivity extends PbEditDetailActivity {
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<YbInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha data) {
                formatData(data);
                // Creates one row per item, built against its own container and appended without
                // clearing. A second response would therefore add a second set of rows.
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
