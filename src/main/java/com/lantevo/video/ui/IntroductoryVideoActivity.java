/*
 * Shows a two-column grid of introductory videos loaded 20 per page from
 * AppPresenter.getShipinList. Refresh resets page to 1, and load-more derives the next page from
 * the adapter's item count; both then call initNet. Its observer replaces items on page 1 and
 * appends them otherwise. It enables load-more only after a full page and switches the loading
 * layout between empty and content by the adapter's final count.
 */
package com.lantevo.video.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.GridItemDecoration;
import alan.presenter.DialogObserver;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.IntroductoryVideoAdapter;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/video/video/introductoryvideo")
public class IntroductoryVideoActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private IntroductoryVideoAdapter introductoryVideoAdapter;
    private List<VideoModel> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Page index sent to getShipinList; it is 1 on open and on refresh.
     */
    private int page = 1;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_introductory_video;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        introductoryVideoAdapter = new IntroductoryVideoAdapter(this, list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(this));
        recyclerView.setAdapter(introductoryVideoAdapter);

        // Load-more starts off and is turned on only by a response of exactly 20 items, so a first
        // page shorter than that never offers more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });

        refreshLayout.setOnLoadMoreListener(v -> {
            // After a full first page of 20, 20 / 20 + 1 requests page 2.
            page = introductoryVideoAdapter.getData().size() / 20 + 1;
            initNet();
        });

    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getShipinList(page, 2, new DialogObserver<List<VideoModel>>(this) {
            @Override
            public void onResponse(List<VideoModel> data) {
                if (data != null) {
                    if (page == 1)introductoryVideoAdapter.clear();
                    introductoryVideoAdapter.addAll(data);
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

                // Emptiness is judged on the adapter's whole list, so an empty later page still
                // shows content when earlier items exist.
                if (introductoryVideoAdapter.getData().size() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("小安检小视频介绍");
    }
}
