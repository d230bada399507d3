/*
 * Shows a list of YbInfo in a refreshable RecyclerView, in one of two modes chosen by the
 * "page_type" argument. Mode 0 makes no request: pull-to-refresh only posts event code 24. Any
 * other mode loads pages of 20 from getUserCreateList, reloads page 1 on refresh, and computes the
 * next page from the number of items loaded. Load-more is switched on only after a full page
 * arrives.
 */
package com.lantevo.yibandanwei.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.YbInfo;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.adapter.YbListAdapter;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class YbListFragment extends AppFragment {
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private YbListAdapter mYbListAdapter;
    private List<YbInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * One-based page number for the next request. It is reset to 1 on refresh and recomputed on
     * load-more.
     */
    private int page = 1;
    /**
     * Comes from the "page_type" argument, defaulting to 0. Only 0 and 1 get an adapter page path
     * below.
     */
    private int pageType = 0;

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("page_type", 0);
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity()));
        mYbListAdapter = new YbListAdapter(getActivity(), list);
        recyclerView.setAdapter(mYbListAdapter);
        // Load-more is forced off just after this whatever the mode, so in mode 1 it only comes
        // back on when initNet receives a full page of 20.
        if (pageType == 0) {
            mYbListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mYbListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (pageType != 0) {
                    page = 1;
                    initNet();
                } else {
                    // For pageType 0 the refresh only posts event code 24 and ends. No request is
                    // made here.
                    EventBeans.crate(24).post();
                    refreshLayout.finishRefresh();
                }
            }
        });
        if (pageType != 0) {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The next page follows the full pages already loaded, so a failed page is
                    // asked for again.
                    page = mYbListAdapter.getData().size() / 20 + 1;
                    initNet();
                }
            });
        }
    }

    @Override
    protected void initNet() {
        super.initNet();
        if (pageType != 0) {
            // Only non-zero modes load data. In mode 0 this override does nothing beyond the
            // superclass call.
            appPresenter.getUserCreateList(page, new QuickObserver<List<YbInfo>>(getActivity()) {
                @Override
                public void onResponse(List<YbInfo> data) {
                    // Page 1 replaces the list. Later pages are appended to it.
                    if (page == 1) {
                        mYbListAdapter.clear();
                    }
                    if (data != null) {
                        mYbListAdapter.addAll(data);
                    }
                    // Exactly 20 items keeps load-more enabled. Fewer items or a null response
                    // ends paging.
                    if (data != null && data.size() == 20) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onComplete() {
                    // Both indicators are stopped here whether the request started from refresh or
                    // load-more.
                    super.onComplete();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }


    }

    @Subscribe
    public void onEvent(EventBeans event) {

    }
}
