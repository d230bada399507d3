/*
 * Edits the fire-equipment and maintenance records of a room, on top of the shared
 * PbAddXiaoFangActivity form. It reads the room id and a serialized equipment list from the
 * launching intent, and initNet passes that list to the inherited formatData. Submission goes
 * through AppPresenter.updateXiaoFangSheSi; on success it shows a toast, posts event 2 and closes.
 * Clicks either open the equipment picker for the same room or add and remove maintenance rows.
 */
package com.landera.sanxiao.ui;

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
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

public class SxAddXiaoFangActivity extends PbAddXiaoFangActivity {
    /**
     * Holds the "RoomId" extra. It is used both as the room key for the update call and as the
     * value forwarded to SxXiaoFangSheShiActivity.
     */
    private String BuildingId;
    private AppPresenter appPresenter=new AppPresenter();
    private XiaoFangSheBeiList  sheBeiList;
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            BuildingId=getIntent().getStringExtra("RoomId");
            // Stays null if the intent carries no "XiaoFangSheBeiList"; that null is then passed
            // to formatData in initNet.
            sheBeiList=(XiaoFangSheBeiList) getIntent().getSerializableExtra("XiaoFangSheBeiList");
        }
    }

    @Override
    protected void commitData(List<XiaoFangSheBei> xiaoFangSheBeiList, List<XFWeiBaoModel> wbList) {
        // The room id comes from the intent, and the two lists come from the caller. The inherited
        // no-argument commitData reaches this overload.
        appPresenter.updateXiaoFangSheSi(BuildingId,xiaoFangSheBeiList, wbList, new DialogObserver<Object>(this) {
            @Override
            public void onResponse( Object data) {
                TSUtil.show("更新成功");
                // Event 2 lets subscribed screens react to the update before this screen closes.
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
        // The buttons are inherited views, so they are matched by reference rather than by id.
        if(v==ivAdd){
            Intent intent=new Intent(this,SxXiaoFangSheShiActivity.class);
            intent.putExtra("RoomId",BuildingId);
            startActivity(intent);
        }else if (v==ivAddItem){
            // Each new row is added both to llWeiBao and to wbViewList, so the view order and the
            // list order stay index-aligned.
            XiaoFangWeiBao weiBao=new XiaoFangWeiBao(this,llWeiBao);
            llWeiBao.addView(weiBao.getContentView());
            wbViewList.add(weiBao);
        }else if (v==ivRemoveItem){
            // At least one maintenance row always remains. With exactly one child the click does
            // nothing. Otherwise the last view and the last list entry are removed together.
            if(llWeiBao.getChildCount()>1){
                llWeiBao.removeViewAt(llWeiBao.getChildCount()-1);
                wbViewList.remove(wbViewList.size()-1);
            }
        }else if (v==btJoin){
            commitData();
        }else if (v==btCancle){
            finish();
        }
    }
}
