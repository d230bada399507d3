/*
 * Lists the rooms of one building. The BuildingModel comes from the launching intent, and initNet
 * loads its rooms through AppPresenter.getBuildingRoom into a RoomAdapter. Both pull-to-refresh
 * and an EventBeans event with code 301 repeat that load. The building's routeUser flag decides
 * whether the add button is refused, and after each load every room inherits the flag when it is
 * set.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.TSUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.model.RoomModel;
import com.lantevo.lib_equipment.net.AppPresenter;
import com.lantevo.lib_equipment.ui.adapter.RoomAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RoomManageActivity extends AppActivity {

    private BuildingModel buildingModel;
    private AppPresenter appPresenter = new AppPresenter();
    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed to RoomAdapter at construction; the code here changes the rooms only through
     * roomAdapter.
     */
    private List<RoomModel> list = new ArrayList<>();
    private RoomAdapter roomAdapter;

    @Override
    protected void initTitle(DefTitleBar defTitleBar) {
        defTitleBar.setTitle("场所管理");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        if (getIntent() != null) {
            buildingModel = (BuildingModel) getIntent().getSerializableExtra("BuildingModel");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        roomAdapter = new RoomAdapter(this, list);
        recyclerView.setAdapter(roomAdapter);


        findViewById(R.id.ll_add_room).setOnClickListener(v -> {
            // When routeUser is set, adding is refused with the toast 没有权限新增; otherwise
            // CreateRoomActivity receives the building as the "BuildingModel" extra.
            if (!buildingModel.routeUser) {
                Intent intent = new Intent(this, CreateRoomActivity.class);
                intent.putExtra("BuildingModel", buildingModel);
                startActivity(intent);
            } else {
                TSUtil.show("没有权限新增");
            }
        });

        // Only pull-down refresh is enabled. It reruns initNet, which reloads the whole list
        // instead of paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refresh -> initNet());
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getBuildingRoom(buildingModel.BuildingId, new QuickObserver<List<RoomModel>>() {
            @Override
            public void onResponse(List<RoomModel> o) {
                // Calling clear before addAll replaces the list, so repeated refreshes or 301
                // events don't duplicate rooms; an empty response leaves the list empty.
                roomAdapter.clear();
                // Marks every room with routeUser when the building has it, so the flag travels
                // with each RoomModel; when the building's flag is false, the rooms keep the value
                // they arrived with.
                if (buildingModel.routeUser) {
                    for (RoomModel roomModel : o) {
                        roomModel.routeUser = true;
                    }
                }
                roomAdapter.addAll(o);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-to-refresh indicator once the request completes.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {
            case 301:
                initNet();
                break;
        }
    }
}
