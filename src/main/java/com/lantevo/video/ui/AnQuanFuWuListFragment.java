/*
 * Lists the services of one category, taken from the F_ItemDetailId argument, in a vertical list
 * with pull-to-refresh and load-more, 20 per page. The next page number is derived from how many
 * items the adapter already holds. After each response, the loading layout switches between its
 * empty and content views.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.AnQuanFuWuAdapter;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnQuanFuWuListFragment extends AppFragment {
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private AnQuanFuWuAdapter mAdapter;
    private List<ServicesModel> strList = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private int page = 1;
    private String F_ItemDetailId;

    @Override
    protected Object getContentLayout() {
        return R.layout.layout_list_view_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getArguments() is read without a check, so this fragment must be created with arguments.
        F_ItemDetailId = getArguments().getString("F_ItemDetailId");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new AnQuanFuWuAdapter(getActivity(), strList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemId(F_ItemDetailId);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, 40 items held gives page 3. 45 items also gives 3, because the integer
            // division truncates.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        appPresenter.getPageServiceList(page, F_ItemDetailId, new QuickObserver<List<ServicesModel>>(getActivity()) {
            @Override
            public void onResponse(List<ServicesModel> data) {
                // Clearing only for page 1 makes a refresh replace the list, while later pages
                // append.
                if (page == 1) {
                    mAdapter.clear();
                }
                // Exactly 20 items keeps load-more on; fewer marks the last page.
                refreshLayout.setEnableLoadMore(data.size() == 20);
                mAdapter.addAll(data);
                // Checked after adding, so the empty view appears only when the whole list is
                // empty, not when a later page returns nothing.
                if(mAdapter.getData().size()==0){
                    mLoadingLayout.showEmpty();
                }else{
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops whichever indicator, load-more or refresh, started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
