/*
 * A paged list of inspection records (JianCha) shown with PbJianChaListAdapter, whose type decides
 * both the row style and where a tap leads. initView picks the adapter type from ExamineDanger and
 * pagePath. initNet builds the filters (user id, room id, danger state from the checkboxes) and
 * fetches a page through AppPresenter, and the observer merges the results and controls paging.
 * ExamineType, ExamineWay, pagePath, page and the date range come from PbCheckListFragment.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcCheckListFragment extends PbCheckListFragment {
    private List<JianCha> list = new ArrayList<>();
    private PbJianChaListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private GcInfo mGcInfo;

    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mGcInfo = (GcInfo) getArguments().getSerializable("GcInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // A positive danger filter at creation selects type 1, and pagePath 8 then sets type 2;
        // being set last, it wins when both apply.
        if (ExamineDanger > 0) {
            mAdapter.setType(1);
        }
        if (pagePath == 8) {
            mAdapter.setType(2);
        }
        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 open the record detail with the whole item, and type 1 opens the
                // image page with only its ExamineId; any other type does nothing on tap.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) {
                    Intent mIntent = new Intent(getActivity(), GcJianChaJiLuDetailActivity.class);
                    mIntent.putExtra("mJianCha", item);
                    getActivity().startActivity(mIntent);
                } else if (mAdapter.getType() == 1) {
                    Intent mIntent = new Intent(getActivity(), GcYinHuanImageActivity.class);
                    mIntent.putExtra("ExamineId", item.ExamineId);
                    getActivity().startActivity(mIntent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        String UserId = "";
        // Only ExamineType 0 filters by the logged-in user's id; otherwise, or with no login, an
        // empty UserId is sent.
        if (ExamineType == 0 &&
                AnJianTongApplication.getLoginInfo() != null) {
            UserId = AnJianTongApplication.getLoginInfo().UserId;
        }
        String RoomId = "";
        // Only pagePath 0 filters by this room; other paths send an empty RoomId.
        if (pagePath == 0) {
            RoomId = mGcInfo.RoomId;
        }
        //全部
        if (cbAll != null && cbAll.isChecked()) {
            ExamineDanger = -1;
        }
        //无隐患
        if (cbWuYinHuan != null && cbWuYinHuan.isChecked()) {
            ExamineDanger = 0;
        }
        //有隐患
        if (cbYouYinHuan != null && cbYouYinHuan.isChecked()) {
            ExamineDanger = 1;
        }

        appPresenter.getJianChaList(page, RoomId, UserId, ExamineType, ExamineWay, ExamineDanger, starTime, endTiem,
                new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
                    @Override
                    public void onResponse(List<JianCha> data) {
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (data != null) {
                            // Each page passes through the base class's dataFormat before it is
                            // appended.
                            mAdapter.addAll(dataFormat(data));
                        }
                        if (mAdapter.getItemCount() > 0)
                            mLoadingLayout.showContent();
                        else
                            mLoadingLayout.showEmpty();

                        // Load-more needs exactly 20 rows, and a null page turns it off.
                        refreshLayout.setEnableLoadMore(data != null && data.size() == 20);
                    }


                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The indicators are stopped only when refreshLayout exists.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

}
