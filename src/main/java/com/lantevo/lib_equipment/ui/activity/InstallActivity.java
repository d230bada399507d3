/*
 * Shows a paged list of buildings, 20 per page, and can be opened by its route path.
 * Pull-to-refresh and an EventBeans event with code 302 both reset page to 1 and reload. Load more
 * works out the next page from how many rows the adapter holds. initNet sends the request for the
 * current page, and its response either replaces the list (page 1) or appends to it. It then
 * enables load more only when a full page came back.
 */
package com.lantevo.lib_equipment.ui.activity;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.view.tab.MsgView;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.BuildingModel;
import com.lantevo.lib_equipment.net.AppPresenter;
import com.lantevo.lib_equipment.ui.adapter.InstallAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter registers this path, so other modules can open the screen by the string instead of the
 * class.
 */
@Route(path = "/lib_equipment/equipment_install/")
public class InstallActivity extends AppActivity {

    private RecyclerView recyclerView;
    private List<BuildingModel> list = new ArrayList<>();
    private InstallAdapter installAdapter;
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();
    private EditText etScarch;
    /**
     * A 1-based page number shared by the listeners and the response handler, which checks it to
     * decide between clearing and appending.
     */
    private int page = 1;
    private MsgView mCreate;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_install;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("设备安装");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mCreate = findViewById(R.id.mv_create);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh_layout);
        LinearLayoutManager stringLinearLayoutManager = new LinearLayoutManager(this);
        stringLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(stringLinearLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        installAdapter = new InstallAdapter(this, list);
        recyclerView.setAdapter(installAdapter);
        findViewById(R.id.rl_search).setOnClickListener(v -> {
            startActivity(new Intent(this, SearchBuildingActivity.class));
        });
        mCreate.setOnClickListener(v -> {
            startActivity(new Intent(this, CreateActivity.class));
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes the response clear the adapter before adding rows.
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page follows the full pages of 20 already loaded, so a failed page is asked
            // for again.
            page = installAdapter.getData().size() / 20 + 1;
            // With 40 rows loaded this requests page 40 / 20 + 1 = 3; with 45 rows it is also 3,
            // because integer division drops the partial page.
            initNet();
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // An empty JSON body is sent, so the request carries no filter fields.
        JsonObject body = new JsonObject();
        appPresenter.getBuildingPage(page, body, new QuickObserver<List<BuildingModel>>() {
            @Override
            public void onResponse(List<BuildingModel> data) {
                // Only the first page replaces the list; later pages append.
                if (page == 1) {
                    installAdapter.clear();
                }
                installAdapter.addAll(data);
                // A page with exactly 20 rows enables load more, and any shorter page disables it.
                // When the total is a multiple of 20, the last load returns an empty page, which
                // then disables it.
                refreshLayout.setEnableLoadMore(data.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both are finished because this handler does not know whether a refresh or a load
                // more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

        });
    }

    /**
     * Event code 302 reloads from the first page, and every other code is ignored.
     */
    @Subscribe
    public void onEvent(EventBeans bean) {
        if (bean.event == 302) {
            page = 1;
            initNet();
        }
    }

}
