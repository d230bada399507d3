/*
 * Paged list of one place's self-examination records, filtered by the inherited ExamineWay. The
 * inherited page counter drives each request: page 1 replaces the rows and later pages append to
 * them. Load-more stays enabled only while a full page of 20 comes back, and onComplete stops both
 * the refresh and load-more indicators.
 */
package com.landera.sanxiao.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZhengGaiListActivity;
import com.landera.sanxiao.adapter.ZiChaListAdapter;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxEditListActivity extends PbZhengGaiListActivity {
    private ZiChaListAdapter mAdapter;
    private List<ZiChaInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The RoomId from this record is sent with every page request.
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The same ExamineWay is given to the adapter and to each request, so rows and query share
        // one filter.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, mSxInfo.RoomId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 means a fresh load, so old rows are dropped; page 2 with 20 items then
                // brings the list to 40 rows.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    // dataFormat converts the raw page before it reaches the adapter.
                    mAdapter.addAll(dataFormat(data.list));
                }
                // The empty view depends on the total row count, not this page: an empty page 3
                // after 40 rows still shows content. A page of 13 items switches load-more off
                // below.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // A full page (20 items) means more may follow
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Guarded in case the view is gone; both indicators are stopped because the same
                // request serves refresh and load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
