/*
 * Lists training records for the room named in the intent's SxInfo, one page at a time. The list,
 * page number, date range and views are all inherited from PbPeiXunListActivity. initData sets
 * info, and initView attaches a PeiXunListAdapter over the inherited list. initNet loads the
 * current page filtered by starTime and endTiem. toAddPeiXun opens the add screen for the same
 * room.
 */
package com.landera.xiao_san.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.landera.xiao_san.adapter.PeiXunListAdapter;
import com.landera.xiao_san.net.AppPresenter;

import java.util.List;

/***
 * 小散 培训列表
 */

public class SxPeiXunListActivity extends PbPeiXunListActivity<SxInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    private PeiXunListAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (SxInfo) getIntent().getSerializableExtra("SxInfo");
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

        // info must already be set by initData, because its RoomId goes into every page request.
        appPresenter.getPeiXunList(page, info.RoomId, starTime, endTiem, new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
            @Override
            public void onResponse(List<PeiXun> data) {
                if (data != null) {
                    // A page holds up to 20 entries. A full page of 20 enables load-more, while a
                    // page of 7 marks the last page and turns load-more off.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                    // Only the first page clears the adapter and chooses between the content and
                    // empty states. Later pages are simply appended.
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
                // Both indicators are stopped here, whichever of refresh or load-more started the
                // request; this also happens when the data was null and nothing was added.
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
