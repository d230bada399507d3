/*
 * Shows a vertical list of activity entries that AppPresenter returns 20 per page. Pull-to-refresh
 * and load-more each set page and then call initNet. Its observer replaces the adapter's items
 * when page is 1 and appends them otherwise. After each response load-more stays on only if a full
 * page of 20 came back, and onComplete ends the refresh and load-more animations.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.HuoDongListAdapter;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 群众活动
 **/
@Route(path = "/video/video/huodonglist")
public class HuoDongListActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;

    /**
     * Backing list handed to the adapter; in this class its items change only through the
     * adapter's clear and addAll.
     */
    private List<ZaiXianHuoDongInfo> list = new ArrayList<>();
    private HuoDongListAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Refresh sets this back to 1 and load-more to the page after the full pages shown, so it
     * always names the page being fetched.
     */
    private int page = 1;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_huo_dong_main;
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("群众活动");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new LinearItemDecoration(this));
        mAdapter = new HuoDongListAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number follows from how many items are shown: with 40 items, 40 / 20 + 1
            // gives page 3.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getPageHuoDongList(page, new DialogObserver<List<ZaiXianHuoDongInfo>>(this) {
            @Override
            public void onResponse(List<ZaiXianHuoDongInfo> data) {
                // Page 1 means a refresh, so old items are dropped before the first page is added.
                if (page == 1) mAdapter.clear();
                mAdapter.addAll(data);
                // A page shorter than 20 is taken as the last one, e.g. 13 items turns load-more
                // off until a later response holds 20 again.
                refreshLayout.setEnableLoadMore(data.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both are finished because this observer does not track whether refresh or
                // load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
