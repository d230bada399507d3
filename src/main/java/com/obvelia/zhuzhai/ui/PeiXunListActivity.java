/*
 * Lists PeiXun records for one JianZhuInfo, one page at a time, on top of the shared
 * PbPeiXunListActivity screen. initData reads the JianZhuInfo extra into info. initView binds a
 * PeiXunListAdapter over the inherited list to the recycler view. initNet then requests the
 * current page for info.BuildingId between starTime and endTiem, and feeds the reply into that
 * adapter, so initData and initView must both run before initNet.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.adapter.PeiXunListAdapter;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.ui.PbPeiXunListActivity;

import java.util.List;

public class PeiXunListActivity extends PbPeiXunListActivity<JianZhuInfo> {

    private AppPresenter appPresenter = new AppPresenter();
    private PeiXunListAdapter mAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast expects a JianZhuInfo under this key; initNet and toAddPeiXun both read
        // info.BuildingId or info, so the extra has to be present.
        info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter =  new PeiXunListAdapter(this, list);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        // The same observer serves refresh and load-more: page decides whether the reply replaces
        // the list or is appended to it. A null reply leaves the list and the load-more flag
        // unchanged.
        appPresenter.getPeiXunList(page, info.BuildingId, starTime,
                endTiem, new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
                    @Override
                    public void onResponse(List<PeiXun> data) {
                        if (data != null) {
                            // a full page of 20 means more may follow
                            refreshLayout.setEnableLoadMore(data.size() == 20);
                            // Only page 1 clears the adapter and switches the loading layout. For
                            // example, an empty first page shows the empty view, while an empty
                            // third page just adds nothing.
                            if (page== 1){
                                mAdapter.clear();
                                if (data.size()> 0){
                                    mLoadingLayout.showContent();
                                }else {
                                    mLoadingLayout.showEmpty();
                                }
                            }
                            mAdapter.addAll(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Both indicators are stopped because either gesture may have started this
                        // request.
                        super.onComplete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void toAddPeiXun() {
        Intent intent = new Intent(this, AddPeiXunActivity.class);
        // The add screen gets the same building object this list was opened with.
        intent.putExtra("JianZhuInfo", info);
        startActivity(intent);
    }

}
