/*
 * Shows a building's emergency-response plans as one list: four fixed plan rows built on the
 * device, merged with the plans the server returns. initData reads the GyInfo extra into info,
 * initView wires the recycler view and the add button, and initNet rebuilds the fixed rows, shows
 * them at once, then requests the server list for info.BuildingId. Server plans of types 1 to 4
 * update the matching fixed row, while type 5 plans are appended as extra rows. An EventBeans
 * event with code 10 reruns initNet to reload.
 */
package com.lantevo.gongyejianzhu.ui;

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

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.adapter.YingJiCuoShiAdapter;
import com.lantevo.gongyejianzhu.model.YingJiCuoShi;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GyYingJiCuoShiListAcitity extends PbBaseTitleActivity<GyInfo> {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;
    /**
     * Holds the four fixed plan rows in type order, so the plan of EmergencyType n sits at index n
     * - 1.
     */
    private List<YingJiCuoShi> list = new ArrayList<>();
    private YingJiCuoShiAdapter mAdapter;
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
        // initNet reads info.BuildingId, so info must be set here before initNet runs.
        info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        // Both pull gestures are turned off, so the list reloads only through initNet, including
        // through the code 10 event.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GyYingJiCuoShiListAcitity.this, GyAddYingJiCuoShiActivity.class);
                intent.putExtra("Info", AnJianTong.getInfoByT(info));
                startActivity(intent);
            }
        });
    }


    @Override
    public void initNet() {
        super.initNet();
        // Clearing both the list and the adapter first lets initNet run again on a reload without
        // duplicating the four fixed rows.
        list.clear();
        YingJiCuoShi t = new YingJiCuoShi();
        t.title = "火灾事故应急处置方案";
        t.EmergencyType = 1;

        YingJiCuoShi t2 = new YingJiCuoShi();
        t2.title = "煤气中毒事故应急处置方案";
        t2.EmergencyType = 2;

        YingJiCuoShi t3 = new YingJiCuoShi();
        t3.title = "触电事故应急处置方案";
        t3.EmergencyType = 3;

        YingJiCuoShi t4 = new YingJiCuoShi();
        t4.title = "高空坠物应急处置方案";
        t4.EmergencyType = 4;

        list.add(t);
        list.add(t2);
        list.add(t3);
        list.add(t4);
        mAdapter.clear();
        // The fixed rows are shown before the request returns, so the screen has content while the
        // server list is loading.
        mAdapter.addAll(list);

        appPresenter.getYingJiCuoShiList(info.BuildingId, new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                for (int i = 0; i < data.size(); i++) {
                    // Entries with an EmergencyType of 0 or below are skipped.
                    if (data.get(i).EmergencyType > 0) {
                        // Type 5 is a custom plan; types 1-4 fill in the fixed entries above
                        if (data.get(i).EmergencyType == 5) {
                            data.get(i).title = data.get(i).EmergencyTitle;
                            // contains and remove compare through YingJiCuoShi.equals; the entry
                            // is dropped from the local list and then added to the adapter as a
                            // new row.
                            if (list.contains(data.get(i))) {
                                list.remove(data.get(i));
                            }
                            mAdapter.add(data.get(i));

                        } else {
                            // The type picks the fixed row by index: EmergencyType 3 writes
                            // AddTime and EmergencyId into list.get(2), the electric shock row.
                            list.get(data.get(i).EmergencyType - 1).AddTime = data.get(i).AddTime;
                            list.get(data.get(i).EmergencyType - 1).EmergencyId = data.get(i).EmergencyId;
                        }
                    }
                }

                // One redraw after the loop shows the appended type 5 rows and any fixed rows
                // whose fields changed.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public GyInfo getInfo() {
        return (GyInfo) info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event code 10 triggers a reload; other codes are ignored.
        if (beans.event == 10) {
            initNet();
        }
    }
}
