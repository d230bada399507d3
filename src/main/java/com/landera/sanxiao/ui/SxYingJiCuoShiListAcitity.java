/*
 * Lists emergency plans for one site. Three fixed plan entries are shown at once, then the server
 * list for the site's RoomId is merged in. Server entries of types 1 to 3 copy their time and id
 * onto the matching fixed entry, while type 4 entries are custom plans added after them. The add
 * button opens the add-plan screen, and an event 10 on the bus rebuilds the whole list.
 */
package com.landera.sanxiao.ui;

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

import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.landera.sanxiao.R;
import com.landera.sanxiao.adapter.YingJiCuoShiAdapter;
import com.landera.sanxiao.model.YingJiCuoShi;
import com.landera.sanxiao.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxYingJiCuoShiListAcitity extends PbBaseTitleActivity<SxInfo> {
    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private YingJiCuoShiAdapter mAdapter;

    /**
     * Holds the three fixed plan entries at index EmergencyType - 1, an order the merge in initNet
     * relies on.
     */
    private List<YingJiCuoShi> list = new ArrayList();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("应急预案");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // info is inherited from the base activity; initNet reads its RoomId and the add button
        // forwards it, so the launching intent must carry SxInfo.
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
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
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this,
                com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new YingJiCuoShiAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        // Pull-to-refresh and load-more are both off; the list reloads only through initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        //点击添加应急预案
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SxYingJiCuoShiListAcitity.this, SxAddYingJiCuoShiActivity.class);
                intent.putExtra("SxInfo", info);
                startActivity(intent);

            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        // Clearing first keeps repeated calls from piling up duplicate fixed entries.
        list.clear();
        YingJiCuoShi info1 = new YingJiCuoShi();
        info1.title = "火灾事故应急处置方案";
        info1.EmergencyType = 1;

        YingJiCuoShi info6 = new YingJiCuoShi();
        info6.title = "煤气中毒事故应急处置方案";
        info6.EmergencyType = 2;

        YingJiCuoShi info7 = new YingJiCuoShi();
        info7.title = "触电事故应急处置方案";
        info7.EmergencyType = 3;

        list.add(info1);
        list.add(info6);
        list.add(info7);
        mAdapter.clear();
        mAdapter.addAll(list);
        // The fixed entries are put into the adapter before this request is made, so they are on
        // screen whatever the response.
        appPresenter.getYingJiCuoShiList(info.RoomId, new QuickObserver<List<YingJiCuoShi>>(this) {
            @Override
            public void onResponse(List<YingJiCuoShi> data) {
                for (int i = 0; i < data.size(); i++) {
                    // Entries with EmergencyType 0 or below are skipped.
                    if (data.get(i).EmergencyType > 0) {
                        // Custom plans use EmergencyTitle as their display title and are added to
                        // the adapter after the fixed entries.
                        if (data.get(i).EmergencyType == 4) {
                            data.get(i).title = data.get(i).EmergencyTitle;

                            if (list.contains(data.get(i))) {
                                list.remove(data.get(i));
                            }
                            mAdapter.add(data.get(i));
                        } else {
                            // Example: a server entry with EmergencyType 2 updates list index 1,
                            // the gas-poisoning plan, copying its AddTime and EmergencyId.
                            list.get(data.get(i).EmergencyType - 1).AddTime = data.get(i).AddTime;
                            list.get(data.get(i).EmergencyType - 1).EmergencyId = data.get(i).EmergencyId;
                        }
                    }
                }
                // A single refresh after the loop redraws the adapter once for all merged entries.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public SxInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Event 10 repeats the whole load, clearing and rebuilding both the fixed entries and the
        // adapter.
        if (event.event == 10) {
            initNet();
        }
    }
}
