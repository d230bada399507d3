/*
 * Paged list of self-examination records for one unit, filtered by ExamineWay. initData reads the
 * unit, and initView binds ZiChaListAdapter and gives it ExamineWay as its type. initNet then
 * requests page number page for the unit's RoomId. Each response either clears or extends the
 * adapter and switches the loading layout between content and empty.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.PagerObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbZhengGaiListActivity;
import com.lantevo.yibandanwei.adapter.ZiChaListAdapter;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbEditListActivity extends PbZhengGaiListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private YbInfo ybInfo;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Created in initView and used by the response handler, so initNet must run after initView.
     */
    private ZiChaListAdapter mAdapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ybInfo = ((YbInfo) getIntent().getSerializableExtra("YbInfo"));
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
                // Page 1 is a fresh load, so old rows are dropped. Later pages are appended.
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
                // Load-more stays on only when a full page of 20 came back. For example, 20 rows
                // enable it, 13 rows disable it, and a null response disables it.
                refreshLayout.setEnableLoadMore(data != null && data.list.size() == 20);
            }

            @Override
            public void onComplete() {
                // Stops both the load-more and the refresh indicators, whichever one started the
                // request. This is skipped when refreshLayout is null.
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
