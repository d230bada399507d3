/*
 * Pages through the safety agreements of one public building in a pull-to-refresh list. initView
 * wires the adapter, the add button, and the refresh and load-more listeners. Each of these, and
 * an EventBeans event with code 2, ends in initNet, which requests one page for the building and
 * either replaces or extends the adapter's rows. The page field is shared by the listeners and the
 * response handler, and holds the last page whose response arrived.
 */
package com.lantevo.gonggongjianzhu.ui;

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

import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gonggongjianzhu.R;
import com.lantevo.gonggongjianzhu.adapter.XieYiShuAdapter;
import com.lantevo.gonggongjianzhu.model.XiaoFangXieYi;
import com.lantevo.gonggongjianzhu.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * @ 功能描述:协议书
 */
public class GgXieYiShuListActivity extends PbBaseTitleActivity<GgInfo> {


    private List<XiaoFangXieYi> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();

    private HFRecyclerView recyclerView;
    private XieYiShuAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;

    /**
     * Starts at 1 and is reset to 1 by a refresh or by event 2. Load-more leaves it unchanged
     * until its response sets it.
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
       // The same GgInfo is forwarded to the add page and used for every page request.
       info = (GgInfo) getIntent().getSerializableExtra("GgInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this,
                com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new XieYiShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);


        tvContent.setText("承租单位(人)");

        //添加协议书
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GgXieYiShuListActivity.this,GgXieYiShuActivity.class);
                intent.putExtra("GgInfo",info);
                startActivity(intent);
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes the response clear the adapter before adding, so the list
                // is replaced rather than extended.
                page = 1;
                initNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested, and page keeps it only once its response arrives. The
                // response for it is appended to the rows already shown.
                page++;
                initNet();
                page--;
            }
        });

    }
    @Override
    public void initNet() {
        super.initNet();
        // Captured so the response knows which page it answers, even though load-more has already
        // moved page back by then. For example, with page at 1, load-more requests page 2, page
        // drops back to 1, and the response sets it to 2.
        final int requestPage = page;

        appPresenter.getXiaoFangXieYiShuList(page,info.BuildingId, new PagerObserver<List<XiaoFangXieYi>>(this, mLoadingLayout) {
            @Override
            public void onResponse(List<XiaoFangXieYi> data) {
                page = requestPage;
                if (page == 1) {
                    mAdapter.clear();
                }
                if (data != null) {
                    mAdapter.addAll(data);
                    // A full page of 20 rows keeps load-more enabled. Fewer rows, for example 7,
                    // means the last page was reached. A null response leaves the setting as it
                    // was.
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
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

        });
    }

    public GgInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        if (beans.event == 2) {
            page=1;
           initNet();
        }
    }
}
