/*
 * Paged list of self-inspection reports for the room in the intent's SxInfo, filtered by the
 * inherited ExamineWay. initView attaches a ZiChaListAdapter over this class's own list and gives
 * it ExamineWay. initNet requests the current page, converts the entries with the inherited
 * dataFormat and appends them. Refresh and load-more state come from PbZiBaoListActivity.
 */
package com.landera.xiao_san.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;
import com.landera.xiao_san.adapter.ZiChaListAdapter;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 小散 自查报告
 */
public class SxReportListActivity extends PbZiBaoListActivity {
    private SxInfo mSxInfo;
    private List<ZiChaInfo> list = new ArrayList<>();
    private ZiChaListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The adapter receives ExamineWay once here, so it must already hold its value by the time
        // initView runs.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, mSxInfo.RoomId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 clears the adapter before the null check, so a null first page leaves an
                // empty list showing the empty view.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(dataFormat(data.list));
                }
                // The empty or content state is decided from the adapter's total after every page,
                // so a short later page still leaves the content shown.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // Load-more stays on only for a full page of 20 items. A null body or a null list
                // turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.list != null && data.list.size() == 20);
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
