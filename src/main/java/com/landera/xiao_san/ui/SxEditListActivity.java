/*
 * Shows a paged list of self-inspection records (ZiChaInfo) for one venue, using the paging,
 * filter and loading views of PbZhengGaiListActivity. The venue comes from the SxInfo extra, and
 * ExamineWay sets both the request filter and the adapter's display type. initNet fetches one page
 * by RoomId and ExamineWay and either replaces or appends rows depending on the page number.
 */
package com.landera.xiao_san.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZhengGaiListActivity;
import com.landera.xiao_san.adapter.ZiChaListAdapter;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxEditListActivity extends PbZhengGaiListActivity {

    private ZiChaListAdapter mAdapter;
    private List<ZiChaInfo> list = new ArrayList<>();
    private SxInfo mSxInfo;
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

        // The adapter type is set once here, so later changes to ExamineWay affect only the
        // request and not how the rows look.
        mAdapter.setType(ExamineWay);

    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, mSxInfo.RoomId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 replaces the rows on a first load or refresh; higher pages append to
                // them.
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

                // Load-more stays on only when the page came back full with 20 records; a shorter
                // page or a null reply ends paging.
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both load-more and refresh are finished, since either one may have started the
                // request.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
