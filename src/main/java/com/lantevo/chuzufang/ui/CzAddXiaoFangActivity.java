/*
 * Edit screen for the fire-safety equipment and maintenance records of a rental room, built on the
 * shared PbAddXiaoFangActivity. It reads the room id and a serialized XiaoFangSheBeiList from the
 * intent, and fills the inherited form from that list once initNet runs. On submit it sends the
 * equipment and maintenance lists through AppPresenter. Its click handler adds or removes
 * maintenance rows and opens CzXiaoFangSheShiActivity to add equipment.
 */
package com.lantevo.chuzufang.ui;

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
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

/**
 * 出租房 登记/编辑消防页面
 */
public class CzAddXiaoFangActivity extends PbAddXiaoFangActivity {
    private AppPresenter appPresenter = new AppPresenter();
    private XiaoFangSheBeiList sheBeiList;
    /**
     * Holds the value of the "RoomId" extra; it is the id sent with the update and passed on to
     * the equipment screen.
     */
    private String BuildingId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (getIntent() != null) {
            BuildingId = getIntent().getStringExtra("RoomId");
            sheBeiList = (XiaoFangSheBeiList) getIntent().getSerializableExtra("XiaoFangSheBeiList");
        }
    }

    @Override
    protected void commitData(List<XiaoFangSheBei> list, List<XFWeiBaoModel> wbList) {
        appPresenter.updateXiaoFangSheSi(BuildingId, list, wbList, new DialogObserver<Object>(this) {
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
        // The form is filled from the list passed in by the caller.
        formatData(sheBeiList);
    }

    @Override
    public void onClick(View v) {
        if (v == ivAdd) {
            Intent intent = new Intent(this, CzXiaoFangSheShiActivity.class);
            intent.putExtra("RoomId", BuildingId);
            startActivity(intent);
        } else if (v == ivAddItem) {
            XiaoFangWeiBao bao = new XiaoFangWeiBao(this, llWeiBao);
            llWeiBao.addView(bao.getContentView());
            wbViewList.add(bao);
        } else if (v == ivRemoveItem) {
            // A row is removed only while more than one remains. The layout child and the
            // wbViewList entry are dropped together so they stay aligned.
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
