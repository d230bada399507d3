/*
 * Shows a pull-to-refresh list screen that keeps its paging and a date-range filter in fields, and
 * calls initNet whenever the list must be reloaded. initData takes documentType and ReleaseType
 * from the arguments. initView binds the list and wires refresh and load-more. The search action
 * opens a dropdown popup whose two date fields each open a second, bottom-anchored date popup.
 * Refresh, the search button and events 2 or 16 reset page to 1 before calling initNet, while
 * load-more derives the page from the adapter's item count.
 */
package com.valratro.lib_public.ui;

import alan.app.AppFragment;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.MatchParentLinearItemDecoration;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.interfaces.OnSearchClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

public class PbBuMenJianGuanFragment extends AppFragment implements OnSearchClickListener {

    protected LinearLayout llTitle;
    protected TextView tvContent;
    protected TextView endDate, starDate;
    /**
     * Start and end dates as text, set by the date popup's OK button and cleared to empty by the
     * search popup's cancel button; both stay null until one of those happens.
     */
    protected String starTime, endTiem;
    protected SmartRefreshLayout refreshLayout;
    protected HFRecyclerView recyclerView;
    /**
     * Each popup is rebuilt on every open, so these fields hold the latest instance, and the click
     * listeners dismiss it through the field.
     */
    protected QuickPopup datePop, searchPop;
    protected DatePicker mDatePicker;
    /**
     * 1-based page number, reset to 1 for a full reload and recomputed from the item count for
     * load-more.
     */
    protected int page = 1;
    /**
     * Used as is when the fragment has no arguments; initData falls back to the same values when a
     * key is missing from them.
     */
    protected int documentType = 1;
    protected int ReleaseType = 2;

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_bu_men_jian_guan_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            documentType = bundle.getInt("documentType", 1);
            ReleaseType = bundle.getInt("ReleaseType", 2);
        }

    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        llTitle = findViewById(R.id.ll_title);
        tvContent = findViewById(R.id.tv_content);
        refreshLayout = findViewById(R.id.refresh_layout);

        recyclerView = findViewById(R.id.pd_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new MatchParentLinearItemDecoration(getActivity()));

        tvContent.setText("主题");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page.
                page = 1;
                initNet();
            }
        });
        // Worked example: 40 items give 40 / 20 + 1 = page 3, and 45 items also give page 3,
        // because integer division drops the partial page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page follows the full pages of 20 already shown, so a failed page is
                // asked for again. initNet reads the field.
                page = recyclerView.getAdapter().getItemCount() / 20 + 1;
                initNet();
            }
        });

    }

    @Override
    protected Object getLoadingParentView() {
        // Names the refresh layout as the loading parent view for the base class.
        return refreshLayout;
    }

    /**
     * EventBus subscriber: only event codes 2 and 16 trigger a reload from page 1, and every other
     * code is ignored.
     */
    @Subscribe
    public void onEvent(EventBeans message) {
        if (message.event == 2 || message.event == 16) {
            page = 1;
            initNet();
        }
    }

    @Override
    public void searchClick() {
        showSearchPop();
    }

    /**
     * Builds a fresh search popup on each call and repoints starDate and endDate at its two date
     * fields. showDatePop tells start from end by comparing against starDate, so these assignments
     * must be in place before any date is confirmed.
     */
    public void showSearchPop() {

        searchPop = PopupBuilder.create(getActivity())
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
                        // The search button restarts paging at 1 before reloading.
                        page = 1;
                        initNet();
                        searchPop.dismiss();
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel clears both dates but does not reload, so the list keeps its
                        // current rows until the next refresh or search.
                        starTime = "";
                        endTiem = "";
                        searchPop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();

        endDate = searchPop.getView(R.id.tv_end_date);
        starDate = searchPop.getView(R.id.tv_star_date);

        searchPop.showAsDropDown(llTitle);
    }

    /**
     * Opens a date popup labelled with tag. On OK it writes the chosen date into textView, and
     * into starTime when textView is the current starDate, otherwise into endTiem.
     */
    public void showDatePop(final TextView textView, String tag) {

        datePop = PopupBuilder.create(getActivity())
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
                        // DatePicker months are zero-based, hence the +1; no part is zero-padded,
                        // so month index 2 and day 5 end the string in -3-5.
                        String yearMonthDay = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(yearMonthDay);
                        if (textView == starDate) {
                            starTime = yearMonthDay;
                        } else {
                            endTiem = yearMonthDay;
                        }
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();

        // mDatePicker is replaced on every open, so the OK listener reads the picker of the popup
        // that is showing.
        mDatePicker = datePop.getView(R.id.dp_select_date);
        TextView tv_tag = datePop.getView(R.id.tv_tag);
        tv_tag.setText(tag);

        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }
}
