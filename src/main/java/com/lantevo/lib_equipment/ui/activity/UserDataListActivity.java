/*
 * Shows the current user's bound devices in a pull-to-refresh list with paging turned off.
 * initData reads a BuildingModel from the intent extra "BuildingModel", and initView wires the
 * list and the refresh listener. initNet fetches the whole list in one request, replaces the
 * adapter contents and switches the loading layout between its content and empty states.
 * Pull-to-refresh and an EventBus event with code 301 both reload through initNet.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.UserDevicesModel;
import com.lantevo.lib_equipment.net.AppPresenter;
import com.lantevo.lib_equipment.ui.adapter.UserDevicesAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter route path that other modules use to open this screen.
 */
@Route(path = "/lib_equipment/equipment_user_data/")
public class UserDataListActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private UserDevicesAdapter roomAdapter;
    private List<UserDevicesModel> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Null when the intent or its "BuildingModel" extra is absent.
     */
    private BuildingModel buildingModel;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("我的设备");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_user_date_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            // getSerializableExtra returns null for a missing key, and the cast then leaves
            // buildingModel null.
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(UserDataListActivity.this, com.test.basislibrary.R.drawable.base_width_line_tran));
        roomAdapter = new UserDevicesAdapter(this, list);
        recyclerView.setAdapter(roomAdapter);

        // The whole device list comes in one response, so only pull-down refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                initNet();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // getUserBinding takes no page or building argument; each call returns the complete list.
        appPresenter.getUserBinding(new QuickObserver<List<UserDevicesModel>>() {
            @Override
            public void onResponse(List<UserDevicesModel> data) {
                // drop the previous result so a reload doesn't duplicate items
                roomAdapter.clear();
                // A null or empty result shows the empty state. The adapter was already cleared
                // above, so no stale rows stay behind it.
                if (data != null && data.size() != 0) {
                    mLoadingLayout.showContent();
                    roomAdapter.addAll(data);
                } else {
                    mLoadingLayout.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-down indicator once the request finishes.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        // An event with code 301 reloads the list through the same path as a pull-down refresh.
        if (eventBeans.event == 301) {
            initNet();
        }
    }
}
