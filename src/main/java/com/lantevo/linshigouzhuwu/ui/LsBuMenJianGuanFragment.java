/*
 * Paged list of supervision records for one building. It uses the paging and filter fields of
 * PbBuMenJianGuanFragment: page, starTime, endTiem, documentType and ReleaseType. initView
 * attaches an adapter over a local list, and each initNet call fetches the current page from
 * AppPresenter. Page 1 replaces the shown items while later pages append, and every request ends
 * both refresh indicators.
 */
package com.lantevo.linshigouzhuwu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;
import com.lantevo.linshigouzhuwu.adapter.BuMenJianGuanAdapter;
import com.lantevo.linshigouzhuwu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class LsBuMenJianGuanFragment extends PbBuMenJianGuanFragment {

    private LsInfo mLsInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // Without this argument initNet fails, since it reads mLsInfo.BuildingId.
            mLsInfo = (LsInfo) bundle.getSerializable("LsInfo");
        }
    }


    private BuMenJianGuanAdapter mAdapter;
    private List<JianGuan> list = new ArrayList<>();


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new BuMenJianGuanAdapter(getActivity(), list);
        recyclerView.setAdapter(mAdapter);
    }


    private AppPresenter appPresenter = new AppPresenter();

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getJianGuanList(page,  mLsInfo.BuildingId,  starTime, endTiem,
                documentType, ReleaseType, new DialogObserver<List<JianGuan>>(getActivity()) {
                    @Override
                    public void onResponse(List<JianGuan> data) {
                        // Clearing only on page 1 makes a pull-to-refresh replace the list while
                        // later pages append to it.
                        if(page ==1) mAdapter.clear();
                        if(data!=null){
                            mAdapter.addAll(data);
                            // A full page of 20 keeps load-more enabled, so a page of 20 allows
                            // another request and a page of 13 stops paging; a null response
                            // leaves the setting unchanged.
                            refreshLayout.setEnableLoadMore(data.size()==20);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after success or failure so neither spinner is left running.
                        super.onComplete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }


}
