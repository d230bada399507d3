/*
 * Shows a paged list of ZiChaInfo records for one room, using the room from the "GcInfo" intent
 * extra and the ExamineWay value inherited from PbZiBaoListActivity. initData reads the room,
 * initView binds a ZiChaListAdapter over the local list to the inherited recycler view, and
 * initNet requests the current page and feeds the result into that adapter. The inherited page
 * counter decides whether a response replaces the list or extends it.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;
import com.lantevo.gonggongchangsuo.adapter.ZiChaListAdapter;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcReportListActivity extends PbZiBaoListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private ZiChaListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private GcInfo gcInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // gcInfo has to be set here before initNet runs, because the request reads gcInfo.RoomId.
        gcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The adapter gets the same ExamineWay value that initNet sends with the request.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, gcInfo.RoomId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(),mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 means a fresh load or refresh, so the rows already shown are dropped;
                // later pages only append.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(dataFormat(data.list));
                }
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // More pages are offered only after a full page of 20 rows arrives: 20 rows turns
                // load more on, while 7 rows or a null response turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Ends both the refresh and the load-more animation, whichever of them started the
                // request.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }
}
