/*
 * Loads one list from AppPresenter page by page and shows it in a RecyclerView, choosing between
 * two adapters and two endpoints by the type read from the arguments. initView picks the adapter
 * from the type and names the postings adapter after the company, both of which initData stores.
 * initNet sends the request for the current page; its observer clears the adapter on page 1,
 * appends the rows, and turns load-more on only when a full page of 20 came back.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.AnQuanRenCaiAdapter;
import com.lantevo.video.adapter.AnQuanZhaoPinAdapter;
import com.lantevo.video.model.RenCaiModel;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.model.YeWuXuQiuModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list for the company given in the "ServicesModel" argument, or for all companies without
 * one. A "rencai_type" argument of 2 lists the talents seeking work instead. page is 1-based and
 * always points at the page most recently requested.
 */
public class AnQuanRenCaiListFragment extends AppFragment {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private AnQuanZhaoPinAdapter mAdapter;
    private List<YeWuXuQiuModel> zhaoPinList = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private ServicesModel mServicesModel;
    private AnQuanRenCaiAdapter renCaiAdapter;
    /**
     * 2 selects the talent list; any other value, including the 0 left when no argument is given,
     * selects the postings list.
     */
    private int type;
    private int page = 1;

    @Override
    protected Object getContentLayout() {
        return R.layout.list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getArguments() != null){
            mServicesModel = (ServicesModel) getArguments().getSerializable("ServicesModel");
            type = getArguments().getInt("rencai_type");
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new AnQuanZhaoPinAdapter(getActivity(),zhaoPinList);
        // Both adapters are built so the load-more listener can read either one, but only the one
        // chosen here is attached.
        renCaiAdapter = new AnQuanRenCaiAdapter(getActivity(), null);
        recyclerView.setAdapter(type == 2 ? renCaiAdapter : mAdapter);
        // Both gestures start disabled; load-more is switched on by the first response that
        // returns exactly 20 rows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            // The next page follows the full pages already shown, so a failed page is asked for
            // again, and the response is appended after those rows.
            page = (type == 2 ? renCaiAdapter : mAdapter).getData().size() / 20 + 1;
            initNet();
        });
        if (mServicesModel != null) {
            mAdapter.setName(mServicesModel.CompanyName);
        }
    }

    @Override
    protected void initNet() {
        super.initNet();
        if (type == 2) {
            appPresenter.getPageRenCaiList(page, new QuickObserver<List<RenCaiModel>>(getActivity()) {
                @Override
                public void onResponse(List<RenCaiModel> beans) {
                    // Page 1 replaces the list, so a refresh after several pages starts over
                    // instead of appending.
                    if(page == 1){
                        renCaiAdapter.clear();
                    }
                    renCaiAdapter.addAll(beans);
                    // A short page, say 7 rows, means there is nothing more, so load-more is
                    // turned off.
                    refreshLayout.setEnableLoadMore(beans.size() == 20);
                }
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Both indicators are stopped since the same observer serves refresh and
                    // load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            });
            return;
        }
        // The postings request takes the same page plus the company id, null when no ServicesModel
        // was passed.
        appPresenter.getPageZhaoPinList(page,mServicesModel == null ? null : mServicesModel.CompanyId,new QuickObserver<List<YeWuXuQiuModel>>(getActivity()) {
            @Override
            public void onResponse(List<YeWuXuQiuModel> beans) {
                if(page == 1){
                    mAdapter.clear();
                }
                mAdapter.addAll(beans);
                refreshLayout.setEnableLoadMore(beans.size() == 20);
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
