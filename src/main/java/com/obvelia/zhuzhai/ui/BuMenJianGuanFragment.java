/*
 * Loads records for a building one page at a time into the list of PbBuMenJianGuanFragment. The
 * building comes from the fragment arguments. page, the time range, documentType, ReleaseType,
 * recyclerView and refreshLayout are inherited, and initNet passes them to
 * AppPresenter.getJianGuanList.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.adapter.BuMenJianGuanAdapter;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbBuMenJianGuanFragment;

import java.util.ArrayList;
import java.util.List;

public class BuMenJianGuanFragment extends PbBuMenJianGuanFragment {

    private JianZhuInfo mJianZhuInfo;
    private List<JianGuan> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    private BuMenJianGuanAdapter mAdapter;



    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!=null){
            this.mJianZhuInfo  = (JianZhuInfo) bundle.getSerializable("JianZhuInfo");
        }

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The adapter wraps the local list and must exist before initNet's callback adds any rows.
        mAdapter = new BuMenJianGuanAdapter(getActivity(),list);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getJianGuanList(page, mJianZhuInfo.BuildingId, starTime, endTiem, documentType,ReleaseType, new DialogObserver<List<JianGuan>>(getActivity()) {
            @Override
            public void onResponse(List<JianGuan> data) {

                // Page 1 replaces the rows; later pages append to them.
                if (page ==1){
                    mAdapter.clear();
                }
                if (data!=null){
                    mAdapter.addAll(data);
                    // Load-more stays on only after a full page of 20. For example, 20 rows enable
                    // it, 13 rows disable it, and a null response leaves it unchanged.
                    refreshLayout.setEnableLoadMore(data.size()==20);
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
