/*
 * Shows a vertical list of VideoModel items for the company in the ServicesModel argument, fetched
 * 20 per page through AppPresenter.getGongSiDouYin. Pull-to-refresh is disabled, so paging only
 * moves forward. The load-more listener derives the next page from the adapter's row count and
 * calls initNet, whose callback clears rows on page 1, appends the response and keeps load-more on
 * only while pages come back full. The request reads CompanyId from the model that initData takes
 * out of the arguments.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.lantevo.video.R;
import com.lantevo.video.adapter.DouYinAdapter;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DouYinFragment extends AppFragment {

    private ServicesModel mServicesModel;
    private DouYinAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private List<VideoModel> list = new ArrayList<>();

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null){
            // The model is read under the key "ServicesModel"; without arguments the field stays
            // null.
            mServicesModel = (ServicesModel) getArguments().getSerializable("ServicesModel");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        final LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new DouYinAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Pages hold 20 rows, so 60 loaded rows give 60 / 20 + 1 = 4.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        appPresenter.getGongSiDouYin(mServicesModel.CompanyId, page, new QuickObserver<List<VideoModel>>(getActivity()) {
            @Override
            public void onResponse(List<VideoModel> data) {
                // page starts at 1, so the first response replaces any existing rows instead of
                // adding to them.
                if (page == 1){
                    mAdapter.clear();
                }
                if (data != null){
                    // A page shorter than 20 rows marks the end and turns load-more off. A null
                    // body leaves the flag as it was.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
                mAdapter.addAll(data);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
