/*
 * Paged list of self-examination records for one building, filtered by ExamineWay. initNet
 * requests the current page. Page 1 clears the adapter, and every page's rows go through
 * dataFormat before being appended. The loading layout then shows the content or the empty state.
 * Load-more stays enabled only after a full page of 20, and onComplete stops both refresh
 * indicators.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZhengGaiListActivity;
import com.lantevo.gonggongjianzhu.adapter.ZiChaListAdapter;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgEditListActivity extends PbZhengGaiListActivity {

    private ZiChaListAdapter mAdapter;
    /**
     * Backing list shared with the adapter.
     */
    private List<ZiChaInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private GgInfo ggInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ggInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The adapter gets the same ExamineWay that filters the request, so each row is drawn for
        // that mode.
        mAdapter.setType(ExamineWay);

    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, ggInfo.BuildingId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 is a refresh, so old rows are dropped; any later page appends.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(dataFormat(data.list));
                }
                // The total count is checked, not this page alone. If page 2 is empty but page 1
                // had rows, the content stays visible.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // A page of 20 keeps load-more on, while 13 turns it off as the last page. Null
                // data also turns it off.
                int pageSize = 20;
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == pageSize);

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Called after both refresh and load-more, so both are finished; the null check
                // covers a missing refreshLayout.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
