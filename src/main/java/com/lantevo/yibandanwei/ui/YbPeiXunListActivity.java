/*
 * Binds the general-unit training list to PbPeiXunListActivity. The base class supplies the page,
 * date range, refresh layout and loading layout. This class reads the unit from the intent,
 * attaches a PeiXunListAdapter, and loads pages of 20 by the unit's RoomId. toAddPeiXun opens the
 * add screen for the same unit.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbPeiXunListActivity;
import com.lantevo.yibandanwei.adapter.PeiXunListAdapter;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.List;

public class YbPeiXunListActivity extends PbPeiXunListActivity<YbInfo> {
    private PeiXunListAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The base class's info is replaced by the intent's YbInfo, which initNet casts back to
        // read RoomId.
        info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mAdapter = new PeiXunListAdapter(this, list);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getPeiXunList(page, ((YbInfo)info).RoomId, starTime, endTiem, new PagerObserver<List<PeiXun>>(this, mLoadingLayout) {
            @Override
            public void onResponse(List<PeiXun> data) {
                if (data != null) {
                    // A full page of 20 keeps load-more on. A null response changes neither the
                    // list nor the paging state.
                    refreshLayout.setEnableLoadMore(data.size() == 20 ? true : false);
                    // On page 1 the list is cleared, and the loading layout shows content or the
                    // empty state. Later pages just append.
                    if (page == 1) {
                        mAdapter.clear();
                        if (data.size()>0){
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
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void toAddPeiXun() {
        Intent intent = new Intent(this, YbAddPeiXunActivity.class);
        intent.putExtra("YbInfo", info);
        startActivity(intent);
    }
}
