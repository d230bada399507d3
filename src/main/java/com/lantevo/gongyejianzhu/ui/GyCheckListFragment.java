/*
 * Lists JianCha records as one page of a larger screen, driven by inherited fields such as
 * pagePath, ExamineType, ExamineDanger, page and the date range. initView picks an adapter type
 * that decides which screen a tapped row opens. initNet turns the checkbox state into an
 * ExamineDanger filter, limits the query by user and building, and loads one page through
 * AppPresenter into the adapter.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyCheckListFragment extends PbCheckListFragment {

    private GyInfo mGyInfo;
    private AppPresenter appPresenter = new AppPresenter();
    private List<JianCha> list = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mGyInfo = (GyInfo) getArguments().getSerializable("GyInfo");
        }
    }

    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        if (ExamineDanger > 0) mAdapter.setType(1);
        // pagePath 8 is checked last, so it wins: ExamineDanger 1 with pagePath 8 gives type 2.
        if (pagePath == 8) mAdapter.setType(2);
        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 open the detail screen with the whole JianCha; type 1 opens the
                // image screen with only ExamineId.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) {
                    Intent intent = new Intent(getActivity(), GyJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", item);
                    getActivity().startActivity(intent);
                } else if (mAdapter.getType() == 1) {
                    Intent intent = new Intent(getActivity(), GyYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });
    }


    private PbJianChaListAdapter mAdapter;

    public void initNet() {
        super.initNet();
        String UserId = "";
        // The user filter applies only when ExamineType is 0 and someone is logged in; otherwise
        // an empty UserId is sent.
        if (ExamineType == 0 && AnJianTongApplication.getLoginInfo() != null) {
            UserId = AnJianTongApplication.getLoginInfo().UserId;
        }
        String buildingId = "";
        // Only pagePath 0 limits the query to this building, and it is the only place mGyInfo is
        // read here.
        if (pagePath == 0) buildingId = mGyInfo.BuildingId;
        // Later checkboxes override earlier ones, so cbAll and cbYouYinHuan both checked give 1;
        // with none checked, ExamineDanger keeps its earlier value.
        if (cbAll != null && cbAll.isChecked()) {
            ExamineDanger = -1;
        }
        if (cbWuYinHuan != null && cbWuYinHuan.isChecked()) {
            ExamineDanger = 0;
        }
        if (cbYouYinHuan != null && cbYouYinHuan.isChecked()) {
            ExamineDanger = 1;
        }
        appPresenter.getJianChaList(page, buildingId, UserId, ExamineType, ExamineWay, ExamineDanger, starTime, endTiem, new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianCha> data) {
                if (page == 1) mAdapter.clear();
                // Rows pass through the inherited dataFormat before being added, and empty or
                // content is then chosen from the adapter's total count, not from this page alone.
                if (data != null) mAdapter.addAll(dataFormat(data));
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else mLoadingLayout.showEmpty();
                // Load more stays on only after a full page of 20, and a null page turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // refreshLayout may be null when the request ends, so the stop calls are guarded.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
