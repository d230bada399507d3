/*
 * Lists YinHuan records for the BaseInfo passed in the intent extra "Info", filtered by the
 * "page_type" category and an optional date range. initNet sends mInfo, page, type and the range
 * to AppPresenter, and MQuickObserver either replaces the adapter data (page 1) or appends to it.
 * Pull-to-refresh, the search popup and the category tabs reset page to 1 before reloading.
 * Load-more increments page, and is enabled only while the last response was a full page of 20.
 * The search popup and its date popup share the starDate/endDate fields so that a picked date goes
 * to the right bound.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.loading.LoadingManager;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.presenter.PagerObserver;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.PbTouSuListAdapter;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.net.AppPresenter;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/lib_public/public/tousuyinhuanlist")
public class PbTouSuListActivity extends AppActivity implements View.OnClickListener {


    protected HFRecyclerView pdRecyclerView;
    protected SmartRefreshLayout refreshLayout;

    protected TextView tvContent;
    protected TextView tvDate;

    protected LinearLayout llSelect;
    protected TextView tvZiCha;
    protected TextView tvJianGuan;
    protected TextView tvJuBao;


    protected ImageView ivSearch;
    protected QuickPopup searchPop;
    protected TextView starDate;
    protected TextView endDate;
    protected String starTime;
    /**
     * End of the date range. It stays null until a date is picked, and is set to empty when the
     * search is cancelled.
     */
    protected String endTiem;
    /**
     * One-based page index sent with every request; onError gives back a failed load-more page.
     */
    protected int page = 1;


    protected QuickPopup datePop;
    protected DatePicker mDatePicker;
    private BaseInfo mBaseInfo;

    private List<YinHuan> list = new ArrayList<>();

    private PbTouSuListAdapter mAdapter;

    private AppPresenter appPresenter = new AppPresenter();

    /**
     * Stays null when no "Info" extra is passed; it is handed to both the adapter and the
     * presenter.
     */
    private Info mInfo;
    /**
     * 3:自查
     * 2:检查
     * 1:投诉
     * 4:隐患清单
     */
    protected int type = 1;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBaseInfo = (BaseInfo) getIntent().getSerializableExtra("Info");
        // A missing extra falls back to 1, the complaint list.
        type = getIntent().getIntExtra("page_type", 1);
        if (mBaseInfo != null) {
            mInfo = AnJianTong.getInfoByT(mBaseInfo);
        }
    }

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // A type outside 1 to 4 leaves the title unset.
        if (type == 3) titleBar.setTitle("自查汇总");
        else if (type == 2) {
            titleBar.setTitle("领导督查");
        } else if (type == 1) {
            titleBar.setTitle("群众投诉");
        } else if (type == 4) {
            titleBar.setTitle("隐患记录");
        }
        // Only the search icon of the right-hand title view is shown.
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_search);
        view.findViewById(R.id.iv_add).setVisibility(View.GONE);
        titleBar.addRightView(view);
    }


    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        refreshLayout = findViewById(R.id.refresh_layout);
        pdRecyclerView = findViewById(R.id.pd_recyclerView);
        tvContent = findViewById(R.id.tv_content);
        tvDate = findViewById(R.id.tv_date);
        llSelect = findViewById(R.id.ll_select);
        tvZiCha = findViewById(R.id.tv_zi_cha);
        tvJianGuan = findViewById(R.id.tv_jian_guan);
        tvJuBao = findViewById(R.id.tv_ju_bao);
        pdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pdRecyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        // Load-more starts off and is turned on by onResponse once a full page arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        mAdapter = new PbTouSuListAdapter(this, list);
        pdRecyclerView.setAdapter(mAdapter);
        mAdapter.setInfo(mInfo);
        ivSearch.setOnClickListener(view -> {
            showSearchPop();
        });
        // The lambda parameter shadows the refreshLayout field; both refer to the same layout.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            initNet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            initNet();
        });
        // Type 1 relabels both column headings for complaints; every other type only renames the
        // date heading.
        if (type == 1) {
            tvDate.setText("投诉时间");
            tvContent.setText("投诉人");
        } else {
            tvDate.setText("检查时间");
        }
        // The category row is hidden, yet its tabs still get listeners and tvZiCha starts
        // selected.
        llSelect.setVisibility(View.GONE);
        tvZiCha.setSelected(true);
        tvZiCha.setOnClickListener(this);
        tvJuBao.setOnClickListener(this);
        tvJianGuan.setOnClickListener(this);

    }


    @Override
    public void initNet() {
        super.initNet();
        // starTime and endTiem are null until a date is picked and empty after a cancelled search.
        appPresenter.getTouSuYinHuanList(mInfo, page, type, starTime, endTiem, new MQuickObserver(this, mLoadingLayout));
    }

    /**
     * Builds a new popup on each call and rebinds starDate and endDate to its views, which
     * showDatePop compares against. Confirm reloads from page 1 with the current range. Cancel
     * clears the range without reloading, so the change takes effect on the next load.
     */
    public void showSearchPop() {
        searchPop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_pei_xun_search)
                .setOnClickListener(R.id.tv_star_date, v -> showDatePop(starDate, "检查时间(起)"))
                .setOnClickListener(R.id.tv_end_date, v -> showDatePop(endDate, "检查时间(止)"))
                .setOnClickListener(R.id.bt_join, v -> {
                    page = 1;
                    initNet();
                    searchPop.dismiss();
                })
                .setOnClickListener(R.id.bt_cancle, v -> {
                    starTime = "";
                    endTiem = "";
                    searchPop.dismiss();
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        endDate = (TextView) searchPop.getView(R.id.tv_end_date);
        starDate = (TextView) searchPop.getView(R.id.tv_star_date);
        searchPop.showAsDropDown(mTitleBar.getTitleBar());
    }

    public void showDatePop(TextView tv, String s) {
        datePop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, (view) -> {
                    datePop.dismiss();
                })
                .setOnClickListener(R.id.tv_ok, view -> {
                    // The picked date is formatted without padding, so a picked 5th of March gives
                    // "year-3-5".
                    String value = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                    tv.setText(value);
                    // The label is matched by identity: only starDate sets starTime, and any other
                    // label sets the end bound.
                    if (tv == starDate) {
                        starTime = value;
                    } else {
                        endTiem = value;
                    }
                    datePop.dismiss();
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        ((TextView) datePop.getView(R.id.tv_tag)).setText(s);
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected Object getLoadingParentView() {
        // The loading, empty and error views are placed over the refresh layout.
        return refreshLayout;
    }

    @Override
    public void onClick(View v) {
        // Tabs map to types as tvZiCha to 3, tvJianGuan to 2 and tvJuBao to the default 1. The
        // clicked tab is the only one left selected, and the list reloads from page 1.
        if (v == tvZiCha || v == tvJianGuan || v == tvJuBao) {
            tvZiCha.setSelected(false);
            tvJianGuan.setSelected(false);
            tvJuBao.setSelected(false);
            v.setSelected(true);
            page = 1;
            int position = 1;
            if (v == tvZiCha) {
                position = 3;
            } else if (v == tvJianGuan) {
                position = 2;
            }
            type = position;
            initNet();
        }
    }


    /**
     * Receives one page of records, merges it into the adapter according to the current page, and
     * ends the refresh and load-more spinners.
     */
    public class MQuickObserver extends PagerObserver<List<YinHuan>> {

        public MQuickObserver(Activity context, LoadingManager loadingManager) {
            super(context, loadingManager);
        }

        @Override
        public void onResponse(List<YinHuan> pbKaoShengList) {
            // A null response changes nothing, including the load-more state.
            if (pbKaoShengList != null) {
                if (PbTouSuListActivity.this.page == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(pbKaoShengList);
                // The empty view depends on all rows held, so an empty later page keeps the
                // earlier rows visible.
                if (mAdapter.getData().size() > 0) {
                    mLoadingLayout.showContent();
                } else {
                    mLoadingLayout.showEmpty();
                }
                // Exactly 20 rows means more may follow; for example, 20 rows enables load-more
                // and 7 disables it.
                refreshLayout.setEnableLoadMore(pbKaoShengList.size() == 20);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed load-more gives its page back, so the next load-more asks for it again.
            if (PbTouSuListActivity.this.page > 1) PbTouSuListActivity.this.page--;
            super.onError(e);
        }

        @Override
        public void onComplete() {
            // Both spinners are stopped whichever one was running.
            super.onComplete();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }


}
