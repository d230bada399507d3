/*
 * Shows pages of department-supervision documents for one enterprise, loaded from AppPresenter.
 * Each request uses the page number, the RoomId, the date range, and the documentType and
 * ReleaseType fields that the parent screen supplies as arguments. Page 1 replaces the adapter's
 * contents, and later pages append to it.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.lantevo.gongyeqiye.adapter.BuMenJianGuanAdapter;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业端的部门监管列表
 */
public class QyBuMenJianGuanFragment extends PbBuMenJianGuanFragment {

    private List<JianGuan> list = new ArrayList<>();
    private BuMenJianGuanAdapter mAdapter;
    private QyInfo mQyInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mQyInfo stays null without arguments, yet initNet reads its RoomId, so the QyInfo
            // argument must be set.
            mQyInfo = (QyInfo) bundle.getSerializable("QyInfo");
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
        appPresenter.getJianGuanList(page, mQyInfo.RoomId, starTime, endTiem, documentType,ReleaseType, new DialogObserver<List<JianGuan>>(getActivity()) {
            @Override
            public void onResponse(List<JianGuan> data) {
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(data);
                    // Load-more stays on only after a full page: 20 items enable the next page, 13
                    // disable it. A null response leaves the setting unchanged.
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
