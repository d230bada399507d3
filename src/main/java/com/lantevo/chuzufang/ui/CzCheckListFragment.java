/*
 * Paged list of inspection records built on a shared check-list fragment whose filters
 * (ExamineType, ExamineWay, ExamineDanger, pagePath, date range) come from the base class.
 * initView chooses an adapter display type from those filters, and that type decides which detail
 * screen a tapped record opens. initNet builds the query from the filters plus an optional user
 * and room. Hazard checkboxes, when present, override ExamineDanger. The page is then passed
 * through dataFormat and added to the adapter.
 */
package com.lantevo.chuzufang.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.lantevo.chuzufang.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查列表
 */
public class CzCheckListFragment extends PbCheckListFragment {

    private List<JianCha> list = new ArrayList<>();
    private PbJianChaListAdapter mAdapter;

    private CzInfo mCzInfo;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mCzInfo = (CzInfo) getArguments().getSerializable("CzInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The pagePath check runs second, so it wins. Example: ExamineDanger 1 with pagePath 8
        // ends as type 2, not 1. With neither condition met, the adapter keeps its own initial
        // type.
        if (ExamineDanger > 0) {
            mAdapter.setType(1);
        }
        if (pagePath == 8) {
            mAdapter.setType(2);
        }
        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 open the record detail with the whole item. Type 1 opens the
                // hazard image screen with only ExamineId. Any other type does nothing on tap.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) {
                    Intent intent = new Intent(getActivity(), CzJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", item);
                    getActivity().startActivity(intent);
                } else if (mAdapter.getType() == 1) {
                    Intent intent = new Intent(getActivity(), CzYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        // Filtering by user only happens when ExamineType is 0 and login info exists; otherwise
        // the empty userId is sent.
        String userId = "";
        if (ExamineType == 0) {
            if (AnJianTongApplication.getLoginInfo() != null) {
                userId = AnJianTongApplication.getLoginInfo().UserId;
            }
        }

        // Only pagePath 0 filters by room, and that path dereferences mCzInfo, so it needs the
        // CzInfo argument.
        String houseId = "";
        if (pagePath == 0) {
            houseId = mCzInfo.RoomId;
        }
        // The three checks run in order, so the last checked box wins. Example: "all" and "has
        // hazard" both checked give 1. With no box checked, ExamineDanger keeps its current value,
        // which persists in the field across later requests.
        if (cbAll != null && cbAll.isChecked()) {
            ExamineDanger = -1;
        }
        if (cbWuYinHuan != null && cbWuYinHuan.isChecked()) {
            ExamineDanger = 0;
        }
        if (cbYouYinHuan != null && cbYouYinHuan.isChecked()) {
            ExamineDanger = 1;
        }
        appPresenter.getJianChaList(page, houseId, userId, ExamineType, ExamineWay, ExamineDanger, starTime, endTiem, new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianCha> data) {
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
                // Load-more is on only after a full page of 20, and a null response turns it off.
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
