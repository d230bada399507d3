/*
 * Shows a pull-to-refresh list of public places in one of two modes, chosen by the "page_type"
 * argument. Mode 0, the default, never loads from the network: refreshing posts event 24 and ends
 * the spinner at once. Any other mode fetches the user's created places 20 rows per page. The page
 * field holds the 1-based page both for the request and for the response handler. A page-1
 * response replaces the list, and load-more is only enabled after a full page arrives.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.GcInfo;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.adapter.GcListAdapter;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GcListFragment extends AppFragment {

    private List<GcInfo> list = new ArrayList<>();
    private GcListAdapter mGyListAdapter;

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Reset to 1 on refresh and recomputed on load-more; initNet's response handler reads it to
     * decide between replacing and appending.
     */
    private int page = 1;

    private int pageType = 0;

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments pageType stays 0, the mode that does not load from the network.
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
        mGyListAdapter = new GcListAdapter(getActivity(), list);
        recyclerView.setAdapter(mGyListAdapter);
        // Mode 0 uses adapter path 3 and mode 1 uses path 9; any other value leaves the adapter's
        // path unset.
        if (pageType == 0) {
            mGyListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mGyListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }

        // Load-more ends up off here in either mode; only initNet's response turns it back on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (pageType != 0) {
                    page = 1;
                    initNet();
                } else {
                    // In mode 0 a refresh sends no request; it posts event 24 and finishes the
                    // refresh immediately.
                    EventBeans.crate(24).post();
                    refreshLayout.finishRefresh();
                }
            }
        });

        //加载更多
        if (pageType != 0) {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page after the rows already shown is requested, so the response handler
                    // sees the page it asked for.
                    page = mGyListAdapter.getItemCount() / 20 + 1;
                    // Example: with 40 rows shown, 40 / 20 + 1 requests page 3.
                    initNet();
                }
            });
        }

    }

    @Override
    protected void initNet() {
        super.initNet();
        // Mode 0 fetches nothing, so its list is filled only by whatever the adapter is given
        // elsewhere.
        if (pageType != 0) {
            appPresenter.getUserCreateList(page, new QuickObserver<List<GcInfo>>(getActivity()) {

                @Override
                public void onResponse(List<GcInfo> data) {
                    // A page-1 response clears the rows first, so a refresh replaces the list
                    // instead of appending duplicates.
                    if (page == 1) {
                        mGyListAdapter.clear();
                    }
                    if (data != null) {
                        mGyListAdapter.addAll(data);
                    }
                    // Exactly 20 rows means another page may exist; a shorter page or null data
                    // turns load-more off.
                    if (data != null && data.size() == 20) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onComplete() {
                    // Both indicators are finished here because the same request serves both
                    // refresh and load-more.
                    super.onComplete();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    /**
     * Subscribed to EventBeans, but every event is ignored.
     */
    @Subscribe
    public void onEvent(EventBeans event) {

    }
}
