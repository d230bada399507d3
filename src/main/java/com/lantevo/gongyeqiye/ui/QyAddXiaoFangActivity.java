/*
 * Edits the fire equipment and maintenance entries of a building on the inherited fire-safety
 * form. initData reads the building id from the "RoomId" extra and an existing equipment list.
 * initNet passes that list to the inherited formatData. onClick routes the add, add-row,
 * remove-row, submit and cancel buttons. The two-list commitData sends everything through the
 * presenter, then posts event 2 and closes.
 */
package com.lantevo.gongyeqiye.ui;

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
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.List;

public class QyAddXiaoFangActivity extends PbAddXiaoFangActivity {

    private AppPresenter appPresenter = new AppPresenter();
    private String BuildingId;
    private XiaoFangSheBeiList sheBeiList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null){
            // The building id is carried in the Intent under the key "RoomId", and is sent on as
            // "RoomId" when the equipment screen is opened.
            BuildingId = getIntent().getStringExtra("RoomId");
            sheBeiList = (XiaoFangSheBeiList)getIntent().getSerializableExtra("XiaoFangSheBeiList");
        }
    }

    @Override
    protected void commitData(List<XiaoFangSheBei> sheBeiList, List<XFWeiBaoModel> weiBaoList) {
        appPresenter.updateXiaoFangSheSi(BuildingId,sheBeiList, weiBaoList, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object info) {
                TSUtil.show("更新成功");
                EventBeans.crate(2).post();
                finish();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // formatData is called after the inherited initNet with the list from the Intent, which
        // may be null if no extra was passed.
        formatData(sheBeiList);
    }

    @Override
    public void onClick(View v) {
        if (v == ivAdd){
            Intent intent = new Intent(this,QyXiaoFangSheShiActivity.class);
            intent.putExtra("RoomId",BuildingId);
            startActivity(intent);
        }else if(v == ivAddItem){
            // Each new maintenance row is added both to the layout and to wbViewList, keeping the
            // two in the same order.
            XiaoFangWeiBao weiBao = new XiaoFangWeiBao(this,llWeiBao);
            llWeiBao.addView(weiBao.getContentView());
            wbViewList.add(weiBao);
        }else if(v == ivRemoveItem){
            // A row is removed only while more than one remains, so at least one row always stays.
            // The last view and the last list entry are dropped together to keep the two lists
            // aligned.
            if(llWeiBao.getChildCount() > 1){
                llWeiBao.removeViewAt(llWeiBao.getChildCount()-1);
                wbViewList.remove(wbViewList.size() - 1);
            }
        }else if(v == btJoin){
            // This calls the inherited no-argument commitData, not the two-list override above.
            commitData();
        }else if(v == btCancle){
            finish();
        }
    }
}
