/*
 * Lists JianCha records page by page and opens a detail screen for a tapped row. initView picks
 * the adapter type from the inherited ExamineDanger and pagePath, and that type decides which
 * activity a tap opens. initNet builds the query from the login info, the YbInfo room, the three
 * check boxes and the inherited filters.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.adapter.PbJianChaListAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbCheckListFragment;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbCheckListFragment extends PbCheckListFragment {

    private List<JianCha> list = new ArrayList<>();
    private PbJianChaListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();

    private YbInfo mYbInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mYbInfo = (YbInfo) getArguments().getSerializable("YbInfo");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mAdapter = new PbJianChaListAdapter(getActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);

        // The type is set only once here. pagePath 8 is checked last, so it wins even when
        // ExamineDanger is positive, and later check-box changes to ExamineDanger do not change
        // the adapter type.
        if (ExamineDanger > 0) {
            mAdapter.setType(1);
        }

        if (pagePath == 8) {
            mAdapter.setType(2);
        }

        mAdapter.setToDetailListener(new PbJianChaListAdapter.ToDetailListener() {
            @Override
            public void toDetail(JianCha item) {
                // Types 0 and 2 pass the whole record, type 1 passes only its ExamineId, and any
                // other type does nothing on tap.
                if (mAdapter.getType() == 0 || mAdapter.getType() == 2) { //检查记录列表
                    Intent intent = new Intent(getActivity(), YbJianChaJiLuDetailActivity.class);
                    intent.putExtra("mJianCha", item);
                    getActivity().startActivity(intent);
                } else if (mAdapter.getType() == 1) {  //隐患列表
                    Intent intent = new Intent(getActivity(), YbYinHuanImageActivity.class);
                    intent.putExtra("ExamineId", item.ExamineId);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        // The user filter applies only when ExamineType is 0 and someone is logged in; otherwise
        // an empty id is sent.
        String userId = "";
        if (ExamineType == 0 && AnJianTongApplication.getLoginInfo() != null)
            userId = AnJianTongApplication.getLoginInfo().UserId;

        String roomId = "";
        // Only pagePath 0 filters by room, and in that case mYbInfo must have come through the
        // arguments.
        if (pagePath == 0)
            roomId = mYbInfo.RoomId;

        // The checks run in order and the last checked box wins, so cbAll and cbYouYinHuan both
        // checked give 1. With none checked, ExamineDanger keeps its previous value.
        if (cbAll != null && cbAll.isChecked())
            ExamineDanger = -1;
        if (cbWuYinHuan != null && cbWuYinHuan.isChecked())
            ExamineDanger = 0;
        if (cbYouYinHuan != null && cbYouYinHuan.isChecked())
            ExamineDanger = 1;
        appPresenter.getJianChaList(page, roomId, userId, ExamineType, ExamineWay, ExamineDanger, starTime, endTiem, new PagerObserver<List<JianCha>>(getActivity(), mLoadingLayout) {
            @Override
            public void onResponse(List<JianCha> data) {
                if (page == 1) {
                    mAdapter.clear();
                }

                if (data != null)
                    mAdapter.addAll(dataFormat(data));

                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }

                // Load-more follows the raw reply size, not the dataFormat output: exactly 20 rows
                // keep it on, and a null reply turns it off.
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
