/*
 * Loads supervision records for a building into BuMenJianGuanAdapter, one page at a time. initData
 * takes the GgInfo from the fragment arguments and initView attaches the adapter. initNet requests
 * the current page with the inherited date, documentType and ReleaseType filters.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.lantevo.gonggongjianzhu.adapter.BuMenJianGuanAdapter;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgBuMenJianGuanFragment extends PbBuMenJianGuanFragment{
    private BuMenJianGuanAdapter mAdapter;
    private List<JianGuan> list = new ArrayList<>();
    private GgInfo mGgInfo;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGgInfo = (GgInfo) bundle.getSerializable("GgInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new BuMenJianGuanAdapter(getActivity(),list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // mGgInfo must have come in the arguments, since its BuildingId is read here.
        appPresenter.getJianGuanList(page, mGgInfo.BuildingId, starTime, endTiem, documentType, ReleaseType, new DialogObserver<List<JianGuan>>(getActivity()) {
            @Override
            public void onResponse(List<JianGuan> data) {
                // Page 1 replaces the shown items; later pages are appended.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(data);
                    // A full page of 20 allows loading more, while a page of, say, 13 is taken as
                    // the last. A null response leaves this setting unchanged.
                    refreshLayout.setEnableLoadMore(data.size()==20);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both the load-more and the refresh indicators are ended here, whichever one
                // started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
