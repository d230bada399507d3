/*
 * Shows SxInfo rows in a pull-to-refresh recycler, in a mode set by the page_type argument, which
 * defaults to 0. With mode 0 no request is ever made, and a refresh only posts event 24 and ends
 * at once. With any other value the rows come from getUserCreateList page by page, and page 1
 * clears the list first. Load-more starts off and is switched on only by a reply of exactly 20
 * rows. The page counter changes only inside a reply, to the page number captured when that
 * request was sent.
 */
package com.landera.sanxiao.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.SxInfo;
import com.landera.sanxiao.R;
import com.landera.sanxiao.adapter.SxListAdapter;
import com.landera.sanxiao.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SxListFragment extends AppFragment {

    private HFRecyclerView recyclerView;
    private SxListAdapter mSxListAdapter;
    private List<SxInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based number of the last page whose reply arrived; onLoadMore raises it only while the
     * request is being built.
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
        mSxListAdapter = new SxListAdapter(getActivity(), list);
        recyclerView.setAdapter(mSxListAdapter);
        // Only 0 and 1 set a page path (3 and 9); other values leave the adapter's default but
        // still fetch pages like 1.
        if (pageType == 0) {
            mSxListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        } else if (pageType == 1) {
            mSxListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }
        // This overrides both branches above, so load-more starts off in every mode; only a 20-row
        // reply in initNet turns it on, which can happen only when pageType is not 0.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (pageType != 0) {
                    // Going back to 1 makes the reply clear the adapter before adding rows.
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
                    // The request is sent for the next page; the page number keeps that value only
                    // once a response for it arrives.
                    page++;
                    initNet();
                    // Example: with page 2, the request goes out for page 3 and page drops back to
                    // 2; a reply for 3 then sets page to 3, and if no reply arrives, the next
                    // load-more asks for page 3 again.
                    page--;
                }
            });
        }
    }

    @Override
    protected void initNet() {
        super.initNet();
        if (pageType != 0) {
            // Captured so the callback uses the page this request was for, not the value page
            // holds when the reply arrives.
            final int requestPage = page;
            appPresenter.getUserCreateList(page, new QuickObserver<List<SxInfo>>(getActivity()) {
                @Override
                public void onResponse(List<SxInfo> data) {
                    page = requestPage;
                    if (requestPage == 1) {
                        mSxListAdapter.clear();
                    }
                    if (data != null) mSxListAdapter.addAll(data);
                    // Exactly 20 rows turns load-more on; any other count, or null, turns it off.
                    if (data != null && data.size() == 20) refreshLayout.setEnableLoadMore(true);
                    else refreshLayout.setEnableLoadMore(false);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Both the refresh and load-more indicators are stopped here, whichever
                    // gesture started the request.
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
