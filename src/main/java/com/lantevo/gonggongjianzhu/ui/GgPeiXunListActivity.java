/*
 * Lists training records for one public building page by page and opens the add-training screen.
 * initData takes the building from the intent, and initView puts a PeiXunListAdapter over the
 * inherited list. initNet fetches the current page for that building between starTime and endTiem.
 * Page 1 replaces the adapter content and picks the content or empty state; later pages append.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.lantevo.gonggongjianzhu.adapter.PeiXunListAdapter;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.List;

/**
 * <pre>
 *     @desc :公共建筑培训管理列表
 * </pre>
 */
public class GgPeiXunListActivity extends PbPeiXunListActivity<GgInfo> {



    private PeiXunListAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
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
                    // A full page of 20 keeps load-more on. A shorter page, such as 13 items,
                    // means the end was reached and turns it off.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                    if (page == 1) {
                        // Only the first page resets the list, and its size alone decides between
                        // the empty and content states. A null response changes nothing.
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
                // Both indicators are stopped because the same request serves pull-to-refresh and
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void toAddPeiXun() {
        // Passes the building so the add screen works on the same BuildingId.
        startActivity(new Intent(this, GgAddPeiXunActivity.class).putExtra("GgInfo", info));
    }
}
