/*
 * Paged list of self-inspection reports for one building and one ExamineWay. The GyInfo extra
 * gives the BuildingId, and initNet requests the current page. Each page's list goes through the
 * base class's dataFormat before being appended to a ZiChaListAdapter. Unlike the training list,
 * the choice between content and empty view is rechecked after every page from the adapter's total
 * count.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;
import com.lantevo.gongyejianzhu.adapter.ZiChaListAdapter;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyReportListActivity extends PbZiBaoListActivity {

    /**
     * Backing list owned by this screen and handed to the adapter when it is created.
     */
    private List<ZiChaInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    private GyInfo mGyInfo;
    private ZiChaListAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mGyInfo = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The adapter gets the same ExamineWay value that initNet sends with each request.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, mGyInfo.BuildingId, ExamineWay,
                new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
                    @Override
                    public void onResponse(PageModel<ZiChaInfo> data) {
                        // Page 1 clears old rows even when the response is null, so a null first
                        // page ends on the empty view.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (data != null) {
                            mAdapter.addAll(dataFormat(data.list));
                        }
                        // The count covers all loaded pages. For example, if page 1 returned 20
                        // rows and page 2 returned none, the count is still 20 and the content
                        // stays visible.
                        if (mAdapter.getItemCount() > 0) {
                            mLoadingLayout.showContent();
                        } else {
                            mLoadingLayout.showEmpty();
                        }
                        // Load-more stays on only for a non-null page whose raw list holds exactly
                        // 20 entries. The size is taken from data.list, not from the output of
                        // dataFormat.
                        refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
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
