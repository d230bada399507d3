/*
 * Edits the fire-protection equipment and maintenance lists of one building on top of
 * PbAddXiaoFangActivity. initData reads the building id and an equipment list from the intent.
 * After the superclass setup, initNet pushes that list into the form through formatData. onClick
 * routes the buttons, and commitData sends both lists for the building to AppPresenter and closes
 * on success.
 */
package com.lantevo.gonggongjianzhu.ui;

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
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

public class GgAddXiaoFangActivity extends PbAddXiaoFangActivity{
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
    protected void commitData(List<XiaoFangSheBei> xiaoFangSheBeiList, List<XFWeiBaoModel> xfWeiBaoModelList) {
        appPresenter.updateXiaoFangSheSi(BuildingId, xiaoFangSheBeiList, xfWeiBaoModelList, new DialogObserver<Object>(this) {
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
        // sheBeiList is null when the intent lacked it, and it is passed to formatData unchanged.
        formatData(sheBeiList);
    }

    @Override
    public void onClick(View v) {
        if (v == ivAdd) {
            Intent intent = new Intent(this,GgXiaoFangSheShiActivity.class);
            // The building id travels under the key RoomId.
            intent.putExtra("RoomId",BuildingId);
            startActivity(intent);
        } else if (v == ivAddItem) {
            XiaoFangWeiBao xiaoFangWeiBao = new XiaoFangWeiBao(this, llWeiBao);
            llWeiBao.addView(xiaoFangWeiBao.getContentView());
            wbViewList.add(xiaoFangWeiBao);
        } else if (v == ivRemoveItem) {
            // This button never removes the last maintenance row. The view and its wbViewList
            // entry are dropped together, so index i in each still refers to the same row.
            if (llWeiBao.getChildCount() > 1) {
                llWeiBao.removeViewAt(llWeiBao.getChildCount() - 1);
                wbViewList.remove(wbViewList.size() - 1);
            }
        } else if (v == btJoin) {
            // Calls the inherited no-argument commitData, not the two-list override above.
            commitData();
        } else if (v == btCancle) {
            finish();
        }
    }
}
