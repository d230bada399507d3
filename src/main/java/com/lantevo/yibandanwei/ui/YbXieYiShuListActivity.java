/*
 * Shows the safety agreement for the room passed in the intent's "YbInfo" extra, in a
 * pull-to-refresh list. initData must run before initNet, because the request reads info.RoomId.
 * The server answers with a single XiaoFangXieYi, so the adapter holds at most one row, and a null
 * answer switches the loading layout to its empty state. The add button opens YbXieYiShuActivity
 * with the same YbInfo. An EventBus event with code 2 reloads the list.
 */
package com.lantevo.yibandanwei.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.yibandanwei.R;
import com.lantevo.yibandanwei.adapter.XieYiShuAdapter;
import com.lantevo.yibandanwei.model.XiaoFangXieYi;
import com.lantevo.yibandanwei.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class YbXieYiShuListActivity extends PbBaseTitleActivity<YbInfo> {

    private HFRecyclerView recyclerView;
    private List<XiaoFangXieYi> list = new ArrayList<>();
    private XieYiShuAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Reset to 1 on pull-to-refresh and on event 2, and incremented on load-more.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全协议书");
    }

    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The extra is required: initNet dereferences info.RoomId, so a missing "YbInfo" leaves
        // info null and stops the request.
        info = (YbInfo) getIntent().getSerializableExtra("YbInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (HFRecyclerView) findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new XieYiShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        tvContent.setText("承租单位(人)");
        // Only pull-to-refresh stays active, since the response is one record and there is no
        // further page to load.
        refreshLayout.setEnableLoadMore(false);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YbXieYiShuListActivity.this, YbXieYiShuActivity.class);
                intent.putExtra("YbInfo", info);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initNet();
            }
        });
    }

    public void initNet() {
        super.initNet();
        // The agreement for this room replaces whatever the adapter held, and mLoadingLayout
        // toggles between content and empty.
        appPresenter.getXiaoFangXieYiShuList(info.RoomId, new PagerObserver<XiaoFangXieYi>(this, mLoadingLayout) {
            @Override
            public void onResponse(XiaoFangXieYi data) {
                // Clearing first keeps a refresh from appending a second copy of the same
                // agreement row.
                mAdapter.clear();
                if (data != null) {
                    mAdapter.add(data);
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
            }


            @Override
            public void onComplete() {
                // Both finish calls run here, so the refresh spinner stops regardless of what
                // onResponse did with the data.
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    public YbInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event code 2 triggers a reload from page 1; other event codes are ignored.
        if (beans.event == 2) {
            page = 1;
            initNet();
        }
    }
}
