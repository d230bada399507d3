/*
 * Specialises PbAddXiaoFangActivity for a building whose id comes from the intent. The inherited
 * form is pre-filled from a XiaoFangSheBeiList extra, and the two-list commitData override sends
 * the devices and maintenance entries for that building. Click handling adds or removes
 * maintenance rows. On success event 2 is posted and the screen closes.
 */
package com.obvelia.zhuzhai.ui;

import alan.event.EventBeans;
import alan.presenter.DialogObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.XFWeiBaoModel;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.ui.PbAddXiaoFangActivity;
import com.valratro.lib_public.view.XiaoFangWeiBao;

import java.util.List;

public class NewAddXiaoFangActivity extends PbAddXiaoFangActivity {

    private String BuildingId;
    private XiaoFangSheBeiList sheBeiList;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            BuildingId = getIntent().getStringExtra("BuildingId");
            // Either extra may be missing; both then stay null and are passed on to the presenter
            // and formatData.
            sheBeiList = (XiaoFangSheBeiList) getIntent().getSerializableExtra("XiaoFangSheBeiList");
        }
    }

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void commitData(List<XiaoFangSheBei> xiaoFangSheBeis, List<XFWeiBaoModel> xfWeiBaoModels) {
        // The two lists come from the inherited form, and BuildingId decides which building is
        // updated.
        appPresenter.updateXiaoFangSheSi(BuildingId, xiaoFangSheBeis, xfWeiBaoModels, new DialogObserver<Object>(this) {
            @Override
            public void onResponse(Object data) {
                TSUtil.show("更新成功");
                EventBeans.crate(2).post();
                NewAddXiaoFangActivity.this.finish();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        // Fills the form from the list passed in the intent, after the base network setup.
        formatData(sheBeiList);
    }

    @Override
    public void onClick(View v) {
        // ivAdd opens XiaoFangSheShiActivity for the same building instead of adding a row here.
        if (v == ivAdd) {
            Intent intent = new Intent(this, XiaoFangSheShiActivity.class);
            intent.putExtra("BuildingId", BuildingId);
            startActivity(intent);
        } else if (v == ivAddItem) {
            // The view and its wrapper are appended together, so the children of llWeiBao and
            // wbViewList stay index-aligned.
            XiaoFangWeiBao xiaoFangWeiBao = new XiaoFangWeiBao(this, llWeiBao);
            llWeiBao.addView(xiaoFangWeiBao.getContentView());
            wbViewList.add(xiaoFangWeiBao);

        } else if (v == ivRemoveItem) {
            // At least one row is kept: with three rows the last is removed, leaving two, and with
            // one row nothing happens.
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
