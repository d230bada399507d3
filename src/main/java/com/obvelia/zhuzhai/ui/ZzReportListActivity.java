/*
 * Shows a paged list of self-examination records for one building, which arrives as the
 * "JianZhuInfo" intent extra. initView binds the adapter to the inherited recycler view. initNet
 * requests the current inherited page, using the building's BuildingId and the inherited
 * ExamineWay. Each response is appended to the adapter, and the loading layout then switches
 * between content and empty.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.adapter.ZiChaListAdapter;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;

import java.util.ArrayList;
import java.util.List;

public class ZzReportListActivity extends PbZiBaoListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private ZiChaListAdapter mAdapter;
    private JianZhuInfo jzInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet reads jzInfo.BuildingId, so if this extra is missing, jzInfo stays null and the
        // request call throws NullPointerException.
        jzInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The adapter gets the same ExamineWay value that initNet sends with the request.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, jzInfo.BuildingId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 is a fresh load or refresh, so old rows are dropped first; any later page
                // is appended to them.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null)
                    mAdapter.addAll(dataFormat(data.list));
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else
                    mLoadingLayout.showEmpty();
                // Load-more stays on only when a full page of 20 came back. For example, 20 items
                // allow another page, while 13 items or a null response turn it off.
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20 ? true : false);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    // This runs after each request and ends both the load-more and refresh
                    // indicators, whichever one started it.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
