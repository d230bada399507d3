/*
 * Lists self-check reports of one place, filtered by the inherited ExamineWay, with paging.
 * initData takes the place from the intent, and initView binds a ZiChaListAdapter over this
 * class's own list and passes ExamineWay to it. initNet requests the current page, and the
 * observer clears the adapter on page 1, appends the formatted rows and then picks between the
 * content and empty views.
 */
package com.landera.sanxiao.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;
import com.landera.sanxiao.adapter.ZiChaListAdapter;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxReportListActivity extends PbZiBaoListActivity {

    private SxInfo mSxInfo;

    private ZiChaListAdapter mAdapter;
    /**
     * This list belongs to the adapter created here, not to the base class.
     */
    private List<ZiChaInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mSxInfo = (SxInfo) getIntent().getSerializableExtra("SxInfo");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // ExamineWay is read once here; the adapter keeps this value, while each request reads the
        // current one.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, mSxInfo.RoomId, ExamineWay,
                new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
                    @Override
                    public void onResponse(PageModel<ZiChaInfo> pageModels) {
                        // The adapter is cleared on page 1 even when the response is null, so a
                        // failed first page ends with the empty view.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (pageModels != null) {
                            // Rows pass through the inherited dataFormat before they reach the
                            // adapter.
                            mAdapter.addAll(dataFormat(pageModels.list));
                        }
                        // Unlike a per-page check, this looks at the total row count, so a short
                        // later page never hides earlier rows.
                        if (mAdapter.getItemCount() > 0) {
                            mLoadingLayout.showContent();
                        } else {
                            mLoadingLayout.showEmpty();
                        }
                        // More pages are offered only after a full page of 20 rows; a null
                        // response or 12 rows turns load-more off.
                        refreshLayout.setEnableLoadMore(pageModels != null && pageModels.list.size() == 20);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The null check lets the observer finish without error if the refresh
                        // layout is gone.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
