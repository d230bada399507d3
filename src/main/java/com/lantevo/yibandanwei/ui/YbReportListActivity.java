/*
 * Pages through a room's self-examination records for one examination way. initData reads the
 * YbInfo extra and initView binds a ZiChaListAdapter, set to ExamineWay, to the recycler. initNet
 * requests the current page for ybInfo.RoomId. The response clears the adapter on page 1, appends
 * the formatted items, switches the loading layout between content and the empty view, and toggles
 * load-more.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZiBaoListActivity;
import com.lantevo.yibandanwei.adapter.ZiChaListAdapter;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbReportListActivity extends PbZiBaoListActivity {
    private ZiChaListAdapter mAdapter;
    private YbInfo ybInfo;

    private List<ZiChaInfo> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initNet reads ybInfo.RoomId, so this extra has to be present before the first request.
        ybInfo = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mAdapter = new ZiChaListAdapter(getAppActivity(), list);
        pdRecyclerView.setAdapter(mAdapter);
        mAdapter.setType(ExamineWay);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getSelfExaminePage(page, ybInfo.RoomId, ExamineWay, new PagerObserver<PageModel<ZiChaInfo>>(getAppActivity(), mLoadingLayout) {
            @Override
            public void onResponse(PageModel<ZiChaInfo> data) {
                // Page 1 is a fresh load, so old rows are dropped. Later pages append, so with
                // pages of 20, page 2 adds rows 21 to 40.
                if (page == 1)
                    mAdapter.clear();
                // A null page adds nothing and also disables load-more below.
                if (null != data) {
                    mAdapter.addAll(dataFormat(data.list));
                }
                if (mAdapter.getItemCount() > 0)
                    mLoadingLayout.showContent();
                else
                    mLoadingLayout.showEmpty();
                // a full page of 20 means more may follow
                refreshLayout.setEnableLoadMore(null != data && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both spinners are stopped because the same request serves pull-to-refresh and
                // load-more.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

        });
    }
}
