/*
 * Lists training records for one temporary building in pages of 20, on top of the shared
 * training-list screen. The building comes from the LsInfo extra. initNet requests the current
 * page within the parent's time range and appends the result, clearing old rows first when the
 * page is 1. The add action passes the same building to the add screen.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.lantevo.linshigouzhuwu.adapter.PeiXunListAdapter;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.List;

public class LsPeiXunListActivity extends PbPeiXunListActivity<LsInfo> {
    private AppPresenter appPresenter = new AppPresenter();
    private PeiXunListAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PeiXunListAdapter(this, list);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // info is cast to LsInfo; page, starTime and endTiem all come from the parent.
        appPresenter.getPeiXunList(page, ((LsInfo) info).BuildingId, starTime, endTiem, new PagerObserver<List<PeiXun>>(this,mLoadingLayout) {
                    @Override
                    public void onResponse(List<PeiXun> data) {
                        // A null response changes neither the list nor the load-more state.
                        if (data != null) {
                            // Load more stays on only after a full page: 20 rows turn it on, 13
                            // rows turn it off.
                            refreshLayout.setEnableLoadMore(data.size() == 20);
                            // Only the first page clears old rows and chooses between the content
                            // view and the empty view.
                            if (page == 1) {
                                mAdapter.clear();
                                if (data.size() > 0) {
                                    mLoadingLayout.showContent();
                                } else {
                                    mLoadingLayout.showEmpty();
                                }
                            }
                            mAdapter.addAll(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are finished, because the request may have come from
                        // either a refresh or a load-more.
                        super.onComplete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void toAddPeiXun() {
        Intent intent = new Intent(this, LsAddPeiXunActivity.class);
        intent.putExtra("LsInfo", info);
        startActivity(intent);
    }
}
