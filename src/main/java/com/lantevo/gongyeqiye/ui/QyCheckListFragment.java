/*
 * Lists inspection records on the enterprise side, with paging, filters and a click-through to
 * detail screens. initView picks an adapter display type from the inherited ExamineDanger and
 * pagePath values and routes item clicks by that type. initNet rebuilds the query filters from the
 * login info, pagePath and the checkboxes. It then fetches a page through AppPresenter and updates
 * the adapter, the empty view and load-more.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业端检查列表
 */
public class QyCheckListFragment extends PbCheckListFragment {
    private PbJianChaListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private QyInfo mQyInfo;
    private List<JianCha> list = new ArrayList<>();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mQyInfo = (QyInfo) getArguments().getSerializable("QyInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);

        // The type is chosen only once, here. pagePath 8 is checked last, so it overrides a
        // positive ExamineDanger and type 1 becomes 2.
        if (ExamineDanger > 0) {
            mAdapter.setType(1);
        }
        if (pagePath == 8) {
            mAdapter.setType(2);
        }
        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 open the record detail with the whole item; type 1 opens the image
                // screen with only the ExamineId.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) {
                    Intent intent = new Intent(getActivity(), QyJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", item);
                    getActivity().startActivity(intent);
                } else if (mAdapter.getType() == 1) {
                    Intent intent = new Intent(getActivity(), QyYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });
    }


    @Override
    public void initNet() {
        super.initNet();
        // A user id is filled in only when ExamineType is 0 and login info exists.
        String userId = "";
        if (ExamineType == 0) {
            if (AnJianTongApplication.getLoginInfo() != null) {
                userId = AnJianTongApplication.getLoginInfo().UserId;
            }
        }
        String roomId = "";
        // Only pagePath 0 limits the query to this enterprise's RoomId, and that case requires
        // mQyInfo to be set.
        if (pagePath == 0) {
            roomId = mQyInfo.RoomId;
        }
        // The checks run in order, so when several boxes are checked the last match wins: cbAll
        // gives -1, cbWuYinHuan 0 and cbYouYinHuan 1. These values are set after initView, so they
        // do not change the adapter type.
        if (cbAll != null && cbAll.isChecked()) {
            ExamineDanger = -1;
        }
        if (cbWuYinHuan != null && cbWuYinHuan.isChecked()) {
            ExamineDanger = 0;
        }
        if (cbYouYinHuan != null && cbYouYinHuan.isChecked()) {
            ExamineDanger = 1;
        }

        appPresenter.getJianChaList(page, roomId, userId, ExamineType, ExamineWay, ExamineDanger, starTime, endTiem, new DialogObserver<List<JianCha>>(getActivity()) {
            @Override
            public void onResponse(List<JianCha> data) {
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    // Rows go through the inherited dataFormat before they reach the adapter.
                    mAdapter.addAll(dataFormat(data));
                }
                // The empty view is chosen from the whole adapter, so an empty later page still
                // shows the earlier rows.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // Load-more needs exactly 20 new rows; a null or short response turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // refreshLayout is checked for null before both indicators are stopped.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
