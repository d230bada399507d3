/*
 * Shows the XiaoFangXieYi record of the room passed in the "GcInfo" extra, using the
 * activity_pei_xun_list layout inside PbBaseTitleActivity. initView finds the views, binds a
 * XieYiShuAdapter to the local list, wires the add button to GcXieYiShuActivity, and hooks
 * pull-to-refresh and load-more to initNet. initNet fetches the room's record and shows it as the
 * only row, and an EventBus event with code 2 triggers the same reload.
 */
package com.lantevo.gonggongchangsuo.ui;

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

import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.ui.PbBaseTitleActivity;
import com.lantevo.gonggongchangsuo.R;
import com.lantevo.gonggongchangsuo.adapter.XieYiShuAdapter;
import com.lantevo.gonggongchangsuo.model.XiaoFangXieYi;
import com.lantevo.gonggongchangsuo.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GcXieYiShuListActivity extends PbBaseTitleActivity<GcInfo> {
    private TextView tvContent;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private List<XiaoFangXieYi> list = new ArrayList<>();
    private XieYiShuAdapter mAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Reset to 1 on refresh and on event code 2, and raised by one on load more.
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
        // initNet and the add button both read info, so it must be set here.
        info = (GcInfo) getIntent().getSerializableExtra("GcInfo");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The divider drawable comes from another library's R class, not from this module's R.
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new XieYiShuAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        tvContent.setText("承租单位(人)");
        // Load more starts disabled, and no code in this class turns it back on.
        refreshLayout.setEnableLoadMore(false);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GcXieYiShuListActivity.this, GcXieYiShuActivity.class);
                // The next screen receives the same room under the "GcInfo" key.
                intent.putExtra("GcInfo", info);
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

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getXiaoFangXieYiShuList(info.RoomId, new PagerObserver<XiaoFangXieYi>(this, mLoadingLayout) {

            @Override
            public void onResponse(XiaoFangXieYi data) {
                // Each response replaces the whole list: the adapter is cleared first and then
                // holds at most one row, the returned record.
                mAdapter.clear();
                if (data != null) {
                    mAdapter.add(data);
                    mLoadingLayout.showContent();
                } else {
                    // A null response leaves the list empty and shows the empty state.
                    mLoadingLayout.showEmpty();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both animations are finished, whichever gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Returns the GcInfo read from the intent, or null if initData has not run yet.
     */
    public GcInfo getInfo() {
        return info;
    }

    @Subscribe
    public void onEvent(EventBeans eb) {
        // Only event code 2 reloads the list; this method ignores every other event.
        if (eb.event == 2) {
            page = 1;
            initNet();
        }
    }
}
