/*
 * Paged list of supervision records for one room, using the page number, date range, documentType
 * and ReleaseType held by the base fragment. Page 1 replaces the adapter's content, and later
 * pages append to it. Load-more stays on only after a full page of 20 rows. The loading layout
 * shows content or the empty state based on the adapter's total count.
 */
package com.landera.xiao_san.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.landera.xiao_san.adapter.BuMenJianGuanAdapter;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxBuMenJianGuanFragment extends PbBuMenJianGuanFragment {

    private BuMenJianGuanAdapter mAdapter;

    private SxInfo mSxInfo;

    private List<JianGuan>                   list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle arg = getArguments();

        if(arg != null) {
            // Only SxInfo is read here, and initNet needs its RoomId.
            mSxInfo = (SxInfo) arg.getSerializable("SxInfo");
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

        appPresenter.getJianGuanList(page, mSxInfo.RoomId, starTime, endTiem, documentType, ReleaseType,new PagerObserver<List<JianGuan>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianGuan> data) {

                if(page == 1) {
                    mAdapter.clear();
                }

                // For example, 20 rows keep load-more on and 7 rows turn it off. A null response
                // leaves both that setting and the list unchanged.
                if(data != null) {

                    mAdapter.addAll(data);
                    // 满一页才允许加载更多
                    refreshLayout.setEnableLoadMore(data.size() == 20);

                }

                if(mAdapter.getCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                // Both animations are ended, whichever one started the request.
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }
}
