/*
 * Lists the rectification entries for one danger. initData reads the "DangerId" string extra, and
 * initView binds a XiangZhengGaiListAdapter that also receives that id. initNet loads the whole
 * list for the id in a single request, appends the formatted entries and shows either the content
 * or the empty view.
 */
package com.lantevo.yibandanwei.ui;

import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.ui.PbXiangZhengGaiListActivity;
import com.lantevo.yibandanwei.adapter.XiangZhengGaiListAdapter;
import com.lantevo.yibandanwei.net.AppPresenter;

import java.util.ArrayList;
import java.util.List;

public class YbXiangZhengGaiListActivity extends PbXiangZhengGaiListActivity {

    private XiangZhengGaiListAdapter mAdapter;
    private List<ZiChaInfo> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();


    private String dangerId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initView and initNet both use dangerId, so it is read first. A missing extra leaves it
        // null.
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
                if (null != data) {
                    // Entries are appended without clearing first. A null response adds nothing,
                    // and the check below then shows the empty view unless rows already exist.
                    mAdapter.addAll(dataFormat(data));
                }
                if (mAdapter.getItemCount() > 0)
                    mLoadingLayout.showContent();
                else
                    mLoadingLayout.showEmpty();
            }
        });
    }


}
