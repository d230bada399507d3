/*
 * One page of department supervision records for a room, fetched in pages from the server into a
 * BuMenJianGuanAdapter. The GcInfo argument supplies the room id. initNet requests the current
 * page filtered by the base class's date range, documentType and ReleaseType, then merges the
 * results and updates the refresh layout.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.lantevo.gonggongchangsuo.adapter.BuMenJianGuanAdapter;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcBuMenJianGuanFragment extends PbBuMenJianGuanFragment {
    private List<JianGuan> list = new ArrayList<>();
    private BuMenJianGuanAdapter mAdapter;
    private GcInfo mGcInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGcInfo = (GcInfo) bundle.getSerializable("GcInfo");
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
        appPresenter.getJianGuanList(page,mGcInfo.RoomId, starTime, endTiem, documentType, ReleaseType,
                new PagerObserver<List<JianGuan>>(getActivity(), mLoadingLayout) {
                    @Override
                    public void onResponse(List<JianGuan> data) {
                        // Page 1 replaces earlier rows, and later pages append.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (data != null) {
                            mAdapter.addAll(data);
                            // Load-more stays on only when a full page of 20 came back: 20 rows
                            // allow another page, 13 end paging. A null result leaves the flag as
                            // it was.
                            refreshLayout.setEnableLoadMore(data.size() == 20);
                        }
                        // The empty view depends on the adapter's total count, not on the size of
                        // this page.
                        if (mAdapter.getCount() > 0)
                            mLoadingLayout.showContent();
                        else
                            mLoadingLayout.showEmpty();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops both the refresh and the load-more indicator, whichever one
                        // started the request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

}
