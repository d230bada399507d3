/*
 * Shows one paged list of supervision records for a room, using the recycler, refresh layout and
 * loading layout of the base fragment. initData takes the room from the arguments. initNet
 * requests the current page with the base class's date range, documentType and ReleaseType,
 * replaces the adapter contents on page 1 and appends on later pages.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.lantevo.chuzufang.adapter.BuMenJianGuanAdapter;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class CzBuMenJianGuanFragment extends PbBuMenJianGuanFragment {

    private List<JianGuan> list=new ArrayList<>();
    private CzInfo mCzInfo;

    private BuMenJianGuanAdapter mAdapter;
    private AppPresenter appPresenter=new AppPresenter();
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null){
            mCzInfo= (CzInfo) bundle.getSerializable("CzInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        mAdapter=new BuMenJianGuanAdapter(getActivity(),list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mCzInfo is dereferenced here, so the fragment needs a CzInfo argument; without one this
        // call throws a NullPointerException.
        appPresenter.getJianGuanList(page, mCzInfo.RoomId,starTime,endTiem,documentType,ReleaseType,new PagerObserver<List<JianGuan>>(getActivity(),mLoadingLayout) {
            @Override
            public void onResponse(List<JianGuan> data) {
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(data);
                    // Load-more stays on only after a full page of 20. Example: 13 items mean this
                    // was the last page. A null response leaves the load-more setting unchanged.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
                // The empty view is decided from the adapter's total count, so a short later page
                // still shows the content.
                if (mAdapter.getCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both spinners are stopped because the same request serves pull-to-refresh and
                // load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
