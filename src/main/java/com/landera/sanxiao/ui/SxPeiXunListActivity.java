/*
 * Lists training records for one place, page by page. initData takes the place from the intent,
 * initView binds a PeiXunListAdapter to the inherited list and recycler view, and initNet requests
 * the current page for that room and the inherited time range. Page 1 replaces the adapter
 * contents, and later pages append. toAddPeiXun opens the add screen for the same place.
 */
package com.landera.sanxiao.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.landera.sanxiao.adapter.PeiXunListAdapter;
import com.landera.sanxiao.net.AppPresenter;

import java.util.List;

public class SxPeiXunListActivity extends PbPeiXunListActivity<SxInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    private PeiXunListAdapter mAdapter;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new PeiXunListAdapter(this, list);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // page, starTime and endTiem are inherited state; the request uses whatever values they
        // hold when initNet runs.
        appPresenter.getPeiXunList(page, info.RoomId, starTime, endTiem,
                new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
                    @Override
                    public void onResponse(List<PeiXun> pages) {
                        if (pages != null) {
                            // Load-more stays enabled only after a full page: 20 items leave it
                            // on, while 7 items turn it off because no further page is expected.
                            refreshLayout.setEnableLoadMore(pages.size() == 20);
                            // Only the first page decides between content and the empty view;
                            // later pages just append to what is already shown.
                            if (page == 1) {
                                mAdapter.clear();
                                if (pages.size() > 0) {
                                    mLoadingLayout.showContent();
                                } else {
                                    mLoadingLayout.showEmpty();
                                }
                            }
                            mAdapter.addAll(pages);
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
    public void toAddPeiXun() {
        Intent intent = new Intent(this, SxAddPeiXunActivity.class);
        intent.putExtra("SxInfo", info);
        startActivity(intent);
    }
}
