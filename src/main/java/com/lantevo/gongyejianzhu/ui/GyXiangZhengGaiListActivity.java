/*
 * Lists the rectification records for one hazard, identified by the DangerId intent extra.
 * initData reads the id. initView binds a XiangZhengGaiListAdapter, which also receives the id, to
 * the inherited pdRecyclerView. initNet then fetches the list, passes it through the inherited
 * dataFormat and appends it. The adapter must exist before the response arrives, because the
 * callback writes straight into it.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;
import com.lantevo.gongyejianzhu.adapter.XiangZhengGaiListAdapter;
import com.lantevo.gongyejianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class GyXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {

    private List<ZiChaInfo> list = new ArrayList<>();
    private XiangZhengGaiListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private String dangerId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        dangerId = getIntent().getStringExtra("DangerId");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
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
                    mAdapter.addAll(dataFormat(data));
                }

                // The check counts every row already in the adapter, not just this response, so a
                // null response still shows content if earlier rows exist.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }
        });
    }
}
