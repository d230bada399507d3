/*
 * Lists the safety agreements of one building page by page and lets the user open a blank
 * agreement. Pull-to-refresh sets `page` to 1 and load-more increments it, and both then call
 * `initNet`. `initNet` fetches the current page, clears the adapter for page 1 and appends
 * otherwise. Load-more stays enabled only when a page returns exactly 20 items. Event code 2,
 * posted after an agreement is saved, reloads from page 1.
 */
package com.obvelia.zhuzhai.ui;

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

import com.obvelia.zhuzhai.R;
import com.obvelia.zhuzhai.adapter.XieYiShuAdapter;
import com.obvelia.zhuzhai.model.XiaoFangXieYi;
import com.obvelia.zhuzhai.net.AppPresenter;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class XieYiShuListActivity extends PbBaseTitleActivity<JianZhuInfo> {

    private HFRecyclerView recyclerView;
    private TextView tvContent;
    /**
     * Backing list shared with `mAdapter`, which clears and fills it through its own methods.
     */
    private List<XiaoFangXieYi> list = new ArrayList<>();
    private XieYiShuAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Next page to request, 1-based. Refresh resets it, load-more advances it, and `onComplete`
     * can step it back.
     */
    private int page = 1;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全协议书");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (JianZhuInfo) getIntent().getSerializableExtra("JianZhuInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        // Opens the agreement screen without an existing agreement, so that screen starts in edit
        // mode.
        mAdapter = new XieYiShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        tvContent.setText("承租单位(人)");

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newInstance = new Intent(XieYiShuListActivity.this, XieYiShuActivity.class);
                newInstance.putExtra("JianZhuInfo", info);
                newInstance.putExtra("type", 5);
                startActivity(newInstance);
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


    @Override
    public void initNet() {
        super.initNet();
        // Captured so `onComplete` can tell whether `page` moved while this request was in flight.
        final int requestPage = page;
        appPresenter.getXiaoFangXieYiShuList(page, info.BuildingId, new PagerObserver<List<XiaoFangXieYi>>(this, mLoadingLayout) {
            private boolean received;

            @Override
            public void onResponse(List<XiaoFangXieYi> data) {
                received = true;
                // Example: page 1 returns 20 items, so load-more is enabled. Page 2 then returns
                // 7, giving 27 items in total, and load-more is turned off.
                if (page == 1) {
                    mAdapter.clear();
                }

                // A null body leaves the items and the load-more state unchanged, and the empty
                // check below still runs.
                if (data != null) {
                    mAdapter.addAll(data);

                    if (data.size() == 20) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                if (mAdapter.getItemCount() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are finished whatever kind of load this was, so neither spinner
                // is left running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A later page that brought no response is requested again on the next load-more.
                if (!received && requestPage > 1 && page == requestPage) {
                    page--;
                }
            }
        });
    }

    public JianZhuInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 2) {
            page = 1;
            initNet();
        }
    }
}
