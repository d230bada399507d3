/*
 * Paged list of self-inspection records for one enterprise, filtered by the base class ExamineWay.
 * Each fetch sends the current page, the enterprise RoomId and the filter. Page 1 clears the
 * adapter first, and later pages append to it. The loading layout switches between content and
 * empty by the adapter's total count, not by the size of the latest page.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZhengGaiListActivity;
import com.lantevo.gongyeqiye.adapter.ZiChaListAdapter;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyEditListActivity extends PbZhengGaiListActivity {

    private ZiChaListAdapter mAdapter;
    private QyInfo qyInfo;
    /**
     * Backing list handed to the adapter when it is constructed.
     */
    private List<ZiChaInfo> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        qyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The adapter gets the same ExamineWay that is sent with each request.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        // qyInfo must already be set from the intent, since its RoomId is read here on every page
        // request.
        appPresenter.getSelfExaminePage(page,qyInfo.RoomId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 is a fresh load, so earlier rows are dropped before the new ones are
                // added; other pages keep them.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    // Rows go through the base class dataFormat before being added; a null
                    // response adds nothing but still updates the views below.
                    mAdapter.addAll(dataFormat(data.list));
                }
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // a full page of 20 means more may follow
                refreshLayout.setEnableLoadMore(data != null && data.list != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                // Stops both the load-more and refresh indicators, whichever gesture started the
                // request; the null check skips this when the layout is not bound.
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


}
