/*
 * Lists the logged-in user's reported hazard records in pages and lets the user narrow them by a
 * start and end date chosen in popups. The refresh layout, the search popup and the filter tabs
 * each set page and then call initNet, which sends page, user id and the two date strings to the
 * presenter. MQuickObserver handles each reply by replacing or appending adapter data and
 * switching load-more on only for a full page. The fields page, starTime and endTiem are shared by
 * all these paths and are read when each request is made.
 */
package com.landera.anjiangtong.ui;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.YinHuan;
import com.lantevo.video.R;
import com.landera.anjiangtong.adapter.MyJvBaoListAdapter;
import com.landera.anjiangtong.net.AppPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyJvBaoListActivity extends AppActivity implements View.OnClickListener {

    /**
     * The same list instance goes to the adapter in initView, so it is built once here and never
     * replaced.
     */
    private List<YinHuan> list = new ArrayList<>();
    private HFRecyclerView pdRecyclerView;
    private MyJvBaoListAdapter mAdapter;
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private AppPresenter appPresenter = new AppPresenter();
    private ImageView ivSearch;
    /**
     * Read from the launching intent; only the value 7 makes initNet send a request.
     */
    private int pagePath;
    private LinearLayout llSelect;
    private TextView tvZiCha, tvJianGuan, tvJuBao, tvContent;
    private QuickPopup searchPop, datePop;
    private TextView starDate, endDate;
    private DatePicker mDatePicker;
    private String starTime;
    private String endTiem;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("上报隐患记录");
        View view = View.inflate(this, R.layout.view_title_add, null);
        ivSearch = view.findViewById(R.id.iv_search);
        view.findViewById(R.id.iv_add).setVisibility(View.GONE);
        titleBar.addRightView(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Defaults to 0 when the extra is absent, and then initNet never loads anything; it must
        // be set before initView passes it to the adapter.
        pagePath = getIntent().getIntExtra("page_path", 0);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_pei_xun_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        refreshLayout = findViewById(R.id.refresh_layout);
        pdRecyclerView = findViewById(R.id.pd_recyclerView);
        tvContent = findViewById(R.id.tv_content);
        llSelect = findViewById(R.id.ll_select);
        tvZiCha = findViewById(R.id.tv_zi_cha);
        tvJianGuan = findViewById(R.id.tv_jian_guan);
        tvJuBao = findViewById(R.id.tv_ju_bao);
        pdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pdRecyclerView.addItemDecoration(new LinearItemDecoration(this, R.drawable.base_width_line_tran));
        mAdapter = new MyJvBaoListAdapter(this, list);
        mAdapter.setPagePath(pagePath);
        pdRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until a reply holds a full page, so an empty or short first page
        // never offers it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchPop();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                initNet();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves ahead before the request; the observer's onError steps it back
                // if that request fails.
                page++;
                initNet();
            }
        });

        tvContent.setText("建筑/场所名称");
    }

    public void showSearchPop() {
        // A new popup is built on every tap, so starDate and endDate point at the latest popup's
        // views, while starTime and endTiem keep their values between openings.
        searchPop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_pei_xun_search)
                .setOnClickListener(R.id.tv_star_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePop(starDate, "检查时间(起)");
                    }
                })
                .setOnClickListener(R.id.tv_end_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePop(endDate, "检查时间(止)");
                    }
                })
                .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restarts from the first page so the observer clears old rows before
                        // adding the filtered ones.
                        page = 1;
                        initNet();
                        searchPop.dismiss();
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the stored range without reloading; the rows on screen stay until
                        // the next request, which then sends empty strings.
                        starTime = "";
                        endTiem = "";
                        searchPop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth().create();
        TextView tvEnd = searchPop.getView(R.id.tv_end);
        TextView tvStar = searchPop.getView(R.id.tv_star);
        tvStar.setText("检查时间（起）：");
        tvEnd.setText("检查时间（止）：");
        endDate = searchPop.getView(R.id.tv_end_date);
        starDate = searchPop.getView(R.id.tv_star_date);
        searchPop.showAsDropDown(mTitleBar.getTitleBar());
    }

    public void showDatePop(final TextView textView, String str) {
        datePop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // DatePicker months are zero-based, hence the +1; with getMonth() 2 and
                        // day 5 the string ends in "-3-5", with no zero padding.
                        String strTime = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(strTime);
                        // A reference check: starDate writes starTime, and every other view,
                        // including endDate, writes endTiem.
                        if (textView == starDate) {
                            starTime = strTime;
                        } else {
                            endTiem = strTime;
                        }
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth().create();
        mDatePicker = datePop.getView(R.id.dp_select_date);
        TextView tvTag = datePop.getView(R.id.tv_tag);
        tvTag.setText(str);
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void initNet() {
        super.initNet();
        String userId;
        if (pagePath == 7) {
            // Without login info there is no user id to send, so no request is made and the list
            // stays as it is.
            if (AnJianTongApplication.getLoginInfo() == null) {
                return;
            }
            userId = AnJianTongApplication.getLoginInfo().UserId;
            appPresenter.getYinHuanListByUser(page, userId, starTime, endTiem, new MQuickObserver(this, mLoadingLayout));
        }

    }

    @Override
    protected Object getLoadingParentView() {
        return refreshLayout;
    }

    @Override
    public void onClick(View v) {
        // Marks only the tapped tab as selected, then reloads from page 1; views other than these
        // three tabs are ignored.
        if (v == tvZiCha || v == tvJianGuan || v == tvJuBao) {
            tvZiCha.setSelected(false);
            tvJianGuan.setSelected(false);
            tvJuBao.setSelected(false);
            v.setSelected(true);
            page = 1;
            initNet();
        }

    }

    /**
     * As an inner class it reads the activity's page, mAdapter and refreshLayout when each reply
     * arrives, not when the request was sent.
     */
    public class MQuickObserver extends PagerObserver<List<YinHuan>> {

        public MQuickObserver(Activity activity, LoadingManager loadingLayout) {
            super(activity, loadingLayout);
        }

        @Override
        public void onResponse(List<YinHuan> data) {
            // A null reply leaves the rows, the loading state and the load-more switch unchanged.
            if (data != null) {
                if (page == 1) {
                    mAdapter.clear();
                }
                mAdapter.addAll(data);
                // Decides empty or content from the whole adapter rather than this reply, so an
                // empty later page still shows content.
                if (mAdapter.getData().size() > 0) {
                    mLoadingLayout.showContent();

                } else {
                    mLoadingLayout.showEmpty();
                }
                // a full page of 20 means more data may follow
                refreshLayout.setEnableLoadMore(data.size() == 20);
            }

        }

        @Override
        public void onError(Throwable e) {
            // A failed later page steps the counter back so the next load-more asks for it again.
            if (page > 1) page--;
            super.onError(e);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (refreshLayout != null) {
                // Both indicators are stopped whichever one started the request, and this runs
                // after success or failure alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    }

}
