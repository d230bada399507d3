/*
 * Lists the exam records of one kind, given by jiluType, for one F_ItemDetailId, 20 per page, with
 * pull-to-refresh and load-more. Both gestures set page and call initNet. Its response handler
 * replaces or extends the rows, turns load-more on only after a full page, and switches the
 * loading layout between its empty and content states.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.adapter.KaoShiJiLuAdapter;
import com.valratro.lib_zhishitiku.model.KaoShiJiLuModel;
import com.valratro.lib_zhishitiku.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class KaoShiJiLuFragment extends AppFragment {
    private List<KaoShiJiLuModel> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private KaoShiJiLuAdapter mAdapter;
    /**
     * Starts at 1, the first page. The response handler clears rows only when page is 1, which
     * pull-to-refresh also sets.
     */
    private int page = 1;
    /**
     * 1 hides the adapter's title and any other value shows it. The same value is sent to examList
     * to choose the kind of record.
     */
    private int jiluType;
    private AppPresenter appPresenter = new AppPresenter();
    private String F_ItemDetailId;

    @Override protected Object getContentLayout() {
        return R.layout.activity_list_view;
    }

    @Override protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() returns null when no arguments were set, so this fragment depends on its
        // creator supplying them, as KaoShiJiLuActivity does.
        jiluType = bundle.getInt("jiluType");
        F_ItemDetailId = bundle.getString("F_ItemDetailId");
    }

    @Override protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.recyclerView);
        // Load-more starts disabled and only a response with exactly 20 rows turns it on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new KaoShiJiLuAdapter(getActivity(), list);
        if (jiluType == 1) {
            mAdapter.setTitleVisible(View.GONE);
        } else {
            mAdapter.setTitleVisible(View.VISIBLE);
        }
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener((rl) -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener((rl) -> {
            // Computes the next page from the rows held: 20 rows gives page 2 and 60 rows gives
            // page 4.
            page = mAdapter.getData().size() / 20 + 1;
            initNet();
        });
    }

    @Override protected void initNet() {
        super.initNet();
        appPresenter.examList(page, jiluType, F_ItemDetailId, new DialogObserver<PageModel<KaoShiJiLuModel>>(getActivity()) {
            @Override public void onResponse(PageModel<KaoShiJiLuModel> data) {
                if (page == 1) mAdapter.clear();
                // 一页满 20 条时才允许继续加载
                refreshLayout.setEnableLoadMore(data.list.size() == 20);
                mAdapter.addAll(data.list);
                // The empty view depends on all accumulated rows, so a later empty page still
                // leaves the content showing.
                if (mAdapter.getData().size() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            // Stops whichever refresh or load-more indicator is running once the request
            // completes.
            @Override public void onComplete() {
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
