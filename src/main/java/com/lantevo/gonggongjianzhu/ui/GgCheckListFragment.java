/*
 * Lists inspection records with paging and a hazard filter, on top of PbCheckListFragment.
 * initView picks an adapter type from the inherited ExamineDanger and pagePath, and that type
 * decides which screen a tapped item opens. initNet builds the request from the login user, the
 * building, the checked filter box and the date range, then fills the adapter page by page.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GgCheckListFragment extends PbCheckListFragment {
    private GgInfo mGgInfo;
    private AppPresenter appPresenter = new AppPresenter();
    private List<JianCha> list = new ArrayList<>();
    private PbJianChaListAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mGgInfo = (GgInfo) getArguments().getSerializable("GgInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The type is chosen once here; later checkbox changes in initNet do not change it.
        if(ExamineDanger > 0){
            mAdapter.setType(1);
        }
        // pagePath 8 overrides the hazard type set just above.
        if(pagePath == 8){
            mAdapter.setType(2);
        }
        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 open the record detail with the whole item; type 1 opens the
                // hazard images using only the ExamineId.
                if(mAdapter.getType()==0||mAdapter.getType()==2){
                    Intent intent = new Intent(getActivity(), GgJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", item);
                    getActivity().startActivity(intent);
                }else if(mAdapter.getType()==1){

                    Intent intent = new Intent(getActivity(), GgYinHuanImageActivity.class);
                    intent.putExtra("ExamineId",item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        String userId = "";
        String buildingId = "";
        // The user filter is set only for ExamineType 0 with a login present; otherwise an empty
        // id is sent.
        if (ExamineType == 0) {
            if (AnJianTongApplication.getLoginInfo() != null) {
                userId = AnJianTongApplication.getLoginInfo().UserId;
            }
        }
        // Only pagePath 0 filters by building, so mGgInfo is needed only there.
        if (pagePath == 0) {
            buildingId = mGgInfo.BuildingId;
        } else {
            buildingId = "";
        }
        // The boxes are checked in order and the last ticked one wins: with both the all box and
        // the with-hazard box ticked, ExamineDanger ends as 1. With none ticked, it keeps its
        // current value.
        if(cbAll!=null&&cbAll.isChecked()) {
            ExamineDanger = -1;
        }
        if(cbWuYinHuan!=null&&cbWuYinHuan.isChecked()) {
            ExamineDanger =0;
        }
        if(cbYouYinHuan!=null&&cbYouYinHuan.isChecked()) {
            ExamineDanger =1;
        }
        appPresenter.getJianChaList(page, buildingId, userId, ExamineType,
                ExamineWay, ExamineDanger, starTime, endTiem, new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
                    @Override
                    public void onResponse(List<JianCha> data) {
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (data != null) {
                            // Items pass through the inherited dataFormat before reaching the
                            // adapter.
                            mAdapter.addAll(dataFormat(data));
                        }
                        // The empty view depends on the adapter's total, so an empty later page
                        // still shows the earlier content.
                        if (mAdapter.getItemCount() > 0) {
                            mLoadingLayout.showContent();
                        } else {
                            mLoadingLayout.showEmpty();
                        }
                        // Load more stays on only after a full page of 20.
                        refreshLayout.setEnableLoadMore(data != null && data.size() == 20);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
