/*
 * Shows one daily self-examination record. initNet fetches it by mZiChaInfo.ExamineId through a
 * dialog-showing observer and hands it to formatData. It then appends one EditDetailGroupItem per
 * entry of ExamineList1 into linear1 and one per entry of ExamineList2 into linear2, keeping each
 * list's order.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiChangJianChaItem;
import com.valratro.lib_public.ui.PbEditDetailActivity;
import com.valratro.lib_public.view.EditDetailGroupItem;
import com.lantevo.gongyejianzhu.net.AppPresenter;

//日常检查详情
public class GyEditDetailActivity extends PbEditDetailActivity {

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only delegates. mZiChaInfo, used in initNet, comes from the base class.
        super.initData(savedInstanceState);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExamineInfo(mZiChaInfo.ExamineId, new DialogObserver<RiChangJianCha<GyInfo>>(this) {
            @Override
            public void onResponse(RiChangJianCha<GyInfo> data) {
                formatData(data);
                // An empty list adds no rows. The container is not cleared first, so each response
                // appends to whatever it already holds.
                for (int i = 0; i < ExamineList1.size(); i++) {
                    EditDetailGroupItem editDetailGroupItem1 = new EditDetailGroupItem(getAppActivity(), linear1);
                    // Each element is cast to RiChangJianChaItem, so both lists must hold only
                    // that type.
                    editDetailGroupItem1.setDate((RiChangJianChaItem) ExamineList1.get(i));
                    linear1.addView(editDetailGroupItem1.getContentView());
                }
                for (int i = 0; i < ExamineList2.size(); i++) {
                    EditDetailGroupItem editDetailGroupItem2 = new EditDetailGroupItem(getAppActivity(), linear2);
                    editDetailGroupItem2.setDate((RiChangJianChaItem) ExamineList2.get(i));
                    linear2.addView(editDetailGroupItem2.getContentView());
                }
            }
        });
    }

}
