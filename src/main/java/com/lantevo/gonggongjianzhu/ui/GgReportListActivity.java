/*
 * Paged list of a public building's self-inspection reports, filtered by the inherited ExamineWay.
 * The building comes from the intent, and the adapter is given ExamineWay as its type. initNet
 * requests the current page: page 1 clears the list, and each response passes through dataFormat
 * before it is appended. The empty or content state then follows the adapter's total item count.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;
import com.lantevo.gonggongjianzhu.adapter.ZiChaListAdapter;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc : 公共建筑上报 列表
 * </pre>
 */
public class GgReportListActivity extends PbZiBaoListActivity {

    private ZiChaListAdapter mAdapter;
    /**
     * Backing list handed to ZiChaListAdapter when the adapter is created in initView.
     */
    private List<ZiChaInfo> list = new ArrayList<>();
    private GgInfo ggInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ggInfo = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);

        // The same ExamineWay goes to the adapter and into every page request, so the rows and the
        // query agree.
        mAdapter.setType(ExamineWay);
    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, ggInfo.BuildingId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // The list is cleared even when data is null, so a null first page ends up empty
                // instead of showing old rows.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(dataFormat(data.list));
                }
                // The state is decided on the whole adapter, so a short later page never turns a
                // filled list into the empty view.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }

                // Load-more stays on only for a full page of 20. A null response, or a page of,
                // say, 7 items, turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The null check guards the stop calls in case the layout is gone when the request
                // ends.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


}
