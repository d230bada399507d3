/*
 * Lists the training records of one public place. The place comes from the "GcInfo" extra. Records
 * are requested by page and by the base class's start and end time, 20 per page, and "add" opens
 * the add screen for the same place.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.lantevo.gonggongchangsuo.adapter.PeiXunListAdapter;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.List;

public class GcPeiXunListActivity extends PbPeiXunListActivity<GcInfo> {
    private PeiXunListAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet dereferences info.RoomId, so the screen needs this extra to be present.
        info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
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
        appPresenter.getPeiXunList(page, info.RoomId, starTime, endTiem, new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
            @Override
            public void onResponse(List<PeiXun> data) {
                if (data != null) {
                    // Only a full page of 20 enables load-more; for example, 12 rows marks the
                    // last page.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                    // A page-1 response clears the list and lets the loading layout pick content
                    // or empty; later pages just append. Null data changes nothing.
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
        Intent intent = new Intent(this, GcAddPeiXunActivity.class);
        intent.putExtra("GcInfo", info);
        startActivity(intent);
    }
}
