/*
 * Lists the safety agreement records (XiaoFangXieYi) for the room in the QyInfo passed by intent,
 * using the shared list layout. initView wires the recycler view, adapter, refresh layout and add
 * button. initNet then requests by room id and replaces the adapter content with the single
 * returned record. Pull-to-refresh and EventBus event 2 both set page to 1 and call initNet again.
 * Load-more is switched off in the UI.
 */
package com.lantevo.gongyeqiye.ui;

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

import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gongyeqiye.R;
import com.lantevo.gongyeqiye.adapter.XieYiShuAdapter;
import com.lantevo.gongyeqiye.model.XiaoFangXieYi;
import com.lantevo.gongyeqiye.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QyXieYiShuListActivity extends PbBaseTitleActivity<QyInfo> {
    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全协议书");
    }

    /**
     * The list is handed to the adapter at construction. The activity never adds to it itself and
     * changes rows only through mAdapter.
     */
    private List<XiaoFangXieYi> list = new ArrayList<>();
    private HFRecyclerView recyclerView;
    private XieYiShuAdapter mAdapter;
    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Starts at 1. Refresh and event 2 reset it to 1 and load-more increments it, but the request
     * in initNet sends only the room id.
     */
    private int page = 1;

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (QyInfo) getIntent().getSerializableExtra("QyInfo");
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
        // With load-more disabled, the onLoadMore listener below runs only if it is enabled again.
        refreshLayout.setEnableLoadMore(false);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor gets the same QyInfo. Event 2, handled in onEvent, reloads this list.
                Intent intent = new Intent(QyXieYiShuListActivity.this, QyXieYiShuActivity.class);
                intent.putExtra("QyInfo", info);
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
        // The observer is given mLoadingLayout, and its onResponse receives one XiaoFangXieYi
        // rather than a list.
        appPresenter.getXiaoFangXieYiShuList(info.RoomId, new PagerObserver<XiaoFangXieYi>(this, mLoadingLayout) {

            @Override
            public void onResponse(final XiaoFangXieYi data) {
                // Clearing first makes each response replace the rows, so the adapter holds at
                // most one item afterwards. A null response shows the empty state instead.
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
                // Finishing both load-more and refresh stops whichever indicator started this
                // request, whether it succeeded or not.
                super.onComplete();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        });
    }

    public QyInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event 2 reloads, from page 1. Other events are ignored here.
        if (beans.event == 2) {
            page = 1;
            initNet();
        }
    }
}
