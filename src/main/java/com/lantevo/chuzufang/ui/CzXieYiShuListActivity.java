/*
 * Lists the safety agreement for one rented room. initData takes the CzInfo passed under the
 * "CzInfo" extra. initView wires up the list, pull-to-refresh and the add button. initNet fetches
 * the agreement for info.RoomId and replaces the adapter contents with the single record it gets
 * back. Pull-to-refresh and an EventBeans with event 2 both set page back to 1 and call initNet
 * again, while the add button opens CzXieYiShuActivity with the same CzInfo.
 */
package com.lantevo.chuzufang.ui;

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

import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.chuzufang.R;
import com.lantevo.chuzufang.adapter.XieYiShuAdapter;
import com.lantevo.chuzufang.model.XiaoFangXieYi;
import com.lantevo.chuzufang.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 安全协议书集合
 */
public class CzXieYiShuListActivity extends PbBaseTitleActivity<CzInfo> {

    private HFRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tvContent;

    private XieYiShuAdapter mAdapter;

    private List<XiaoFangXieYi> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();

    private int page = 1;//第一页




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
        // Stores the extra in the base-class info field; initNet reads info.RoomId, so this extra
        // must be present before any request is made.
        info= (CzInfo) getIntent().getSerializableExtra("CzInfo");
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvContent=findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));

        mAdapter = new XieYiShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        tvContent.setText("承租单位(人)");
        // Only pull-to-refresh stays active; the load-more listener below cannot fire while this
        // is off.
        refreshLayout.setEnableLoadMore(false);

        // ivAdd comes from PbBaseTitleActivity; the new-agreement screen gets the same CzInfo so
        // it works on the same room.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CzXieYiShuListActivity.this, CzXieYiShuActivity.class);
                intent.putExtra("CzInfo", info);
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
                page = page + 1;
                initNet();
            }
        });



    }


    @Override
    public void initNet() {
        super.initNet();
        // The request passes only info.RoomId; the observer is bound to mLoadingLayout, which the
        // callbacks switch between the content and empty views.
        appPresenter.getXiaoFangXieYiShuList(info.RoomId, new PagerObserver<XiaoFangXieYi>(this,mLoadingLayout) {
            @Override
            public void onResponse(XiaoFangXieYi data) {
                // The response is one XiaoFangXieYi, not a page: the adapter is cleared first so
                // that a refresh shows exactly that record, or the empty view when data is null.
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
                super.onComplete();
                // Both indicators are finished because either listener may have started this
                // request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }



    public CzInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // Only event code 2 triggers a reload from page 1; every other code is ignored.
        switch (beans.event) {
            case 2:
                page = 1;
                initNet();
                break;
        }
    }

}
