/*
 * Lists the training records of the room passed in the "CzInfo" extra, inside the shared paged
 * training-list screen. initNet requests the current page for that room within the date range held
 * by the base class. Page 1 replaces the list and chooses between the content and empty views,
 * while later pages are appended. Load-more stays on only while full pages of 20 arrive.
 * toAddPeiXun opens the add screen for the same room.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.lantevo.chuzufang.adapter.PeiXunListAdapter;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.List;

public class CzPeiXunListActivity extends PbPeiXunListActivity<CzInfo> {
    private PeiXunListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (CzInfo) getIntent().getSerializableExtra("CzInfo");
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
        // `info` must already be set from the extra, since its RoomId is read here. `starTime` and
        // `endTiem` limit the range.
        appPresenter.getPeiXunList(page, info.RoomId, starTime, endTiem,
                new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
                    @Override
                    public void onResponse(List<PeiXun> data) {
                        if (data != null) {
                            // A page of exactly 20 rows may have more behind it. Any shorter page
                            // ends load-more.
                            refreshLayout.setEnableLoadMore(data.size() == 20);
                            // The empty view is judged on the first page only. A later empty page
                            // just adds nothing.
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
                        // Both spinners are ended, because a refresh and a load-more share this
                        // request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }


    @Override
    public void toAddPeiXun() {
        Intent intent = new Intent(this, CzAddPeiXunActivity.class);
        intent.putExtra("CzInfo", info);
        startActivity(intent);
    }
}
