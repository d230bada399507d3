/*
 * Lists the rectification records of one hazard, identified by the "DangerId" extra. initData
 * reads the id. initView builds the adapter over an empty list and attaches it to the inherited
 * recycler view. initNet requests the records for that id, formats them with the inherited
 * dataFormat, appends them, and then shows either the content or the empty state.
 */
package com.lantevo.gonggongjianzhu.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;
import com.lantevo.gonggongjianzhu.adapter.XiangZhengGaiListAdapter;
import com.lantevo.gonggongjianzhu.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 功能描述: 相关整改
 */
public class GgXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {


    private List<ZiChaInfo> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    private String dangerId;

    private XiangZhengGaiListAdapter mAdapter;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        dangerId = getIntent().getStringExtra("DangerId");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // The adapter receives dangerId as read in initData, together with the list it shares with
        // this activity.
        mAdapter = new XiangZhengGaiListAdapter(getAppActivity(), list,dangerId);
        pdRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getDangerRectifyList(dangerId, new DialogObserver<List<ZiChaInfo>>(getAppActivity()) {
            @Override
            public void onResponse(List<ZiChaInfo> data) {
                // A null response adds nothing. Because nothing is cleared first, whether the
                // empty state shows depends on rows already in the adapter.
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
