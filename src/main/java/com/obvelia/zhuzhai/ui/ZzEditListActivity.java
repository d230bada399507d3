/*
 * Paged list of self-examination records for the building from the intent, filtered by the
 * inherited ExamineWay. initView attaches ZiChaListAdapter to the inherited pdRecyclerView and
 * passes ExamineWay to it as its type. initNet requests the inherited page for the building and
 * way. The response clears the adapter on page 1, appends the records after dataFormat, switches
 * the loading layout between content and empty, and keeps load-more on only after a full page of
 * 20.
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
import com.valratro.lib_public.ui.PbZhengGaiListActivity;

import java.util.ArrayList;
import java.util.List;

public class ZzEditListActivity extends PbZhengGaiListActivity {
    private ZiChaListAdapter mAdapter;
    private List<ZiChaInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private JianZhuInfo jzInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        jzInfo = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }


    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        // Runs after super.initView, so ExamineWay holds whatever the base class set by then.
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, jzInfo.BuildingId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Only the first page replaces the list; later pages append to it.
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    // Raw records pass through the inherited dataFormat before they reach the
                    // adapter.
                    List<ZiChaInfo> tempList = dataFormat(data.list);
                    mAdapter.addAll(tempList);
                }
                // The test uses the adapter's total, so an empty page 2 still shows content if
                // page 1 had rows.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // Example: 20 records keeps load-more on, and 13 records turns it off.
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The null check covers refreshLayout not being available when the request
                // completes.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
