/*
 * Lists public buildings in a pull-to-refresh recycler, in one of two modes chosen by the
 * "page_type" argument. In mode 0 the fragment loads nothing itself: a refresh posts event 24 and
 * ends at once. Any other mode pages through the user's created buildings 20 at a time via
 * getUserCreateList. In that mode page tracks the next request, and load-more is turned on only
 * after a full page. initData must run before initView, which reads pageType.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.GgInfo;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.adapter.GgListAdapter;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GgListFragment extends AppFragment {
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private GgListAdapter mGgListAdapter;
    private List<GgInfo> list =new ArrayList<>();
    private AppPresenter appPresenter=new AppPresenter();
    /**
     * 1-based page index for the next created-list request; a refresh resets it to 1.
     */
    private int page=1;
    private int pageType=0;   //非0时加载创建列表

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getArguments() != null){
            pageType =getArguments().getInt("page_type",0);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout=(SmartRefreshLayout)findViewById(R.id.refresh_layout);
        recyclerView=(HFRecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity()));
        mGgListAdapter=new GgListAdapter(getActivity(),list);
        recyclerView.setAdapter(mGgListAdapter);
        // Modes 0 and 1 set different adapter page paths, 3 and 9; other nonzero values leave the
        // adapter's default.
        if(pageType==0) {
            mGgListAdapter.setPagePath(3);
            refreshLayout.setEnableLoadMore(false);
        }else if(pageType==1) {
            mGgListAdapter.setPagePath(9);
            refreshLayout.setEnableLoadMore(true);
        }
        // Load-more starts off in every mode; for created lists, initNet turns it on after a
        // response of exactly 20 rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(pageType!=0) {
                    page=1;
                    initNet();
                }else{
                    EventBeans.crate(24).post();
                    refreshLayout.finishRefresh();
                }
            }
        });
        if(pageType!=0) {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // page follows the rows already shown before the request is made.
                    page = mGgListAdapter.getItemCount() / 20 + 1;
                    // With 40 rows shown the request asks for page 3; 45 rows also give page 3,
                    // since integer division drops the partial page.
                    initNet();
                }
            });
        }
    }

    @Override
    protected void initNet() {
        super.initNet();
        if(pageType!=0) {
            appPresenter.getUserCreateList(page, new QuickObserver<List<GgInfo>>(getActivity()) {
                @Override
                public void onResponse(List<GgInfo> data) {
                    // Page 1 replaces the list so a refresh does not append duplicates; later
                    // pages append.
                    if (page == 1) {
                        mGgListAdapter.clear();
                    }
                    if (data != null) {
                        mGgListAdapter.addAll(data);
                    }
                    // A short or null page is taken as the end, so 19 rows disable load-more while
                    // 20 keep it on.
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
    public void onEvent(EventBeans beans){
    }

}
