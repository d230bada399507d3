/*
 * Shows the user's enterprises in a pull-to-refresh recycler whose mode comes from the "page_type"
 * argument. With page type 0 the fragment loads nothing itself: a pull posts event 24 and ends the
 * refresh at once. Any other page type loads pages of 20 from getUserCreateList, where page 1
 * replaces the list and later pages append. Load-more is switched on only after a full page
 * arrives.
 */
package com.lantevo.gongyeqiye.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.QyInfo;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.adapter.GcListAdapter;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QyListFragment extends AppFragment {
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private List<QyInfo> list = new ArrayList<>();
    private GcListAdapter mGyListAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private int page = 1;
    private int pageType = 0;


    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or a missing key leave the type at 0.
            pageType = getArguments().getInt("page_type", 0);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity()));
        mGyListAdapter = new GcListAdapter(getActivity(), list);
        recyclerView.setAdapter(mGyListAdapter);
        // Type 0 gets path 3 and type 1 gets path 9; other values leave the adapter's default.
        if (pageType == 0) {
            mGyListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mGyListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }
        // Load-more starts off for every type; initNet enables it once a full page of 20 arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (pageType != 0) {
                    // Resetting page to 1 makes the response clear the adapter before adding.
                    page = 1;
                    initNet();
                } else {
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
                    page = mGyListAdapter.getData().size() / 20 + 1;
                    // For example, 40 loaded items ask for page 3, while 39 items ask for page 2
                    // again.
                    initNet();
                }
            });
        }
    }

    @Override
    protected void initNet() {
        super.initNet();
        if (pageType != 0) {
            appPresenter.getUserCreateList(page, new QuickObserver<List<QyInfo>>(getActivity()) {
                @Override
                public void onResponse(List<QyInfo> data) {
                    // page is read when the response arrives, not when the request was made.
                    if (page == 1) {
                        mGyListAdapter.clear();
                    }
                    if (data != null) {
                        mGyListAdapter.addAll(data);
                    }
                    // A page shorter than 20, or a null one, is taken as the last.
                    if (data != null && data.size() == 20) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(EventBeans beans) {

    }


}
