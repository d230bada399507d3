/*
 * Edits the fire equipment and maintenance entries of one building on top of the base equipment
 * screen. initData reads the building id from the "RoomId" extra along with a prefilled equipment
 * list, and initNet passes that list to the inherited formatData. The two-argument commitData
 * sends the edited lists through AppPresenter. On success it shows a toast, posts event code 2 and
 * closes. Clicks open SxXiaoFangSheShiActivity for the same id, add or remove maintenance rows,
 * submit, or cancel.
 */
package com.landera.xiao_san.ui;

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
import com.landera.xiao_san.net.AppPresenter;

import java.util.List;

public class SxAddXiaoFangActivity extends PbAddXiaoFangActivity {

    private AppPresenter appPresenter = new AppPresenter();

    private String BuildingId;
    private XiaoFangSheBeiList sheBeiList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent() != null) {
            BuildingId = getIntent().getStringExtra("RoomId");
            sheBeiList = (XiaoFangSheBeiList)getIntent().getSerializableExtra("XiaoFangSheBeiList");

        }
    }

    @Override
    protected void commitData(List<XiaoFangSheBei> sheBeiList, List<XFWeiBaoModel> xfWeiBaoModels) {

        appPresenter.updateXiaoFangSheSi(BuildingId, sheBeiList, xfWeiBaoModels, new DialogObserver<Object>(this) {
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

        formatData(sheBeiList);

    }

    @Override
    public void onClick(View v) {

        if(v == ivAdd) {
            Intent intent = new Intent(this, SxXiaoFangSheShiActivity.class);
            intent.putExtra("RoomId", BuildingId);
            startActivity(intent);
        } else if(v == ivAddItem) {
            XiaoFangWeiBao xiaoFangWeiBao = new XiaoFangWeiBao(this, llWeiBao);

            llWeiBao.addView(xiaoFangWeiBao.getContentView());

            // Each new row is tracked in wbViewList next to its view, and both only grow at the
            // end.
            wbViewList.add(xiaoFangWeiBao);
        } else if(v == ivRemoveItem) {
            // At least one maintenance row always stays, because removal happens only while more
            // than one view exists. For example, three rows become two, but one row stays one.
            if(llWeiBao.getChildCount() > 1) {
                llWeiBao.removeViewAt(llWeiBao.getChildCount()-1);

                // The last wbViewList entry is dropped together with the last view, so the list
                // and the layout's children stay in step.
                wbViewList.remove(wbViewList.size()-1);
            }

        } else if(v == btJoin) {
            commitData();
        } else if(v == btCancle) {
            finish();
        }

    }

}
