/*
 * A base screen for a paged list with a search popup that lets the user pick a start date and an
 * end date. Subclasses supply the add action, and initNet does the loading. Before each initNet
 * call, the handlers here set page, starTime and endTiem. Pull-to-refresh, the search button and
 * event 2 all reset page to 1, while load-more works the page out from the rows already held in
 * list. The date popups store their choice in both the tapped text view and the matching time
 * string, so a picked date only affects results once the search button is pressed.
 */
package com.valratro.lib_public.ui;

import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.list.HFRecyclerView;
import alan.list.decoration.LinearItemDecoration;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.PeiXun;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class PbPeiXunListActivity<T extends BaseInfo> extends PbBaseTitleActivity<T> {

    /**
     * Rows already loaded. Load-more works out the next page number from this list's size, in
     * steps of 20.
     */
    protected List<PeiXun> list = new ArrayList<>();
    protected SmartRefreshLayout refreshLayout;
    protected HFRecyclerView pdRecyclerView;
    /**
     * Starts at 1. Pull-to-refresh, the search button and event 2 all reset it to 1, and load-more
     * sets it to the page after the rows loaded.
     */
    protected int page = 1;
    protected TextView tvContent;
    protected QuickPopup datePop;
    protected QuickPopup searchPop;
    protected TextView starDate;
    protected TextView endDate;
    protected DatePicker mDatePicker;
    /**
     * Chosen dates in year-month-day form. The cancel button sets both to an empty string;
     * otherwise they keep their values across popup openings.
     */
    protected String starTime;
    protected String endTiem;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        super.initTitle(titleBar);
        titleBar.setTitle("宣传培训及演练");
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
        pdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pdRecyclerView.addItemDecoration(new LinearItemDecoration(this, com.test.basislibrary.R.drawable.base_width_line_tran));
        // Load-more starts switched off, so the load-more listener below only fires once something
        // turns it on. Refresh is on from the start.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        tvContent.setText("主题");
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddPeiXun();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initNet();
            }
        });
        // Worked example: with 40 rows in list the request is for page 3. With 45 rows it is also
        // page 3, because integer division drops the extra 5 rows.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page follows the full pages of 20 in list, so a failed page is asked
                // for again.
                page = list.size() / 20 + 1;
                initNet();
            }
        });
    }

    public abstract void toAddPeiXun();

    public void showSearchPop() {
        // A new popup is built on every call, and starDate and endDate are rebound to its views.
        // The date popup's identity check therefore compares against the fields of the popup
        // currently open.
        searchPop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_pei_xun_search)
                .setOnClickListener(R.id.tv_star_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePop(starDate ,"检查时间(起)");
                    }
                })
                .setOnClickListener(R.id.tv_end_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePop(endDate ,"检查时间(止)");
                    }
                })
                .setOnClickListener(R.id.bt_join, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the filtered query from the first page. The dates used are
                        // whatever the date popups last stored in starTime and endTiem, not text
                        // read back from the views.
                        page = 1;
                        initNet();
                        searchPop.dismiss();
                    }
                })
                .setOnClickListener(R.id.bt_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only clears the stored dates. No new query is made, so the list keeps
                        // showing the last results until the next refresh or search.
                        starTime = "";
                        endTiem = "";
                        searchPop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        endDate = (TextView) searchPop.getView(R.id.tv_end_date);
        starDate = (TextView) searchPop.getView(R.id.tv_star_date);
        searchPop.showAsDropDown(mTitleBar.getTitleBar());
    }

    /**
     * Opens a date picker popup at the bottom of the content area, with tag shown as its heading.
     * OK writes the picked date into textView, and also into starTime when textView is the current
     * starDate, otherwise into endTiem.
     */
    public void showDatePop(TextView textView, String tag) {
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
                        // DatePicker months count from 0, hence the +1. Nothing is zero-padded, so
                        // month index 2 and day 5 give year-3-5.
                        String data = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(data);
                        // Identity comparison, so any view other than starDate sets endTiem.
                        if (textView == starDate) {
                            starTime = data;
                        } else {
                            endTiem = data;
                        }
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        // mDatePicker is replaced on each opening, and the OK handler reads the field when
        // clicked, so it takes the picker of the most recently built popup.
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        TextView textView1 = (TextView) datePop.getView(R.id.tv_tag);
        textView1.setText(tag);
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0,0);
    }
    /**
     * Within this document, event 2 is posted by PbRenZhengFailActivity after a certification is
     * cancelled. When this screen is subscribed, the event reloads the list from page 1.
     */
    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        int event = eventBeans.event;
        if (event == 2) {
            page = 1;
            initNet();
        }
    }
}
