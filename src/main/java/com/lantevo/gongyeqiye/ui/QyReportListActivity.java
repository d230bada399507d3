/*
 * Shows a paged list of self-inspection records for one enterprise, filtered by the inherited
 * ExamineWay. initData takes the QyInfo extra whose RoomId goes into every request, and initView
 * binds a ZiChaListAdapter over the local list. Each response for page 1 first clears the adapter.
 * It then appends the formatted page, switches the loading layout between content and empty, and
 * enables load-more only after a full page.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;
import com.lantevo.gongyeqiye.adapter.ZiChaListAdapter;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyReportListActivity extends PbZiBaoListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private ZiChaListAdapter mAdapter;
    private QyInfo qyInfo;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet reads qyInfo.RoomId, so this extra must be present.
        qyInfo = (QyInfo) getIntent().getSerializableExtra("QyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // The same ExamineWay goes to the adapter and to the request, so rows are rendered for the
        // mode they were queried with.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, qyInfo.RoomId, ExamineWay,
                new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
                    @Override
                    public void onResponse(PageModel<ZiChaInfo> data) {
                        // Page 1 replaces the list, and later pages are appended to it.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (data != null) {
                            mAdapter.addAll(dataFormat(data.list));
                        }
                        // Emptiness is judged on the adapter's total, not on this page. An empty
                        // page 3 after two full pages therefore still shows content.
                        if (mAdapter.getItemCount() > 0) {
                            mLoadingLayout.showContent();
                        } else {
                            mLoadingLayout.showEmpty();
                        }
                        // a full page of 20 means more may follow
                        refreshLayout.setEnableLoadMore(data != null && !(data.list.size() != 20));
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both the load-more and the refresh indicators are finished, whichever
                        // one started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
