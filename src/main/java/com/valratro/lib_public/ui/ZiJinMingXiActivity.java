/*
 * Shows a paged list of account records. Pull-to-refresh reloads page 1, pull-up loads the next
 * page, and both go through initNet, which adds the results to the adapter built over the list
 * field. The page field is the state that the two listeners and the response callbacks share: the
 * listeners set it before initNet, and the callbacks read it again when the reply arrives.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.DialogObserver;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.ZiJinMingXiAdapter;
import com.valratro.lib_public.model.QianBaoModel;
import com.valratro.lib_public.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细
 */
public class ZiJinMingXiActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;

    private ZiJinMingXiAdapter mAdapter;
    private List<QianBaoModel> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * 1-based number of the most recently requested page. Refresh resets it to 1 and load-more
     * advances it before the request is made.
     */
    private int page = 1;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("资金明细");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_zi_jin_ming_xi;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        mAdapter = new ZiJinMingXiAdapter(this, list);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initNet();
        });
    }

    @Override
    public void initNet() {
        super.initNet();

        // Keeps the page this request was made for, because page can change while the request is
        // in flight.
        final int requestPage = page;
        appPresenter.getYuEByPage(page, new DialogObserver<List<QianBaoModel>>(this) {
            private boolean received;

            @Override
            public void onResponse(List<QianBaoModel> response) {
                received = true;
                // Checks the current page rather than requestPage, so a refresh clears the old
                // rows before the first page is added.
                if (ZiJinMingXiActivity.this.page == 1) {
                    ZiJinMingXiActivity.this.mAdapter.clear();
                }
                if (response != null) {
                    mAdapter.addAll(response);
                    // Load-more stays on only after a full page: 20 rows enables it, while 7 rows
                    // disables it. A null response leaves the setting unchanged.
                    ZiJinMingXiActivity.this.refreshLayout.setEnableLoadMore(response.size() == 20);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // If completion arrives with no response delivered, this was a load-more, and page
                // still matches, page steps back by one. A failed load of page 3 sets page to 2,
                // so the next pull asks for page 3 again. A refresh made in the meantime has reset
                // page, so no rollback happens then.
                if (!received && requestPage > 1 && ZiJinMingXiActivity.this.page == requestPage) {
                    ZiJinMingXiActivity.this.page--;
                }
                // Both are called so that whichever spinner started this request stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
