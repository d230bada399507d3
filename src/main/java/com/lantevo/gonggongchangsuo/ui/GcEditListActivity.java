/*
 * Paged list of self-examination records for one place, filtered by ExamineWay. initData reads the
 * place, and initView binds a ZiChaListAdapter to the recycler with the same ExamineWay. initNet
 * asks for page number page for that RoomId. The response callback rebuilds or extends the
 * adapter, switches between content and empty views, and sets load-more. onComplete stops both
 * refresh and load-more indicators.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZhengGaiListActivity;
import com.lantevo.gonggongchangsuo.adapter.ZiChaListAdapter;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcEditListActivity extends PbZhengGaiListActivity {

    private ZiChaListAdapter mAdapter;
    private List<ZiChaInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    private GcInfo gcInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        gcInfo = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(),list);
        pdRecyclerView.setAdapter(mAdapter);
        mAdapter.setType(ExamineWay);

    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, gcInfo.RoomId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 means a first load or a refresh, so old rows are dropped. Higher pages
                // are appended after the existing rows.
                if (page == 1) {
                    mAdapter.clear();
                }
                if(data != null){
                    mAdapter.addAll(dataFormat(data.list));
                }
                // The check uses the adapter total, not this page alone, so an empty third page
                // still shows the rows already loaded.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // a full page of 20 means there may be more to load
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are stopped because this one request serves both pull-to-refresh
                // and load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
