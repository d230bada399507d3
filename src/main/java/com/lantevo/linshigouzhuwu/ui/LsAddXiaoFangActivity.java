/*
 * Edits the XiaoFangSheBei and XFWeiBaoModel lists of one building, identified by the "BuildingId"
 * extra. initNet fills the inherited form from the XiaoFangSheBeiList passed in the intent through
 * formatData. onClick adds or removes XiaoFangWeiBao rows, opens LsXiaoFangSheShiActivity, submits
 * or closes. commitData sends both lists with updateXiaoFangSheSi; on success it shows a toast,
 * posts event 2 and finishes.
 */
package com.lantevo.linshigouzhuwu.ui;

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
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

public class LsAddXiaoFangActivity extends PbAddXiaoFangActivity {
    private AppPresenter appPresenter = new AppPresenter();

    private String BuildingId;
    private XiaoFangSheBeiList sheBeiList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            BuildingId = getIntent().getStringExtra("BuildingId");
            // The prepared list arrives with the intent, and initNet hands it to formatData.
            sheBeiList = (XiaoFangSheBeiList) getIntent().getSerializableExtra("XiaoFangSheBeiList");
        }
    }

    @Override
    protected void commitData(List<XiaoFangSheBei> xiaoFangSheBeiList, List<XFWeiBaoModel> xfWeiBaoList) {
        appPresenter.updateXiaoFangSheSi(BuildingId, xiaoFangSheBeiList, xfWeiBaoList, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("更新成功");
                EventBeans.crate(2).post();
                finish();
            }
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        // Runs after the base initNet, so the form is filled from the intent list at that point.
        formatData(sheBeiList);
    }


    @Override
    public void onClick(View v) {
        if (v == ivAdd) {
            Intent intent = new Intent(this, LsXiaoFangSheShiActivity.class);
            // The building id is passed under the key "RoomId".
            intent.putExtra("RoomId",BuildingId);
            startActivity(intent);
        } else if (v == ivAddItem) {
            XiaoFangWeiBao weiBao = new XiaoFangWeiBao(this, llWeiBao);
            llWeiBao.addView(weiBao.getContentView());
            // llWeiBao children and wbViewList are changed together in the same order, so row n of
            // the layout and entry n of the list always match.
            wbViewList.add(weiBao);
        } else if (v == ivRemoveItem) {
            // At least one row is kept. With a single row left, the remove click does nothing.
            if (llWeiBao.getChildCount() > 1) {
                llWeiBao.removeViewAt(llWeiBao.getChildCount() - 1);
                wbViewList.remove(wbViewList.size() - 1);
            }
        } else if (v == btJoin) {
            commitData();
        } else if (v == btCancle) {
            finish();
        }
    }
}
