/*
 * Shows the emergency plans for one room. initNet first loads four fixed plans with EmergencyType
 * 1 to 4 into list and the adapter, so they appear before the request returns. It then fetches the
 * room's saved plans and merges them: types 1 to 4 fill in their fixed entry, and type 5 entries
 * are appended as extra plans. Refresh and load-more are both disabled, so reloads come only from
 * initNet being called again, as on EventBeans event 10.
 */
package com.lantevo.chuzufang.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.adapter.YingJiCuoShiAdapter;
import com.lantevo.chuzufang.model.YingJiCuoShi;
import com.lantevo.chuzufang.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CzYingJiCuoShiListAcitity extends PbBaseTitleActivity<CzInfo> {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;

    private YingJiCuoShiAdapter mAdapter;

    private List<YingJiCuoShi> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("应急预案");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        // The adapter starts from its own empty list; the entries of list are added to it only by
        // addAll in initNet.
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");


        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CzYingJiCuoShiListAcitity.this, CzAddYingJiCuoShiActivity.class);
                intent.putExtra("CzInfo", info);
                startActivity(intent);

            }
        });


    }


    @Override
    public void initNet() {
        super.initNet();
        // Every reload rebuilds the fixed entries as new objects, so AddTime and EmergencyId from
        // an earlier response do not carry over.
        list.clear();
        YingJiCuoShi yingJiCuoShi = new YingJiCuoShi();
        yingJiCuoShi.title = "火灾事故应急处置方案";
        yingJiCuoShi.EmergencyType = 1;

        YingJiCuoShi yingJiCuoShi1 = new YingJiCuoShi();
        yingJiCuoShi1.title = "煤气中毒事故应急处置方案";
        yingJiCuoShi1.EmergencyType = 2;

        YingJiCuoShi yingJiCuoShi2 = new YingJiCuoShi();
        yingJiCuoShi2.title = "触电事故应急处置方案";
        yingJiCuoShi2.EmergencyType = 3;

        YingJiCuoShi yingJiCuoShi3 = new YingJiCuoShi();
        yingJiCuoShi3.title = "高空坠物应急处置方案";
        yingJiCuoShi3.EmergencyType = 4;

        // The add order must match EmergencyType: type n is looked up at index n - 1 in the
        // response handler.
        list.add(yingJiCuoShi);
        list.add(yingJiCuoShi1);
        list.add(yingJiCuoShi2);
        list.add(yingJiCuoShi3);

        // Clearing first keeps repeated initNet calls from showing the fixed plans twice.
        mAdapter.clear();
        mAdapter.addAll(list);

        appPresenter.getYingJiCuoShiList(info.RoomId, new DialogObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                //EmergencyType=5 的是新添加的预案，追加到列表；否则把详情填入对应的固定预案
                for (int i = 0; i < data.size(); i++) {
                    int emergencyType = data.get(i).EmergencyType;
                    // Types of zero or below are skipped entirely.
                    if (emergencyType> 0) {
                        if (emergencyType==5) {//新添加的预案
                            //替换掉标题
                            data.get(i).title = data.get(i).EmergencyTitle;
                            if (list.contains(data.get(i))) {
                                list.remove(data.get(i));
                            }
                            // Appended after the four fixed plans, in response order.
                            mAdapter.add(data.get(i));
                        } else {
                            // For example, a saved plan with EmergencyType 3 writes its AddTime
                            // and EmergencyId onto list.get(2), the electric shock plan; this
                            // lookup holds for types 1 to 4 only. These are the same objects
                            // handed to mAdapter.addAll, and notifyDataSetChanged below redraws
                            // them.
                            list.get(emergencyType - 1).AddTime = data.get(i).AddTime;
                            list.get(emergencyType - 1).EmergencyId = data.get(i).EmergencyId;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

            }
        });
    }




    public CzInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        switch (beans.event) {
            // Event code 10 reloads the whole list; other codes are ignored.
            case 10:
                initNet();
                break;
        }
    }

}
