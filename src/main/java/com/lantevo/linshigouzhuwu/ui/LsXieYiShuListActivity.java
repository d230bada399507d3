/*
 * Pages through the safety agreements of one temporary building: initNet requests the current page
 * for info.BuildingId, and onResponse either replaces the rows (page 1) or appends them.
 * Pull-to-refresh and event 2 restart at page 1, while load-more asks for the page after
 * loadedPage. The add button opens LsXieYiShuActivity with the same LsInfo. A page of exactly 20
 * rows keeps load-more enabled, and any other size turns it off.
 */
package com.lantevo.linshigouzhuwu.ui;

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

import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.linshigouzhuwu.R;
import com.lantevo.linshigouzhuwu.adapter.XieYiShuAdapter;
import com.lantevo.linshigouzhuwu.model.XiaoFangXieYi;
import com.lantevo.linshigouzhuwu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 安全协议书列表
 *
 */
public class LsXieYiShuListActivity extends PbBaseTitleActivity<LsInfo> {

    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private XieYiShuAdapter mAdapter;
    private List<XiaoFangXieYi> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Server page number, starting at 1. Refresh and event 2 reset it to 1, and load-more
     * sets it to the page after the last one loaded before requesting.
     */
    private int page = 1;
    /** Last page whose response arrived; 0 until the first one does. */
    private int loadedPage = 0;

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
        info = (LsInfo) getIntent().getSerializableExtra("LsInfo");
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
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LsXieYiShuListActivity.this, LsXieYiShuActivity.class);
                intent.putExtra("LsInfo" ,info);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, and onResponse then clears the adapter
                // before adding rows.
                page = 1;
                initNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Set before the request, so the page that comes back is appended below
                // the rows already shown.
                page = loadedPage + 1;
                initNet();
            }
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getXiaoFangXieYiShuList(page, info.BuildingId,
                new PagerObserver<List<XiaoFangXieYi>>(this, mLoadingLayout) {
                    @Override
                    public void onResponse(List<XiaoFangXieYi> data) {
                        // Records the page just received so the next load-more asks for the one
                        // after it; e.g. after page 3 arrives, load-more requests page 4.
                        loadedPage = page;
                        // Page 1 replaces the list rather than appending, which is how refresh and
                        // event 2 drop stale rows.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        if (null != data) {
                            mAdapter.addAll(data);
                            // A full page of 20 means more may follow, while 19 or fewer disables
                            // load-more. If the page holds exactly the last 20 rows, the next
                            // load-more returns an empty page and turns it off then. A null
                            // response leaves the setting as it was.
                            if(data.size() == 20){
                                refreshLayout.setEnableLoadMore(true);
                            }else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }

                        // The check counts every row in the adapter, so an empty later page still
                        // shows content when earlier pages had rows.
                        if (mAdapter.getItemCount() == 0) {
                            mLoadingLayout.showEmpty();
                        } else {
                            mLoadingLayout.showContent();
                        }
                    }
                    @Override
                    public void onComplete() {
                        // Both indicators are stopped on completion, whichever one started the
                        // request, so neither spinner keeps running.
                        super.onComplete();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Exposes the building record to code that holds a reference to this activity.
     */
    public LsInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Event 2 reloads from page 1; every other event is ignored.
        if (beans.event == 2) {
            page = 1;
            initNet();
        }
    }
}
