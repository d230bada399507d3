/*
 * Shows one page of JianGuan entries for a building whose GyInfo comes from the fragment
 * arguments. initView binds BuMenJianGuanAdapter to the inherited recycler. initNet fetches page
 * by page using the inherited page, date range, documentType and ReleaseType fields.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.lantevo.gongyejianzhu.adapter.BuMenJianGuanAdapter;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyBuMenJianGuanFragment extends PbBuMenJianGuanFragment {
    private GyInfo mGyInfo;
    private List<JianGuan> list = new ArrayList<>();
    private BuMenJianGuanAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();

    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGyInfo = (GyInfo) bundle.getSerializable("GyInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new BuMenJianGuanAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);
    }

    public void initNet() {
        super.initNet();
        appPresenter.getJianGuanList(page, mGyInfo.BuildingId, starTime, endTiem, documentType, ReleaseType, new DialogObserver<List<JianGuan>>(getActivity()) {
            @Override
            public void onResponse(List<JianGuan> data) {
                // Page 1 means a fresh load, so old rows are cleared; later pages append.
                if (page == 1) mAdapter.clear();
                if (data != null) {
                    mAdapter.addAll(data);
                    // Load more stays on only after a full page of 20: 20 rows enable it and 13
                    // disable it; a null result leaves it unchanged.
                    refreshLayout.setEnableLoadMore(data.size() == 20);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both the load-more and the refresh indicators are stopped, since either gesture
                // may have started this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }
}
