/*
 * Lists temporary-building records in a refreshable RecyclerView, with behaviour chosen by the
 * page_type argument. Type 0 loads nothing itself: pull-to-refresh only posts event 24 and ends at
 * once. Any other type pages through the user's created list twenty records at a time. page is
 * shared by the listeners and initNet: refresh sets it to 1, load-more derives it from the adapter
 * size, and a response clears the adapter only when page is 1. Load more is switched on only when
 * a response holds exactly twenty records.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.LsInfo;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.adapter.GgListAdapter;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LsListFragment extends AppFragment {
    private List<LsInfo> list = new ArrayList<>();
    private HFRecyclerView recyclerView;
    private GgListAdapter mGgListAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number sent to getUserCreateList.
     */
    private int page = 1;
    /**
     * Defaults to 0 when the fragment has no arguments or no "page_type" key.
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
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity()));
        mGgListAdapter = new GgListAdapter(getActivity(), list);
        recyclerView.setAdapter(mGgListAdapter);
        // The path codes 3 and 9 go to the adapter; any other pageType leaves the adapter's
        // default path.
        if (pageType == 0) {
            mGgListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mGgListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }
        // This overrides both branches above, so load more stays off until initNet receives a full
        // page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (pageType != 0) {
                    page = 1;
                    initNet();
                } else {
                    // Type 0 requests a reload through event 24 and finishes the refresh at once,
                    // because no request of its own follows.
                    EventBeans.crate(24).post();
                    refreshLayout.finishRefresh();
                }
            }
        });

        // Only paging types get a load-more listener.
        if (pageType != 0) {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The next page follows the full pages already loaded, so a failed page is
                    // asked for again.
                    page = mGgListAdapter.getData().size() / 20 + 1;
                    initNet();
                }
            });
        }
    }

    @Override
    protected void initNet() {
        super.initNet();
        if (pageType != 0) {
            appPresenter.getUserCreateList(page, new QuickObserver<List<LsInfo>>(getActivity()) {
                @Override
                public void onResponse(List<LsInfo> data) {
                    // Page 1 means a refresh, so old rows are cleared first and do not stack with
                    // the new ones.
                    if (page == 1) {
                        mGgListAdapter.clear();
                    }
                    if (data != null) {
                        mGgListAdapter.addAll(data);
                    }
                    // A full page hints that more may follow. For example, 20 rows enable the next
                    // load, while 7 rows or null turn it off.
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
