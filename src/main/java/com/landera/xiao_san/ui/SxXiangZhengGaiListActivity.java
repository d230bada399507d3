/*
 * Rectification list for one hazard. The DangerId extra is read first and then shared with the
 * adapter and the request. initNet fetches the entries and runs them through dataFormat into the
 * adapter. It then switches the loading layout to content or empty based on the adapter's item
 * count.
 */
package com.landera.xiao_san.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;
import com.landera.xiao_san.adapter.XiangZhengGaiListAdapter;
import com.landera.xiao_san.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面功能： 详细整改列表
 */
public class SxXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private XiangZhengGaiListAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private String dangerId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read before initView so that the adapter and the request both get the id; it is null
        // when the extra is missing.
        dangerId = getIntent().getStringExtra("DangerId"); //隐患id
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
                    // A null response adds nothing, and the count check below then shows the empty
                    // state if the adapter still has no items.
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
