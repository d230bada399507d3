/*
 * Lists a building's self-examination records page by page, filtered by ExamineWay. initData reads
 * the building from the intent. initView attaches a ZiChaListAdapter and passes it the same
 * ExamineWay. Each initNet call loads the current page for that BuildingId. Page 1 replaces the
 * adapter's contents and later pages append. The loading layout switches between content and
 * empty, and the refresh layout is always stopped when the request completes.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZhengGaiListActivity;
import com.lantevo.gongyejianzhu.adapter.ZiChaListAdapter;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyEditListActivity extends PbZhengGaiListActivity {

    private ZiChaListAdapter mAdapter;
    private List<ZiChaInfo> list = new ArrayList<>();
    private GyInfo mGyInfo;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The adapter gets the same ExamineWay that initNet uses as the query filter.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, mGyInfo.BuildingId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 means a refresh, so old rows are cleared before adding. A later page
                // keeps them.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(dataFormat(data.list));
                }
                // The empty view depends on the adapter's total count, not on this page. A short
                // later page still shows content.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // Load-more stays on only when the page came back full at 20 items. For example,
                // 20 items allows another page, while 7 items or null data turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs after success or failure and ends both pull-to-refresh and load-more,
                // whichever one started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
