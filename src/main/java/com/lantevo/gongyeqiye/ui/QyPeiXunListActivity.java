/*
 * Training list for one enterprise, filtered by the inherited date range and paged by page.
 * initData reads the enterprise from the "QyInfo" extra, and initNet sends its RoomId with the
 * page and the dates. Page 1 replaces the list and chooses between the content and empty views,
 * while later pages append. The add action opens the add-training screen for the same enterprise.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.lantevo.gongyeqiye.adapter.PeiXunListAdapter;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.List;

public class QyPeiXunListActivity extends PbPeiXunListActivity<QyInfo> {

    private AppPresenter appPresenter = new AppPresenter();

    private PeiXunListAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The adapter is built on the inherited list.
        mAdapter = new PeiXunListAdapter(this, list);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getPeiXunList(page, ((QyInfo) info).RoomId, starTime, endTiem, new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
            @Override
            public void onResponse(List<PeiXun> data) {
                // A null result changes neither the list nor the load-more state.
                if (data != null) {
                    // Only a full page of 20 keeps load-more on.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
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
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void toAddPeiXun() {
        Intent intent = new Intent(this, QyAddPeiXunActivity.class);
        intent.putExtra("QyInfo", info);
        startActivity(intent);
    }
}
