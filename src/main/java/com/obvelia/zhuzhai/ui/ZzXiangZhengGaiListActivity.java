/*
 * Lists the rectification records for one danger, identified by the "DangerId" intent extra.
 * initData reads the id, initView passes it to the adapter, and initNet fetches the whole list in
 * one request with no paging. The loading layout then shows either the content or the empty state.
 */
package com.obvelia.zhuzhai.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.obvelia.zhuzhai.adapter.XiangZhengGaiListAdapter;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;

import java.util.ArrayList;
import java.util.List;

public class ZzXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private XiangZhengGaiListAdapter mAdapter;
    private String dangerId;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This is null if the caller gave no extra, and it is passed unchanged to both the adapter
        // and the request.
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
                // A null response adds nothing, so the empty state appears unless the adapter
                // already held rows. Rows are appended without clearing the adapter first.
                if (data != null)
                    mAdapter.addAll(dataFormat(data));
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else
                    mLoadingLayout.showEmpty();
            }
        });
    }

}
