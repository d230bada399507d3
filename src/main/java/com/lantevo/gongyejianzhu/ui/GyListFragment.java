/*
 * Keeps one list shared with GyListAdapter and fills it from getUserCreateList in pages of 20. A
 * request for page 1 clears the rows first, so a refresh replaces them, while later pages are
 * appended. Load-more is enabled only after a reply of exactly 20 rows, and onComplete ends both
 * the refresh and load-more indicators.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.GyInfo;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.adapter.GyListAdapter;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Industrial-building list. With pageType 0 it never loads from the network, and a refresh posts
 * event 24 and ends. Any other pageType pages through the user's own list.
 */
public class GyListFragment extends AppFragment {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private List<GyInfo> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * One-based page number for the next request; a refresh sets it back to 1.
     */
    private int page = 1;
    private GyListAdapter mGyListAdapter;
    /**
     * Stays 0 when there are no arguments or no "page_type" key.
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
    protected void initView(View contentView) {
        super.initView(contentView);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity()));
        mGyListAdapter = new GyListAdapter(getActivity(), list);
        recyclerView.setAdapter(mGyListAdapter);

        // pageType 0 uses page path 3 and 1 uses 9; other values leave the adapter's path
        // unchanged.
        if (pageType == 0) {
            mGyListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mGyListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }
        // Whatever the branches above set, load-more starts off; it is turned back on only by a
        // full reply in initNet.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                if (pageType != 0) {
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
                    // page follows the rows already shown before the request, and the reply is
                    // appended.
                    page = mGyListAdapter.getItemCount() / 20 + 1;
                    // For example 40 rows shown gives 40 / 20 + 1 = 3, so page 3 is requested
                    // next.
                    initNet();
                }
            });
        }

    }

    @Override
    protected void initNet() {
        super.initNet();
        // With pageType 0 no request is made here.
        if (pageType != 0) {
            appPresenter.getUserCreateList(page, new QuickObserver<List<GyInfo>>(getActivity()) {
                @Override
                public void onResponse(List<GyInfo> data) {

                    // Clearing before adding makes a refresh replace the rows instead of
                    // duplicating them.
                    if (page == 1) {
                        mGyListAdapter.clear();
                    }

                    if (data != null) {
                        mGyListAdapter.addAll(data);
                    }

                    // A reply of exactly 20 rows means more may follow; fewer rows or null turns
                    // load-more off. When the last page holds exactly 20, one more request returns
                    // fewer rows and only then turns load-more off.
                    if (data != null && data.size() == 20) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Both indicators are finished because this observer serves refresh and
                    // load-more alike.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {

    }
}
