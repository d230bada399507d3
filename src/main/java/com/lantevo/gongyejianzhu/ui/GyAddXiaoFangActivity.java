/*
 * Backs the facility and maintenance update form for one building, whose id and current
 * XiaoFangSheBeiList arrive as intent extras. initNet fills the inherited form from that list.
 * onClick adds or removes maintenance rows and handles the add, submit and cancel buttons. The
 * two-list commitData sends the equipment and maintenance models through AppPresenter, then posts
 * event 2 and closes.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.XFWeiBaoModel;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbAddXiaoFangActivity;
import com.valratro.lib_public.view.XiaoFangWeiBao;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.List;

public class GyAddXiaoFangActivity extends PbAddXiaoFangActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private String BuildingId;
    private XiaoFangSheBeiList sheBeiList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            BuildingId = getIntent().getStringExtra("BuildingId");
            sheBeiList = (XiaoFangSheBeiList) getIntent().getSerializableExtra("XiaoFangSheBeiList");
        }
    }

    @Override
    protected void commitData(List<XiaoFangSheBei> models, List<XFWeiBaoModel> wbModels) {
        appPresenter.updateXiaoFangSheSi(BuildingId, models, wbModels, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("更新成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }

    public void initNet() {
        super.initNet();
        // The form is filled from the list passed in the intent, not from a request made here; if
        // the extra was missing, null is handed to formatData.
        formatData(sheBeiList);
    }

    @Override
    public void onClick(View v) {
        if (v == ivAdd) {
            Intent intent = new Intent(this, GyXiaoFangSheShiActivity.class);
            // The building id travels under the key RoomId.
            intent.putExtra("RoomId", BuildingId);
            startActivity(intent);
        } else if (v == ivAddItem) {
            //追加维保
            XiaoFangWeiBao wb = new XiaoFangWeiBao(this, llWeiBao);
            llWeiBao.addView(wb.getContentView());
            // wbViewList is kept in step with llWeiBao's children, one entry per row, so both must
            // always change together.
            wbViewList.add(wb);
        } else if (v == ivRemoveItem) {
            // Removal stops at one remaining row: with 3 rows, two clicks leave 1 and a third
            // click does nothing.
            if (llWeiBao.getChildCount() > 1) {
                llWeiBao.removeViewAt(llWeiBao.getChildCount() - 1);
                wbViewList.remove(wbViewList.size() - 1);
            }
        } else if (v == btJoin) {
            // Calls the base class's no-argument commitData, not the two-list override above.
            commitData();
        } else if (v == btCancle) {
            finish();
        }
    }
}
