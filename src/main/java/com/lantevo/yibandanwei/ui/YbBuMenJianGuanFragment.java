/*
 * Shows one page-by-page list of JianGuan records for the RoomId of the YbInfo passed in its
 * arguments. initData takes the YbInfo, and initView binds an adapter over the local list. initNet
 * asks AppPresenter for the current page with the inherited date range, documentType and
 * ReleaseType, then merges the reply into the adapter.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.lantevo.yibandanwei.adapter.BuMenJianGuanAdapter;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbBuMenJianGuanFragment extends PbBuMenJianGuanFragment {

    private List<JianGuan> list = new ArrayList<>();
    private BuMenJianGuanAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();

    private YbInfo mYbInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mYbInfo = (YbInfo) getArguments().getSerializable("YbInfo");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mAdapter = new BuMenJianGuanAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // RoomId is read without a null check, so the arguments must carry a YbInfo before initNet
        // runs.
        appPresenter.getJianGuanList(page, mYbInfo.RoomId, starTime, endTiem, documentType, ReleaseType, new PagerObserver<List<JianGuan>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianGuan> data) {
                // Page 1 means a fresh load or refresh, so earlier rows are dropped; later pages
                // append.
                if (page == 1) {
                    mAdapter.clear();
                }

                if (data != null) {
                    mAdapter.addAll(data);
                    // Only a full page of 20 keeps load-more on: 20 rows enable it and 7 disable
                    // it, and a null reply leaves the setting unchanged.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }

                if (mAdapter.getCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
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
}
