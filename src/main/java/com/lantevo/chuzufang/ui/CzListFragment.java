/*
 * Shows a refreshable list of rental-house records whose behaviour depends on the "page_type"
 * argument. With type 0, the adapter uses page path 3 and the fragment loads nothing itself: a
 * pull-to-refresh only posts event 24 and ends the spinner. With type 1, it uses path 9 and pages
 * through the user's created records 20 at a time. A refresh restarts at page 1 and clears the
 * list, while load-more appends the next page. Load-more stays off until a response brings back
 * exactly 20 rows.
 */
package com.lantevo.chuzufang.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.CzInfo;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.adapter.CzListAdapter;
import com.lantevo.chuzufang.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CzListFragment extends AppFragment {
    private CzListAdapter mGyListAdapter;
    private HFRecyclerView recyclerView;
    private List<CzInfo> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * `page` is 1-based and is read by the response handler to decide whether to clear or append.
     * `pageType` defaults to 0 when the fragment has no arguments.
     */
    private int page = 1, pageType = 0;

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
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(getActivity());
        recyclerView.addItemDecoration(linearItemDecoration);
        mGyListAdapter = new CzListAdapter(getActivity(), list);
        recyclerView.setAdapter(mGyListAdapter);
        // Only the page path chosen here varies by type. The load-more setting below is applied
        // after it for every type, so a list always starts with load-more disabled.
        if (pageType == 0) {
            mGyListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mGyListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Paged lists reset to page 1 and reload. Type 0 has no request of its own, so it
                // broadcasts event 24 and ends the refresh at once.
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
                    // The page after the rows already shown is requested, so onResponse sees the
                    // page it asked for and appends rather than clears.
                    page = mGyListAdapter.getItemCount() / 20 + 1;
                    // For example, with 40 rows shown, 40 / 20 + 1 = 3. Integer division means 45
                    // rows also gives page 3.
                    initNet();
                }
            });
        }
    }

    @Override
    protected void initNet() {
        super.initNet();
        // Type 0 makes no request here, so its list holds whatever is added elsewhere.
        if (pageType != 0) {
            appPresenter.getUserCreateList(page,
                    new DialogObserver<List<CzInfo>>(getActivity()) {
                        @Override
                        public void onResponse(List<CzInfo> data) {
                            // Page 1 comes from a refresh and replaces the list. Any later page is
                            // appended to it.
                            if (page == 1) {
                                mGyListAdapter.clear();
                            }
                            if (data != null) {
                                mGyListAdapter.addAll(data);
                            }

                            // 20 is the page size. A full page may have more behind it, while a
                            // shorter, empty or null page turns load-more off.
                            if (data != null && data.size() == 20) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Both spinners are ended, because the same request serves
                            // pull-to-refresh and load-more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    });
        }
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        switch (eventBeans.event) {

        }
    }

}
