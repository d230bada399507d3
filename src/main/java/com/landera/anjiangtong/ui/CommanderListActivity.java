/*
 * Shows a paged list of company leaders. It starts from the list passed in the launching intent,
 * then reloads from AppPresenter on pull-to-refresh or load-more. The page field is shared by both
 * listeners and the response callback: refresh sets it to 1, load-more increments it, and a failed
 * later page decrements it. Each response clears the rows on page 1, appends the new page,
 * rebuilds the adapter and switches between the empty and content states. Load-more stays on only
 * while a page returns exactly 20 items.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.QuickObserver;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyUserLeaderInfo;
import com.valratro.lib_public.model.PageModel;
import com.landera.anjiangtong.adapter.CommanderListAdapter;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import scaq.com.xiaoanjian_android.R;

public class CommanderListActivity extends AppActivity {

    /**
     * Page sent with each request. It starts at 1 and is changed by the refresh and load-more
     * listeners and by onError.
     */
    private int page = 1;
    private AppPresenter appPresenter = new AppPresenter();
    private SmartRefreshLayout refreshLayout;
    /**
     * The backing list given to every adapter built here. onResponse clears and appends to this
     * object in place, so it must be non-null and mutable by the time a response arrives.
     */
    private List<CompanyUserLeaderInfo> leaderInfos;
    private CommanderListAdapter mAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("指挥长");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_commander_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // Reads the caller's list from the "LeaderInfoList" extra. getExtras() is used without a
        // check, so this screen must be started with extras.
        leaderInfos = (List<CompanyUserLeaderInfo>) getIntent().getExtras().get("LeaderInfoList");

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        mAdapter = new CommanderListAdapter(this, leaderInfos);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        refreshLayout .setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Refresh restarts paging at page 1, which makes onResponse clear the old rows before
        // appending.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCompanyUserLeader();
        });
        // Load-more asks for the next page, and its rows are appended after the existing ones.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getCompanyUserLeader();
        });

    }


    private void getCompanyUserLeader(){
        // Requests the current page for the logged-in user's company. The login info and its
        // zuZiModel are used without null checks.
        appPresenter.getCompanyUserLeader(page, AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId,
                new QuickObserver<PageModel<CompanyUserLeaderInfo>>(this){
            @Override
            public void onResponse(PageModel<CompanyUserLeaderInfo> data) {
                // Only the first page replaces the rows; later pages accumulate.
                if (page == 1){
                    leaderInfos.clear();
                }
                if (data != null){
                    // A full page of 20 may have more behind it, while any other size, such as 13,
                    // turns load-more off. A null response leaves the load-more setting unchanged.
                    refreshLayout.setEnableLoadMore(data.list.size() != 20 ? false : true);
                    leaderInfos.addAll(data.list);
                }
                // Every response builds a fresh adapter over the accumulated list instead of
                // notifying the existing one.
                mAdapter = new CommanderListAdapter(CommanderListActivity.this, leaderInfos);
                recyclerView.setAdapter(mAdapter);
                // With no rows, load-more is disabled and the loading layout shows its empty
                // state.
                if (mAdapter.getData().size() == 0){
                    refreshLayout.setEnableLoadMore(false);
                    mLoadingLayout.showEmpty();
                }else {
                    mLoadingLayout.showContent();
                }
            }
            @Override
            public void onError(Throwable e) {
                // A failed later page steps the counter back so the next load-more asks for it again.
                if (page > 1) page--;
                super.onError(e);
            }

            @Override
            public void onComplete() {
                // Stops both the load-more and refresh indicators, whichever gesture started the
                // request.
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

     }
}
