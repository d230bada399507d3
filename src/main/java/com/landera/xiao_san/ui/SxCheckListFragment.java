/*
 * Shows a paged list of inspection records (JianCha) for one small venue, building on the list
 * screen, filters and paging fields of PbCheckListFragment. initData reads the SxInfo argument,
 * initView creates the adapter and picks its display type from ExamineDanger and pagePath, and
 * initNet requests one page through AppPresenter. The adapter type chosen in initView also decides
 * which screen a tapped row opens. The filter checkboxes are read on every load and can override
 * ExamineDanger before the request is sent.
 */
package com.landera.xiao_san.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxCheckListFragment extends PbCheckListFragment {
    private List<JianCha> list = new ArrayList<>();
    private PbJianChaListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private SxInfo mSxInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mSxInfo = (SxInfo) getArguments().getSerializable("SxInfo");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);

        // The pagePath check runs second, so it wins: with ExamineDanger 1 and pagePath 8 the type
        // is first set to 1 and then to 2.
        if (ExamineDanger > 0) {
            mAdapter.setType(1);
        }
        if (pagePath == 8) {
            mAdapter.setType(2);
        }

        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 pass the whole record to the detail screen; type 1 passes only its
                // ExamineId to the image screen; any other type does nothing on tap.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) {
                    Intent intent = new Intent(getActivity(), SxJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", item);
                    getActivity().startActivity(intent);

                } else if (mAdapter.getType() == 1) {

                    Intent intent = new Intent(getActivity(), SxYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });

    }


    @Override
    public void initNet() {
        super.initNet();
        // The logged-in user's id is sent only when ExamineType is 0 and login info exists; in
        // every other case the field is left empty.
        String userId = "";
        if (ExamineType == 0 && AnJianTongApplication.getLoginInfo() != null) {
            userId = AnJianTongApplication.getLoginInfo().UserId;
        }
        String areaId = "";
        if (pagePath == 0) {
            //查当前场所隐患问题
            areaId = mSxInfo.RoomId;
        }

        // The checks run in order, so if several boxes are checked the last one wins (cbYouYinHuan
        // gives 1). If none is checked, ExamineDanger keeps its earlier value.
        if(cbAll!=null && cbAll.isChecked()){
            ExamineDanger = -1;
        }
        if(cbWuYinHuan!=null && cbWuYinHuan.isChecked()){
            ExamineDanger = 0;
        }
        if(cbYouYinHuan!=null && cbYouYinHuan.isChecked()){
            ExamineDanger = 1;
        }

        appPresenter.getJianChaList(page, areaId, userId, ExamineType, ExamineWay, ExamineDanger, starTime, endTiem, new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianCha> data) {
                // Page 1 means a fresh load or a refresh, so old rows are dropped; later pages are
                // appended to what is already shown.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    // dataFormat comes from the base fragment and turns the raw records into the
                    // rows that are added.
                    mAdapter.addAll(dataFormat(data));
                }
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }

                // A full page is taken as 20 records: a reply of 20 keeps load-more on, while 13
                // records or a null reply turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Null-checked because the callback can finish after the view is gone; both
                // spinners are stopped whether the request ended in a load-more or a refresh.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });

    }
}
