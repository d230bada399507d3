/*
 * Shows a two-column grid of VideoModel items fetched page by page through
 * AppPresenter.getShipinList. initNet is the single fetch path: pull-to-refresh resets page to 1,
 * load-more derives the next page from how many rows the adapter already holds, and both then call
 * it. The response callback clears the adapter on page 1, appends the new rows, enables load-more
 * only after a full page of 20, and switches the loading layout between its empty and content
 * states. onComplete stops whichever refresh or load-more animation is running.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.list.decoration.GridItemDecoration;
import alan.presenter.DialogObserver;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.YingShiListAdapter;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DongManFragment extends AppFragment {

    private YingShiListAdapter mYingShiListAdapter;
    private List<VideoModel> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * 1-based page index read by initNet; the refresh and load-more listeners set it before each
     * fetch.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_dong_man;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        mYingShiListAdapter = new YingShiListAdapter(getActivity(), list);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(getActivity()));
        recyclerView.setAdapter(mYingShiListAdapter);

        // Load-more starts off and is switched on only by a response that returns a full page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pages hold 20 rows, so 40 loaded rows give 40 / 20 + 1 = 3 as the next page.
            page = mYingShiListAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        appPresenter.getShipinList(page, 1, new DialogObserver<List<VideoModel>>(getActivity()) {
            @Override
            public void onResponse(List<VideoModel> data) {
                // A null body leaves the current rows as they are and turns load-more off. Only a
                // non-null list on page 1 clears the old rows first, and the empty check below
                // runs in both cases.
                if (data != null){
                    if (page == 1){
                        mYingShiListAdapter.clear();
                    }
                    mYingShiListAdapter.addAll(data);
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }else {
                    refreshLayout.setEnableLoadMore(false);
                }
                if (mYingShiListAdapter.getData().size() == 0){
                    mLoadingLayout.showEmpty();
                }else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops both indicators, because refresh and load-more share this callback and
                // either one may be running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
