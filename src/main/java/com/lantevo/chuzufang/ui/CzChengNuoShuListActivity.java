/*
 * Lists the pledges recorded for one room and guarantees that a fire-safety pledge row (PledgeType
 * 1) is always shown. When the server has none, it inserts a blank placeholder with no PledgeId.
 * The list is loaded only by initNet, which runs again whenever event 18 arrives;
 * CzChengNuoShuDefaultActivity posts that event after a save. The title-bar add icon opens
 * CzAddChengNuoShuActivity with the same room info.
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
import com.lantevo.chuzufang.adapter.ChengNuoShuAdapter;
import com.lantevo.chuzufang.model.ChengNuoShu;
import com.lantevo.chuzufang.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CzChengNuoShuListActivity extends PbBaseTitleActivity<CzInfo> {

    private TextView tvContent;
    /**
     * Backing list handed to the adapter at construction.
     */
    private List<ChengNuoShu> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView    recyclerView;
    private ChengNuoShuAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar mTitleBar) {
        super.initTitle(mTitleBar);
        mTitleBar.setTitle("消防安全承诺书");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
        }
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }


    @Override
    protected void initView(View mRootView) {

        super.initView(mRootView);

        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ChengNuoShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        // Pull-to-refresh and load-more are both off, so only initNet and event 18 reload the
        // rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");

        // ivAdd is not declared here; it is inherited from PbBaseTitleActivity.
        ivAdd.setOnClickListener(view -> {
            Intent intent = new Intent(this,CzAddChengNuoShuActivity.class);
            intent.putExtra("CzInfo", info);
            startActivity(intent);
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();

        // Needs info from the CzInfo extra; RoomId selects the room's pledges.
        appPresenter.getChengNuoShuList(info.RoomId, new DialogObserver<List<ChengNuoShu>>(this) {
            @Override
            public void onResponse(List<ChengNuoShu> data) {
                mAdapter.clear();
                if (data != null) {
                    boolean is = false;
                    // Every type-1 entry gets the fire-safety title, and the flag records whether
                    // at least one exists.
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).PledgeType == 1) {
                            data.get(i).PledgeTitle = "消防安全承诺书";
                            is = true;
                        }
                    }
                    mAdapter.addAll(data);
                    // For example, if the server returns two pledges of other types, a blank
                    // type-1 row is inserted at index 0, giving three rows with the placeholder on
                    // top.
                    if (!is) {
                        ChengNuoShu data1 = new ChengNuoShu();
                        data1.PledgeType = 1;
                        data1.PledgeTitle = "消防安全承诺书";
                        mAdapter.add(0, data1);
                    }
                } else {
                    // A null response still yields the single placeholder row.
                    ChengNuoShu data1 = new ChengNuoShu();
                    data1.PledgeType = 1;
                    data1.PledgeTitle = "消防安全承诺书";
                    mAdapter.add(data1);
                }
            }
        });

    }


    public CzInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Any other event code is ignored.
        if (beans.event == 18) {
            initNet();
        }
    }
}
