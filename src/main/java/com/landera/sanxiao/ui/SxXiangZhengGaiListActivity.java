/*
 * Lists the rectification records for one danger. initData reads the DangerId extra, and initView
 * binds a XiangZhengGaiListAdapter built on the list field and that id to the recycler view.
 * initNet fetches the records and adds them through dataFormat.
 */
package com.landera.sanxiao.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;
import com.landera.sanxiao.adapter.XiangZhengGaiListAdapter;
import com.landera.sanxiao.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class SxXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private XiangZhengGaiListAdapter mAdapter;
    private String dangerId;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        dangerId = getIntent().getStringExtra("DangerId");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        // The adapter must exist before initNet's response arrives, since onResponse writes into
        // mAdapter.
        mAdapter = new XiangZhengGaiListAdapter(getAppActivity(), list, dangerId);
        pdRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getDangerRectifyList(dangerId, new DialogObserver<List<ZiChaInfo>>(getAppActivity()) {
            @Override
            public void onResponse(List<ZiChaInfo> data) {
                // A null response adds nothing. The empty or content view is then chosen from the
                // adapter's count, so rows already present still show content. For example, null
                // data with zero items shows the empty state.
                if (data != null) {
                    mAdapter.addAll(dataFormat(data));
                }
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }
        });
    }
}
