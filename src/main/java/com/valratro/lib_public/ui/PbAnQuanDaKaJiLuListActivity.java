/*
 * Shows paged check-in records for one Info and the logged-in user, filtered by a status chosen
 * with three tabs. A tab tap or pull-to-refresh resets page to 1 and calls initNet, and load more
 * increments page first. Each response passes through dataFormat, which inserts a month header row
 * whenever the month changes and numbers the records consecutively. It keeps currentYM and count
 * across pages, so headers and numbers continue after page 1.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.QuickMultiSupport;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.presenter.QuickObserver;
import alan.utils.DateFormatUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbAnQuanDaKaJiLuAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AnQuanDaKa;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PbAnQuanDaKaJiLuListActivity extends AppActivity {

    private Info mInfo;
    private SmartRefreshLayout refreshLayout;
    private HFRecyclerView pdRecyclerView;
    private int page = 1;
    private PbAnQuanDaKaJiLuAdapter mAdapter;
    private List<AnQuanDaKa> list = new ArrayList<>();
    private AppPresenter appPresenter = new AppPresenter();
    /**
     * Sent unchanged with every request; the three tabs set it to "", "0" or "1".
     */
    private String IsSatisfy = "";//状态：0满足 1不满足 空为全部

    private TextView tvAll;//全部
    private TextView tvOk;//合格
    private TextView tvNot;//不合格

    private String UserId;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("打卡记录");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_da_ka_ji_lv_list;
    }


    @Override
    protected void initData(Bundle mSavedInstanceState) {
        super.initData(mSavedInstanceState);
        if (getIntent() != null) {
            mInfo = (Info) getIntent().getSerializableExtra("Info");
            // UserId comes from the login info rather than the Intent and is sent with every
            // request.
            UserId = AnJianTongApplication.getLoginInfo().UserId;
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout = findViewById(R.id.refresh_layout);
        pdRecyclerView = findViewById(R.id.recyclerView);

        tvAll = findViewById(R.id.tv_all);
        tvOk = findViewById(R.id.tv_ok);
        tvNot = findViewById(R.id.tv_not);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pdRecyclerView.setLayoutManager(layoutManager);
        pdRecyclerView.addItemDecoration(new MatchParentLinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        // Load more starts off and is turned on only after a page comes back with exactly 20
        // records.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // Rows with a non-empty yM are the month headers created by dataFormat and get the header
        // layout; all other rows are records.
        mAdapter = new PbAnQuanDaKaJiLuAdapter(this, list, new QuickMultiSupport<AnQuanDaKa>() {
            @Override
            public int getLayoutId(AnQuanDaKa data) {
                if (!TextUtils.isEmpty(data.yM)) {
                    return R.layout.adapter_jian_cha_list_item_1;
                } else {
                    return R.layout.adapter_da_ka_list_item;
                }
            }

            @Override
            public int getSpanSize(AnQuanDaKa data) {
                return 0;
            }

            @Override
            public boolean isSpan(AnQuanDaKa data) {
                return false;
            }
        });
        pdRecyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initNet();
        });

        // All starts selected, matching the empty IsSatisfy default.
        tvAll.setSelected(true);
        tvAll.setOnClickListener(v -> {
            tvAll.setSelected(true);
            tvOk.setSelected(false);
            tvNot.setSelected(false);
            IsSatisfy = "";
            page = 1;
            initNet();
        });
        tvOk.setOnClickListener(v -> {
            tvOk.setSelected(true);
            tvAll.setSelected(false);
            tvNot.setSelected(false);
            IsSatisfy = "0";
            page = 1;
            initNet();
        });
        tvNot.setOnClickListener(v -> {
            tvNot.setSelected(true);
            tvOk.setSelected(false);
            tvAll.setSelected(false);
            IsSatisfy = "1";
            page = 1;
            initNet();
        });
    }


    @Override
    public void initNet() {
        super.initNet();
        appPresenter.daKaGetExaminePage(mInfo.Id, UserId, page, IsSatisfy, new QuickObserver<PageModel<AnQuanDaKa>>(this) {
            @Override
            public void onResponse(PageModel<AnQuanDaKa> data) {
                // Page 1 replaces the adapter contents and later pages append. Page size decides
                // load more: 20 records keep it on and 7 turn it off.
                if (page == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(dataFormat(data.list));
                refreshLayout.setEnableLoadMore(data.list.size() == 20);
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (page > 1) page--;
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Reads page to decide whether to reset, so it runs before page changes again. Example: page 1
     * records in months A, A, B give header A, #1, #2, header B, #3. If page 2 then starts in
     * month B, no header is added and numbering continues at #4.
     */
    protected List<AnQuanDaKa> dataFormat(List<AnQuanDaKa> content) {
        List<AnQuanDaKa> mDataList = new ArrayList<>();
        if (page == 1) {
            count = 0;
            currentYM = null;
        }

        for (int i = 0; i < content.size(); i++) {
            // The string DateFormatUtils builds from AddTime; a change from currentYM triggers a
            // new header row.
            String yearMonth = DateFormatUtils.getDateByString(DateFormatUtils.getDate(content.get(i).AddTime));
            if (TextUtils.isEmpty(currentYM)) {
                currentYM = yearMonth;
                mDataList.add(new AnQuanDaKa(yearMonth));
            } else {
                if (!currentYM.equals(yearMonth)) {
                    currentYM = yearMonth;
                    mDataList.add(new AnQuanDaKa(yearMonth));
                }
            }
            count = count + 1;
            // position is the running record number and counts records only, not headers.
            content.get(i).position = count;
            mDataList.add(content.get(i));
        }
        return mDataList;
    }


    /**
     * State carried between pages by dataFormat and reset only when page is 1.
     */
    private String currentYM;
    private int count = 0;


}
