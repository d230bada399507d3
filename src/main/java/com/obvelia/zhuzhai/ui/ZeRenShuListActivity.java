/*
 * Shows the responsibility documents of one building and makes sure the list always holds at least
 * one DutyType 1 entry titled "安全责任书". initData reads the building from the "JianZhuInfo" intent
 * extra into the inherited info field. initView builds the list with both pull gestures turned
 * off. initNet fetches the documents by info.BuildingId and rebuilds the adapter. The add button
 * opens AddZeRenShuActivity for the same building, and event code 18 runs initNet again, which is
 * the only way this screen reloads.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.adapter.ZeRenShuAdapter;
import com.obvelia.zhuzhai.model.ZeRenShu;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ZeRenShuListActivity extends PbBaseTitleActivity<JianZhuInfo> {

    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private ZeRenShuAdapter mAdapter;
    /**
     * Backing list handed to ZeRenShuAdapter in initView; initNet empties it before each request.
     */
    private List<ZeRenShu> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全责任书");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet reads info.BuildingId, so this screen expects the extra to be present.
        if (getIntent() != null)
            info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ZeRenShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        // With refresh and load-more both off, the list changes only through initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        tvContent.setText("标题");
        // ivAdd is inherited from the base title activity; the current building is passed on under
        // the same extra key.
        ivAdd.setOnClickListener((view) -> {
            Intent intent = new Intent(ZeRenShuListActivity.this, AddZeRenShuActivity.class);
            intent.putExtra("JianZhuInfo", info);
            startActivity(intent);
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        list.clear();
        appPresenter.getZeRenShuList(info.BuildingId, new QuickObserver<List<ZeRenShu>>(ZeRenShuListActivity.this) {
            @Override
            public void onResponse(List<ZeRenShu> data) {
                // Clearing on response makes every reload replace the list rather than append to
                // it.
                mAdapter.clear();
                // Records whether the server sent any DutyType 1 entry.
                boolean exits = false;
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        // Every DutyType 1 entry gets the fixed title, so several such entries all
                        // show the same title.
                        if (data.get(i).DutyType == 1) {
                            exits = true;
                            data.get(i).DutyTitle = "安全责任书";
                        }
                    }
                    mAdapter.addAll(data);
                    // Example: the server returns entries of types 2 and 3, so a placeholder of
                    // type 1 is inserted at index 0, ahead of both.
                    if (!exits) {
                        ZeRenShu item = new ZeRenShu();
                        item.DutyType = 1;
                        item.DutyTitle = "安全责任书";
                        mAdapter.add(0, item);
                    }
                } else {
                    // Null data leaves the placeholder as the only row.
                    ZeRenShu item = new ZeRenShu();
                    item.DutyType = 1;
                    item.DutyTitle = "安全责任书";
                    mAdapter.add(item);
                }
            }
        });
    }

    public JianZhuInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans event) {
        // Only code 18 triggers a reload; every other event code is ignored.
        if (event.event == 18) {
            initNet();
        }
    }
}
