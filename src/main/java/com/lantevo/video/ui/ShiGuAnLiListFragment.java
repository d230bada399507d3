/*
 * Shows a paged list of case entries from getShiGuList, with pull-to-refresh and load-more in
 * pages of 20. The shared page field decides what is fetched. Refresh resets it to 1, and
 * load-more derives it from the number of rows already shown. The response callback uses the same
 * field to choose between replacing and appending.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.QuickObserver;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.AnLiListAdapter;
import com.lantevo.video.model.AnLiModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShiGuAnLiListFragment extends AppFragment {
    private SmartRefreshLayout refreshLayout;
    private AnLiListAdapter mAdapter;
    private List<AnLiModel> list = new ArrayList<>();
    private HFRecyclerView recyclerView;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Page numbers start at 1; page 1 also means the list is replaced rather than extended.
     */
    private int page = 1;

    @Override
    protected Object getContentLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);

        mAdapter = new AnLiListAdapter(getActivity(),list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new LinearItemDecoration(getActivity()));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until a response returns a full page of 20.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(v -> {
            page = 1;
            initNet();
        });
        // With 40 rows loaded, 40 / 20 + 1 requests page 3; a partial page is never followed by
        // load-more, because the response disables it.
        refreshLayout.setOnLoadMoreListener(v -> {
            // Set before the request so the callback sees the new page number; a failed page is
            // asked for again.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override
    protected void initNet() {
        super.initNet();
        appPresenter.getShiGuList(page, new QuickObserver<List<AnLiModel>>(getActivity()) {
            @Override
            public void onResponse(List<AnLiModel> data) {
                // Page 1 clears the adapter, so a refresh replaces the rows instead of adding to
                // them.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    // Exactly 20 rows means another page may exist; fewer turn load-more off. Null
                    // data leaves the setting as it was.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
                mAdapter.addAll(data);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are stopped in onComplete, whichever one started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
