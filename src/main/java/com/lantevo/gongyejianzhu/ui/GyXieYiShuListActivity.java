/*
 * Shows a paged list of safety agreements for one industrial building, with pull-to-refresh,
 * load-more and an add button. The refresh listener, load-more listener and event handler each set
 * page before calling initNet. The response callback then reads page to decide whether to clear
 * the adapter. A page holds 20 rows, and only a full page of 20 leaves load-more enabled.
 */
package com.lantevo.gongyejianzhu.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.PagerObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.valratro.lib_public.utils.AnJianTong;
import com.lantevo.gongyejianzhu.R;
import com.lantevo.gongyejianzhu.adapter.XieYiShuAdapter;
import com.lantevo.gongyejianzhu.model.XiaoFangXieYi;
import com.lantevo.gongyejianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GyXieYiShuListActivity extends PbBaseTitleActivity<GyInfo> {

    /**
     * Backing list handed to the adapter; rows change only through mAdapter's clear and addAll.
     */
    private List<XiaoFangXieYi> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Page to request next, starting at 1; onResponse also reads it to choose between replacing
     * and appending.
     */
    private int page = 1;
    private HFRecyclerView recyclerView;
    private XieYiShuAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("安全协议书");
    }

    @Override
    protected Object getContentLayout() {
        // Reuses this layout resource; initView sets its header TextView to this screen's text.
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        info = (GyInfo) getIntent().getSerializableExtra("GyInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new XieYiShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        tvContent.setText("承租单位(人)");

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GyXieYiShuListActivity.this, GyXieYiShuActivity.class);
                // The add screen receives the building after AnJianTong.getInfoByT has converted
                // it, not the raw GyInfo.
                intent.putExtra("Info", AnJianTong.getInfoByT(info));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the adapter before it adds the fresh
                // first page.
                page = 1;
                initNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is derived from the rows already shown before the request is sent. Results
                // for any page above 1 are appended.
                page = mAdapter.getItemCount() / 20 + 1;
                // Worked example: with 40 rows shown, 40 / 20 + 1 = 3, so page 3 is requested.
                initNet();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        appPresenter.getXiaoFangXieYiShuList(page, info.BuildingId, new PagerObserver<List<XiaoFangXieYi>>(this, mLoadingLayout) {

            @Override
            public void onResponse(List<XiaoFangXieYi> data) {
                // Page 1 replaces the rows and any later page appends. An EventBeans code 2 reload
                // also lands here with page 1.
                if (page == 1) {
                    mAdapter.clear();
                }

                // A null response adds nothing and leaves load-more as it was.
                if (data != null) {
                    mAdapter.addAll(data);

                    // Exactly 20 rows means another page may follow. If the last page holds
                    // exactly 20, one more request is sent; it returns fewer rows and turns
                    // load-more off.
                    if (data.size() == 20) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                // The empty view is chosen from the adapter's total, so an empty later page keeps
                // the earlier rows on screen.
                if (mAdapter.getItemCount() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both indicators are finished after each request, whichever gesture started it.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    public GyInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event code 2 reloads from page 1; any other code is ignored.
        if (beans.event == 2) {
            page = 1;
            initNet();
        }
    }
}
