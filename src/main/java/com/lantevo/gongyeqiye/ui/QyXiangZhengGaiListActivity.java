/*
 * Lists ZiChaInfo entries for one DangerId. initData reads the id from the intent, and initView
 * binds a XiangZhengGaiListAdapter over the local list with the same id. initNet fetches the whole
 * list in one call under a dialog, appends the formatted entries and switches the loading layout
 * between content and empty.
 */
package com.lantevo.gongyeqiye.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;
import com.lantevo.gongyeqiye.adapter.XiangZhengGaiListAdapter;
import com.lantevo.gongyeqiye.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class QyXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {
    private List<ZiChaInfo> list = new ArrayList<>();
    private XiangZhengGaiListAdapter mAdapter;
    private String dangerId;
    private AppPresenter appPresenter = new AppPresenter();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The same id drives both the adapter and the request in initNet.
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
                    // The adapter is only appended to and never cleared, so each response adds to
                    // any rows already shown.
                    mAdapter.addAll(dataFormat(data));
                }
                // A null or empty response with no earlier rows leaves the adapter empty and shows
                // the empty state.
                if (mAdapter.getItemCount() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }
        });
    }
}
