/*
 * Lists buildings, with its behaviour chosen by the "page_type" argument that initData reads
 * before initView runs. For non-zero types it pages through getMyCreateList 20 items at a time.
 * Pull-to-refresh resets page to 1, load-more derives the next page from how many items the
 * adapter holds, and the response clears the adapter on page 1 and decides whether load-more stays
 * on. The adapter gets page path 3 for type 0 and 9 for type 1.
 */
package com.obvelia.zhuzhai.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.adapter.ZhuZhaiListAdapter;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Building list. Only pageType 1 loads data itself. For pageType 0 this fragment posts event
 * 24 on refresh and loads nothing.
 */
public class ZhuZhaiListFragment extends AppFragment {
    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ZhuZhaiListAdapter mMsgAdapter;
    private List<JianZhuInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * One-based page number for getMyCreateList, set by the refresh or load-more listener before
     * it calls initNet.
     */
    private int page = 1;
    // 0表示主页   1我的创建
    private int pageType = 0;

    public ZhuZhaiListFragment() {
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the argument is absent. A value other than 0 or 1 sets no page
            // path in initView but still loads data, because the later checks only test for 0.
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
        refreshLayout.setEnableNestedScroll(true);
        mMsgAdapter = new ZhuZhaiListAdapter(getActivity(), list);
        recyclerView.setAdapter(mMsgAdapter);
        if (pageType == 0) {
            mMsgAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mMsgAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (pageType == 0) {
                    // On the home page, refresh fetches nothing here because initNet skips
                    // pageType 0. It posts event 24 and ends the refresh.
                    EventBeans.crate(24).post();
                    refreshLayout.finishRefresh();
                } else {
                    // Resetting to 1 makes the response clear the adapter before it adds the fresh
                    // page.
                    page = 1;
                    initNet();
                }

            }
        });
        // The load-more listener is registered only for non-zero types.
        if (pageType != 0)
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Integer division turns the loaded count into a page: 40 items gives 40 / 20
                    // + 1 = 3, and 45 items also gives 3.
                    page = mMsgAdapter.getData().size() / 20 + 1;
                    initNet();
                }
            });
    }

    @Override
    protected void initNet() {
        super.initNet();
        if (pageType != 0) {
            appPresenter.getMyCreateList(page, new QuickObserver<List<JianZhuInfo>>(getActivity()) {
                @Override
                public void onResponse(List<JianZhuInfo> data) {
                    if (page == 1) {
                        mMsgAdapter.clear();
                    }
                    if (data != null) {
                        mMsgAdapter.addAll(data);
                    }
                    // Exactly 20 items means another page may exist. Fewer items, or null, turn
                    // load-more off.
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

    /**
     * Subscribes to EventBeans but does nothing with any event.
     */
    @Subscribe
    public void onEvent(EventBeans event) {
    }
}
