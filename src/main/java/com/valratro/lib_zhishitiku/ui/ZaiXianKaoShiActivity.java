/*
 * Shows a pull-to-refresh list of ShiJuanModel entries for one item id, taken from the intent
 * extra "F_ItemDetailId". initData reads the id, initView wires the refresh layout and adapter,
 * and initNet asks the presenter for the page held in `page`. Page 1 replaces the adapter's rows
 * and any other page is appended. The refresh, load-more and event handlers each set `page` before
 * calling initNet. Load-more starts disabled and is switched on only after a response that carries
 * exactly 20 entries.
 */
package com.valratro.lib_zhishitiku.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.presenter.DialogObserver;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_zhishitiku.R;
import com.valratro.lib_zhishitiku.adapter.ZaiXianKaoShiAdapter;
import com.valratro.lib_zhishitiku.model.ShiJuanModel;
import com.valratro.lib_zhishitiku.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ZaiXianKaoShiActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;

    private ZaiXianKaoShiAdapter mAdapter;
    private List<ShiJuanModel> list = new ArrayList<>();

    private AppPresenter appPresenter = new AppPresenter();
    private String F_ItemDetailId;
    /**
     * 1-based page number for the next request; the value 1 is what makes the response clear the
     * adapter before adding rows.
     */
    private int page = 1;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("在线考试");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_list_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            F_ItemDetailId = getIntent().getStringExtra("F_ItemDetailId");
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        // Load-more stays off until a response proves a full page came back.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ZaiXianKaoShiAdapter(this, list);
        mAdapter.setItemId(F_ItemDetailId);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Going back to page 1 makes onResponse replace the rows rather than append to them.
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page follows the full pages already loaded, so a failed page is asked for again.
            page = mAdapter.getData().size() / 20 + 1;
            // For example, 40 loaded rows give 40 / 20 + 1 = 3, while 35 rows give 35 / 20 + 1 =
            // 2, so the partly filled page 2 is requested again.
            initNet();
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.shiJuanList(page, F_ItemDetailId, new DialogObserver<PageModel<ShiJuanModel>>(this) {
            @Override
            public void onResponse(PageModel<ShiJuanModel> data) {
                // Clearing here, rather than before the request, keeps the old rows on screen
                // until the new page arrives.
                if (page == 1) {
                    mAdapter.clear();
                }
                // a full page of 20 means more may follow
                refreshLayout.setEnableLoadMore(data.list.size() == 20);
                mAdapter.addAll(data.list);
                // The empty state is judged on all rows in the adapter, not on this page, so an
                // empty later page still shows the rows already loaded.
                if (mAdapter.getData().size() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both are finished because either the refresh or the load-more spinner may have
                // started this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Subscribe
    public void onEvent(EventBeans beans) {
        // reload the list when event 153 concerns this item
        if (beans.event == 153 && beans.data.toString().equals(F_ItemDetailId)) {
            page = 1;
            initNet();
        }
    }
}
