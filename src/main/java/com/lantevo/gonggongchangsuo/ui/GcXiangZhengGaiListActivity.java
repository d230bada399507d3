/*
 * Lists the ZiChaInfo records linked to one danger id, read from the "DangerId" intent extra.
 * initData reads the id, and initView binds a XiangZhengGaiListAdapter over the local list and
 * gives it the same id. initNet fetches the whole list in one request through a DialogObserver and
 * then shows either the content or the empty state.
 */
package com.lantevo.gonggongchangsuo.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;
import com.lantevo.gonggongchangsuo.adapter.XiangZhengGaiListAdapter;
import com.lantevo.gonggongchangsuo.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GcXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {
    private String dangerId;
    private List<ZiChaInfo> list = new ArrayList<>();
    private XiangZhengGaiListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter built in initView and the request in initNet both use dangerId, so it is
        // read first.
        dangerId = getIntent().getStringExtra("DangerId");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mAdapter = new XiangZhengGaiListAdapter(getAppActivity(), list, dangerId);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getDangerRectifyList(dangerId, new DialogObserver<List<ZiChaInfo>>(getAppActivity()) {
            @Override
            public void onResponse(List<ZiChaInfo> data) {
                if (data != null) {
                    // Rows pass through the inherited dataFormat before being appended; the
                    // adapter is not cleared here, so each response adds to the rows already
                    // shown.
                    mAdapter.addAll(dataFormat(data));
                }
                // The state is chosen from the adapter's total count, so a null response still
                // shows content if earlier rows remain.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }
        });
    }
}
