/*
 * Shows the fire-prevention notices for one public place and makes sure a type 1 notice is always
 * listed first when the server returns none. initData reads the GcInfo from the launching intent.
 * initView builds the list and wires the add button to the add screen. initNet then fetches the
 * notices by that GcInfo's RoomId and fills the adapter, so initData must run before initNet. An
 * event with code 18 repeats the fetch.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.adapter.FangHuoGongYueAdapter;
import com.lantevo.gonggongchangsuo.model.FangHuoGongYue;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GcFangHuoGongYueListActivity extends PbBaseTitleActivity<GcInfo> {

    private HFRecyclerView recyclerView;
    /**
     * Handed to the adapter in initView and cleared at the start of every fetch.
     */
    private List<FangHuoGongYue> list = new ArrayList<>();
    private FangHuoGongYueAdapter mAdapter;

    private SmartRefreshLayout refreshLayout;

    private TextView tvContent;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar tvTitle1) {
        super.initTitle(tvTitle1);
        tvTitle1.setTitle("防火公告");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            // Stays null if the intent has no GcInfo extra, and initNet then fails on info.RoomId.
            info= (GcInfo) getIntent().getSerializableExtra("GcInfo");
        }
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new FangHuoGongYueAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the list reloads only when initNet is
        // called again, for example by the event 18 handler.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");

        // The add screen gets the same GcInfo, so a new notice is created for the same room.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GcFangHuoGongYueListActivity.this,GcAddFangHuoGongYueActivity.class);
                intent.putExtra("GcInfo", info);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getFangHuoGongYueList(info.RoomId, new QuickObserver<List<FangHuoGongYue>>(this) {
            @Override
            public void onResponse(List<FangHuoGongYue> data) {
                // The adapter is emptied inside the callback, so repeated reloads replace the rows
                // instead of appending to them.
                mAdapter.clear();
                if(data!=null){

                    // Scans every returned notice for NoticeType 1; one match is enough.
                    boolean isTypeOne=false;
                    for(int i=0;i<data.size();i++){
                        if(data.get(i).NoticeType==1){
                            isTypeOne=true;
                        }
                    }

                    mAdapter.addAll(data);
                    // Example: the server returns types 2 and 3, so a local "防火公告" entry of type 1
                    // is inserted at position 0 and the rows become 1, 2, 3.
                    if(!isTypeOne){
                        FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
                        fangHuoGongYue.NoticeType=1;
                        fangHuoGongYue.NoticeTitle="防火公告";
                        mAdapter.add(0,fangHuoGongYue);
                    }
                }else{
                    // A null response still shows one row: the local type 1 "防火公告" entry.
                    FangHuoGongYue fangHuoGongYue = new FangHuoGongYue();
                    fangHuoGongYue.NoticeType=1;
                    fangHuoGongYue.NoticeTitle="防火公告";
                    mAdapter.add(fangHuoGongYue);
                }
            }
        });
    }

    /**
     * Returns the GcInfo read in initData, or null if the intent carried none.
     */
    public GcInfo getInfo() {
        return info;
    }


    @Subscribe
    public void onEvent(EventBeans event) {
        // Only event 18 triggers a reload, and each reload fetches the whole list again.
        if(event.event==18){
            initNet();
        }
    }

}
