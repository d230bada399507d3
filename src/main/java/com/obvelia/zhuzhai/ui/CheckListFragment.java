/*
 * Loads a paged list of JianCha records through AppPresenter into a PbJianChaListAdapter, and
 * opens a detail screen when an item is tapped. initData reads the JianZhuInfo argument. initView
 * builds the adapter and picks its type from ExamineDanger and pagePath. initNet sends the filter
 * fields inherited from PbCheckListFragment (page, ExamineType, ExamineWay, ExamineDanger and the
 * time range) with the request. A response replaces the list when page is 1 and appends to it
 * otherwise, and the type chosen in initView decides which activity a tap opens.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbCheckListFragment;

import java.util.ArrayList;
import java.util.List;

public class CheckListFragment extends PbCheckListFragment {

    /**
     * Backing list handed to the adapter once; later changes go through the adapter's clear and
     * addAll.
     */
    private List<JianCha> list = new ArrayList<>();

    private PbJianChaListAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Set from the "JianZhuInfo" argument; its BuildingId is sent only when pagePath is 0.
     */
    private JianZhuInfo mJianZhuInfo;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mJianZhuInfo = (JianZhuInfo) getArguments().getSerializable("JianZhuInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // A positive ExamineDanger gives type 1, but pagePath 8 is checked second, so when both
        // hold the type ends as 2.
        if (ExamineDanger > 0) {
            mAdapter.setType(1);
        }
        if (pagePath == 8) {
            mAdapter.setType(2);
        }
        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 pass the whole item to the record detail, type 1 passes only
                // ExamineId to the image screen, and any other type does nothing.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) {
                    Intent intent = new Intent(getActivity(), JianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", item);
                    getActivity().startActivity(intent);
                } else if (mAdapter.getType() == 1) {
                    Intent intent = new Intent(getActivity(), YinHuanImageActivity.class);
                    intent.putExtra("ExamineId", item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        final String userName;
        // The logged-in UserId is sent only for ExamineType 0 with login info present; every other
        // case sends an empty string.
        if (ExamineType == 0 && (AnJianTongApplication.getLoginInfo() != null)) {
            userName = AnJianTongApplication.getLoginInfo().UserId;
        } else {
            userName = "";
        }
        String buildId = "";
        if (pagePath == 0) {
            buildId = mJianZhuInfo.BuildingId;
        }

        // Checked boxes override ExamineDanger in this order, so the last checked one wins; with
        // cbAll and cbYouYinHuan both checked the value ends as 1, and absent boxes leave it
        // unchanged.
        if (cbAll != null && cbAll.isChecked()) {
            ExamineDanger = -1;
        }
        if (cbWuYinHuan != null && cbWuYinHuan.isChecked()) {
            ExamineDanger = 0;
        }
        if (cbYouYinHuan != null && cbYouYinHuan.isChecked()) {
            ExamineDanger = 1;
        }
        appPresenter.getJianChaList(page,
                buildId,
                userName,
                ExamineType,
                ExamineWay,
                ExamineDanger,
                starTime, endTiem, new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
                    @Override
                    public void onResponse(List<JianCha> data) {
                        // Page 1 starts a fresh list; later pages append to what is shown.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (data != null) {
                            mAdapter.addAll(dataFormat(data));
                        }
                        if (mAdapter.getItemCount() > 0) {
                            mLoadingLayout.showContent();
                        } else {
                            mLoadingLayout.showEmpty();
                        }
                        // Load-more stays enabled only after a full page of 20; a page of 19 items
                        // or a null result turns it off.
                        refreshLayout.setEnableLoadMore(data != null && data.size() == 20);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Stops both the load-more and the refresh indicator when the request
                        // ends; skipped while refreshLayout is unset.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

}
