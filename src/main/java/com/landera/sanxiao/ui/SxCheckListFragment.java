/*
 * Lists the inspection records of one place, or of the current user, a page at a time, filtered by
 * the hazard checkboxes of the base PbCheckListFragment. initData reads the SxInfo argument,
 * initView builds the adapter and picks its display type, and initNet sends the query through
 * AppPresenter and fills the adapter from the reply. Tapping a row opens a screen chosen by the
 * adapter type.
 */
package com.landera.sanxiao.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxCheckListFragment extends PbCheckListFragment {
    private SxInfo mSxInfo;
    private PbJianChaListAdapter mAdapter;
    private List<JianCha> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null)
            mSxInfo = (SxInfo) getArguments().getSerializable("SxInfo");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);

        // The type follows ExamineDanger and pagePath; the pagePath check runs second, so with
        // ExamineDanger 1 and pagePath 8 the type ends as 2. Otherwise the adapter keeps the type
        // it started with.
        if (ExamineDanger > 0)
            mAdapter.setType(1);
        if(pagePath == 8)
            mAdapter.setType(2);

        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha jianCha) {
                // Types 0 and 2 pass the whole record to the detail screen, and type 1 passes only
                // its ExamineId to the image screen. Any other type does nothing.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) {
                    Intent intent = new Intent(getActivity(), SxJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", jianCha);
                    getActivity().startActivity(intent);
                } else if (mAdapter.getType() == 1) {
                    Intent intent = new Intent(getActivity(), SxYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", jianCha.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        String userId = "";
        // userId stays empty unless ExamineType is 0 and a login exists.
        if (ExamineType == 0 && AnJianTongApplication.getLoginInfo() != null)
            userId = AnJianTongApplication.getLoginInfo().UserId;
        String roomId = "";
        // Only pagePath 0 sends a room, taken from the SxInfo read in initData.
        if (pagePath == 0)
            roomId = mSxInfo.RoomId;

        // If several boxes are checked, the last check wins; with none checked, ExamineDanger
        // keeps its earlier value. The adapter type set in initView is not recomputed here.
        if (cbAll != null && cbAll.isChecked()) {//请求全部
            ExamineDanger = -1;
        }
        if (cbWuYinHuan != null && cbWuYinHuan.isChecked()) {//请求无隐患
            ExamineDanger = 0;
        }
        if (cbYouYinHuan != null && cbYouYinHuan.isChecked()) {//请求有隐患
            ExamineDanger = 1;
        }

        appPresenter.getJianChaList(page, roomId, userId, ExamineType, ExamineWay, ExamineDanger, starTime, endTiem, new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianCha> dataList) {
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1)
                    mAdapter.clear();
                if (dataList != null)
                    mAdapter.addAll(dataFormat(dataList));
                if (mAdapter.getItemCount() > 0)
                    mLoadingLayout.showContent();
                else
                    mLoadingLayout.showEmpty();
                // Load-more stays on only after a full page of 20; a reply of 13 records turns it
                // off.
                refreshLayout.setEnableLoadMore(dataList != null && dataList.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The null check guards a fragment whose view has gone before the request ends.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
