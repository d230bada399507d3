/*
 * Paged training list for one building. The GyInfo extra supplies BuildingId, and initNet requests
 * the current page between the base class's start and end times. The response is appended to a
 * PeiXunListAdapter built on the base class's list. Page 1 replaces the rows and chooses between
 * the content and empty views, while later pages only append. toAddPeiXun opens the add screen
 * with the same GyInfo.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.lantevo.gongyejianzhu.adapter.PeiXunListAdapter;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.List;

public class GyPeiXunListActivity extends PbPeiXunListActivity<GyInfo> {
    private AppPresenter appPresenter = new AppPresenter();
    private PeiXunListAdapter mAdapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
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
        appPresenter.getPeiXunList(page, info.BuildingId, starTime, endTiem, new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
            @Override
            public void onResponse(List<PeiXun> data) {
                if (data != null) {
                    // Load-more stays on only when a full page of 20 came back. For example, 20
                    // items allow another page, while 13 items mark this as the last page.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                    // Only the first page clears old rows and chooses between content and empty. A
                    // short or empty later page keeps what is already shown.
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
        Intent intent = new Intent(this, GyAddPeiXunActivity.class);
        intent.putExtra("GyInfo", info);
        startActivity(intent);
    }
}
