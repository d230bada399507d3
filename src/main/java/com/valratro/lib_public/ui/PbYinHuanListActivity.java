/*
 * Shows a paged, filterable list of CheckDanger records for the object passed in the starting
 * intent. initData turns the "Info" extra into mInfo through AnJianTong, and initView hands that
 * Info to the adapter. Every pull-to-refresh, load-more and filter tap first resets or moves page,
 * then calls initNet. initNet asks AppPresenter for that page using the current DangerState. Page
 * 1 replaces the adapter contents; later pages append to them.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbYinHuanListAdapter;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CheckDanger;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path alone.
 */
@Route(path = "/lib_public/public/checkyinhuanlist")
public class PbYinHuanListActivity extends AppActivity {

    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView recyclerView;
    private PbYinHuanListAdapter mAdapter;
    private List<CheckDanger> list = new ArrayList<>();
    private BaseInfo baseInfo;
    private Info mInfo;
    private TextView tvAll;
    private TextView tvWeiGai;
    private TextView tvYiGai;
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Page numbers are 1-based. Refresh and filter taps reset this to 1, load-more increments it,
     * and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Set to -1 by the all tab, 0 by tvWeiGai and 1 by tvYiGai, and sent unchanged with every list
     * request.
     */
    private int DangerState = -1;
    /**
     * Holds the key of the last month header emitted by dataFormat. It persists across calls, so a
     * later batch that continues the same month gets no new header.
     */
    protected String currentYM;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("隐患记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            baseInfo = (BaseInfo) getIntent().getSerializableExtra("Info");
            // Without an "Info" extra, mInfo stays null and is passed as null to the adapter and
            // to every list request.
            if (baseInfo != null) {
                mInfo = AnJianTong.getInfoByT(baseInfo);
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_yin_huan_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        tvAll = findViewById(R.id.tv_all);
        tvWeiGai = findViewById(R.id.tv_wei_zheng_gai);
        tvYiGai = findViewById(R.id.tv_yi_zheng_gai);

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran);
        recyclerView.addItemDecoration(linearItemDecoration);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PbYinHuanListAdapter(this, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setInfo(mInfo);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // The all tab starts selected to match the initial DangerState of -1.
        tvAll.setSelected(true);
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initNet();
        });
        // Each filter tap changes the selection, sets DangerState and restarts from page 1, so the
        // response clears the old rows instead of appending to them.
        tvAll.setOnClickListener(v -> {
            tvAll.setSelected(true);
            tvWeiGai.setSelected(false);
            tvYiGai.setSelected(false);
            DangerState = -1;
            page = 1;
            initNet();
        });
        tvWeiGai.setOnClickListener(v -> {
            tvAll.setSelected(false);
            tvWeiGai.setSelected(true);
            tvYiGai.setSelected(false);
            DangerState = 0;
            page = 1;
            initNet();
        });
        tvYiGai.setOnClickListener(v -> {
            tvAll.setSelected(false);
            tvWeiGai.setSelected(false);
            tvYiGai.setSelected(true);
            DangerState = 1;
            page = 1;
            initNet();
        });
    }

    @Override
    public void initNet() {
        super.initNet();
        appPresenter.getCheckYinHuanList(page, DangerState, mInfo, new DialogObserver<List<CheckDanger>>(this) {
            @Override
            public void onResponse(List<CheckDanger> data) {
                refreshLayout.finishLoadMore();
                // A page 1 response replaces the list, because it comes from a refresh or a filter
                // change.
                if (page == 1) {
                    mAdapter.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mAdapter.addAll(data);
                // The empty view depends on the adapter's total size, not on this reply, so an
                // empty later page still shows the rows already loaded.
                if (mAdapter.getData().size() == 0) {
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
                // Load-more stays enabled only when the reply holds exactly 20 items. For example,
                // 20 items keep it on, and 7 items turn it off.
                refreshLayout.setEnableLoadMore(data.size() == 20);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1) page--;
                super.onError(e);
            }
        });
    }

    /**
     * Inserts a header entry before each run of items that share a key from
     * DateFormatUtils.getDateByString, and rewrites each item's AddTime in place first. For keys
     * K1, K1, K2 with currentYM empty, the output is [header K1, item1, item2, header K2, item3].
     */
    protected List<CheckDanger> dataFormat(List<CheckDanger> data) {
        List<CheckDanger> dates = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).AddTime = DateFormatUtils.getDate(data.get(i).AddTime);
            String currentSelectMonth = DateFormatUtils.getDateByString(data.get(i).AddTime);
            if (TextUtils.isEmpty(currentYM)) {
                currentYM = currentSelectMonth;
                dates.add(new CheckDanger(currentSelectMonth));
            } else {
                if (!currentYM.equals(currentSelectMonth)) {
                    currentYM = currentSelectMonth;
                    dates.add(new CheckDanger(currentSelectMonth));
                }
            }
            dates.add(data.get(i));
        }
        return dates;
    }

    @Override
    protected Object getLoadingParentView() {
        // Gives the base class refreshLayout as the view it uses for its loading, empty and
        // content states.
        return refreshLayout;
    }
}
