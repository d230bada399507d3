/*
 * Updates the fire facilities and maintenance entries for a building. initData reads the building
 * id from the "RoomId" extra and a prefilled XiaoFangSheBeiList. initNet passes that list to the
 * base class's formatData after the base setup. Clicks add or remove maintenance rows, open
 * YbXiaoFangSheShiActivity, submit or cancel. The two-list commitData sends the facilities and
 * maintenance models through AppPresenter, then posts event code 2 and closes.
 */
package com.lantevo.yibandanwei.ui;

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
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.List;

public class YbAddXiaoFangActivity extends PbAddXiaoFangActivity {

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * This field holds the intent's "RoomId" extra and is passed on under that same key.
     */
    private String BuildingId;
    private XiaoFangSheBeiList sheBeiList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent() != null) {
            BuildingId = getIntent().getStringExtra("RoomId");
            sheBeiList = (XiaoFangSheBeiList) getIntent().getSerializableExtra("XiaoFangSheBeiList");
        }
    }



    @Override
    protected void commitData(List<XiaoFangSheBei> siList, List<XFWeiBaoModel> weiBaoModels) {

        appPresenter.updateXiaoFangSheSi(BuildingId, siList, weiBaoModels, new DialogObserver<Object>(this) {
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
    public void onClick(View view) {
        if (view == ivAdd) {
            Intent intent = new Intent(this, YbXiaoFangSheShiActivity.class);
            intent.putExtra("RoomId", BuildingId);
            startActivity(intent);
        }else if (view == ivAddItem) {
            XiaoFangWeiBao xiaoFangWeiBao = new XiaoFangWeiBao(this, llWeiBao);
            llWeiBao.addView(xiaoFangWeiBao.getContentView());
            wbViewList.add(xiaoFangWeiBao);
        }else if (view == ivRemoveItem) {
            // At least one maintenance row is always kept. The last row's view and its wbViewList
            // entry are removed together, so the two stay aligned by index.
            if(llWeiBao.getChildCount() > 1) {
                llWeiBao.removeViewAt(llWeiBao.getChildCount() - 1);
                wbViewList.remove(wbViewList.size() - 1);
            }
        } else if (view == btJoin) {
            // This calls the inherited no-argument commitData. The two-list version above is the
            // one that sends data through AppPresenter.
            commitData();
        } else if (view == btCancle) {
            finish();
        }
    }
}
