/*
 * Shows a paged list of supervision records for one room, using the room taken from the fragment
 * arguments. initNet passes the inherited page, date range, documentType and ReleaseType to
 * getJianGuanList. Page 1 replaces the adapter contents and later pages append to them. The
 * loading layout then shows either the content or the empty state, and onComplete stops both the
 * refresh and the load-more indicators.
 */
package com.landera.sanxiao.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.landera.sanxiao.adapter.BuMenJianGuanAdapter;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxBuMenJianGuanFragment extends PbBuMenJianGuanFragment {
    private SxInfo mSxInfo;
    private List<JianGuan> list = new ArrayList<>();
    private BuMenJianGuanAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // initNet reads mSxInfo.RoomId, so the arguments must contain "SxInfo".
            mSxInfo = (SxInfo) bundle.getSerializable("SxInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new BuMenJianGuanAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianGuanList(page, mSxInfo.RoomId, starTime, endTiem, documentType, ReleaseType, new PagerObserver<List<JianGuan>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianGuan> data) {
                // Clearing only on page 1 lets a refresh replace the rows while load-more appends
                // to them.
                if (page == 1) {
                    mAdapter.clear();
                }
                // A null response leaves the rows and the load-more setting as they were. A full
                // page of 20 keeps load-more on, while 7 rows turn it off.
                if (data != null) {
                    mAdapter.addAll(data);
                    // 一页满 20 条时才允许继续加载
                    refreshLayout.setEnableLoadMore(data.size() != 20 ? false : true);
                }
                // Emptiness is judged on the total adapter count. An empty page 2 after a filled
                // page 1 still shows the content.
                if (mAdapter.getCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are stopped, so whichever gesture started the request ends its
                // animation.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
