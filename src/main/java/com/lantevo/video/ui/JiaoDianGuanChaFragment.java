/*
 * Shows one tab's list of articles for the category in the TypeModel it receives as an argument,
 * fetched 20 per page by that category's F_ItemDetailId. Refresh resets page to 1 and load-more
 * derives the next page from the adapter's count; both then call initNet. The observer clears on
 * page 1, appends the result and keeps load-more only after a full page. It then picks the empty
 * or content state from the adapter's total.
 */
package com.lantevo.video.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.presenter.QuickObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevo.video.R;
import com.lantevo.video.adapter.JiaoDianGuanChaAdapter;
import com.lantevo.video.model.JiaoDianGuanChaModel;
import com.lantevo.video.model.TypeModel;
import com.lantevo.video.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class JiaoDianGuanChaFragment extends AppFragment {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private List<JiaoDianGuanChaModel> list = new ArrayList<>();
    private JiaoDianGuanChaAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();
    private int page = 1;
    /**
     * Category id sent with every list request; it stays null when no TypeModel was passed.
     */
    private String F_ItemDetailId;
    private TypeModel mTypeModel;

    @Override
    protected Object getContentLayout() {
        return R.layout.layout_list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Arguments must be present here; JiaoDianGuanChaListActivity supplies a bundle holding
        // the tab's TypeModel under "TypeModel".
        mTypeModel = (TypeModel) getArguments().getSerializable("TypeModel");
        if (mTypeModel != null) {
            F_ItemDetailId = mTypeModel.F_ItemDetailId;
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);

        mAdapter = new JiaoDianGuanChaAdapter(getActivity(), list);
        // The adapter is given the same TypeModel this tab was created with.
        mAdapter.setTypeModel(mTypeModel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setEnableRefresh(true);
        // Load-more starts off and is first enabled by a page-1 response of exactly 20 items.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Next page follows the items actually loaded, so a failed page is requested again.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override
    protected void initNet() {
        super.initNet();

        appPresenter.getJiaoDianGuanChaList(page, F_ItemDetailId, new QuickObserver<List<JiaoDianGuanChaModel>>(getActivity()) {
            @Override
            public void onResponse(List<JiaoDianGuanChaModel> data) {
                // Clearing happens before the null check, so on refresh the old rows are dropped
                // even when data is null.
                if (page == 1) mAdapter.clear();
                // A null response leaves load-more as it was; a list of 20 turns it on, and any
                // shorter list turns it off.
                if (data != null) refreshLayout.setEnableLoadMore(data.size() == 20);
                mAdapter.addAll(data);

                // With 40 rows already shown and an empty page 3, the total is 40, so content
                // stays visible.
                if (mAdapter.getData().size() == 0) {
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
}
