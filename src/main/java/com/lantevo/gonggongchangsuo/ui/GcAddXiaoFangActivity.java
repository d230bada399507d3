/*
 * Updates the fire-equipment and maintenance records of a building, reusing the form logic of
 * PbAddXiaoFangActivity. initData reads the RoomId and XiaoFangSheBeiList extras, and initNet
 * hands that list to formatData after the base setup. Clicks add or remove maintenance rows in
 * llWeiBao, open GcXiaoFangSheShiActivity to add equipment, submit, or cancel. The two-argument
 * commitData sends the building id with both lists through AppPresenter.
 */
package com.lantevo.gonggongchangsuo.ui;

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
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.List;

public class GcAddXiaoFangActivity extends PbAddXiaoFangActivity  {
    private AppPresenter appPresenter = new AppPresenter();
    private String BuildingId;
    private XiaoFangSheBeiList sheBeiList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // The RoomId extra is kept as BuildingId, then sent with the update and forwarded to
            // GcXiaoFangSheShiActivity.
            BuildingId = getIntent().getStringExtra("RoomId");
            sheBeiList = (XiaoFangSheBeiList) getIntent().getSerializableExtra("XiaoFangSheBeiList");

        }
    }

    /**
     * 提交数据
     */
    @Override
    protected void commitData(List<XiaoFangSheBei> sheBeiList, List<XFWeiBaoModel> wbList) {
        appPresenter.updateXiaoFangSheSi(BuildingId, sheBeiList, wbList,
                new DialogObserver<Object>(this) {
                    @Override
                    public void onResponse(Object data) {
                        TSUtil.show("更新成功");
                        // Posts event code 2 after a successful update, then closes the screen.
                        EventBeans.crate(2).post();
                        finish();
                    }
                });
    }

    @Override
    public void initNet() {
        super.initNet();
        // Runs after super.initNet so formatData fills the form from the list passed in the
        // intent; a missing extra leaves sheBeiList null.
        formatData(sheBeiList);
    }


    @Override
    public void onClick(View v) {
        if (v == ivAdd) {
            Intent mIntent = new Intent(this, GcXiaoFangSheShiActivity.class);
            mIntent.putExtra("RoomId", BuildingId);
            startActivity(mIntent);
        } else if (v == ivAddItem) {
            // Each new row is added both to llWeiBao and to the end of wbViewList, so positions in
            // the two stay aligned.
            XiaoFangWeiBao weiBao = new XiaoFangWeiBao(this, llWeiBao);
            llWeiBao.addView(weiBao.getContentView());
            wbViewList.add(weiBao);
        } else if (v == ivRemoveItem) {
            // Removal stops at one remaining row and drops the last child view together with its
            // matching wbViewList entry.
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
