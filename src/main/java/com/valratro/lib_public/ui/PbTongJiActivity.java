/*
 * Shows a statistics screen for a record of type T over a date range that defaults to the current
 * calendar month. The search button copies the two date labels into starTime and endTime and calls
 * initNet, which subclasses use to load rows. Subclasses pass the loaded rows to createInfo, which
 * appends a totals row and fills the adapter. Field t must be set before initView runs, because
 * initView reads t.Grade for the level badge. hideDay is a helper that hides the day column of a
 * DatePicker.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;
import alan.view.tab.MsgView;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.TongJiAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.utils.AnJianTong;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class PbTongJiActivity<T extends BaseInfo> extends AppActivity {

    protected MsgView mLevel;

    protected TextView tvUserName;

    protected TextView tvUserPhone;

    protected HFRecyclerView recyclerView;
    protected List<TongJi> list = new ArrayList<>();
    protected TongJiAdapter mTongJiAdapter;

    protected SmartRefreshLayout refreshLayout;

    protected String starTime;
    protected String endTime;

    protected DatePicker mDatePicker;

    protected TextView tvSelectDate;
    protected TextView tvSelectDateEnd;

    protected QuickPopup datePop;

    protected T t;


    @Override
    protected void initTitle(DefTitleBar titleBar) {
        titleBar.setTitle("统计考评");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_tong_ji;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvSelectDate = findViewById(R.id.tv_select_date);
        tvSelectDateEnd = findViewById(R.id.tv_select_date_end);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        mLevel = findViewById(R.id.mv_level);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refresh_layout);
        Date date = new Date();
        // Date.getYear counts from 1900 and getMonth is zero-based, so both are shifted to give a
        // calendar year and a month from 1 to 12.
        int y = date.getYear() + 1900;
        int m = date.getMonth() + 1;
        // Dates are built without zero padding, so month 3 gives "y-3-1", the same format the date
        // popup writes.
        starTime = y + "-" + m + "-1";
        if (m == 12) {
            // The + operators run left to right, so y + 1 is added as a number before "-1-1" is
            // appended; when m is 12 the range ends on January 1 of the next year.
            endTime = y + 1 + "-1-1";
        } else {
            endTime = y + "-" + (m + 1) + "-1";
        }
        tvSelectDate.setText(starTime);
        tvSelectDateEnd.setText(endTime);
        tvSelectDate.setOnClickListener(v -> showDatePop("选择统计开始时间", tvSelectDate));
        tvSelectDateEnd.setOnClickListener(v -> showDatePop("选择统计结束时间", tvSelectDateEnd));
        findViewById(R.id.bt_search).setOnClickListener(v -> {
            // Both labels empty clears the range; if only one is empty, that empty text is still
            // sent as its bound.
            if (TextUtils.isEmpty(tvSelectDate.getText()) && TextUtils.isEmpty(tvSelectDateEnd.getText())) {
                starTime = "";
                endTime = "";
            } else {
                starTime = tvSelectDate.getText().toString();
                endTime = tvSelectDateEnd.getText().toString();
            }
            initNet();
        });
        // Pull-to-refresh and load-more are both off, so data only reloads through the search
        // button.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);
        mTongJiAdapter = new TongJiAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mTongJiAdapter);
        AnJianTong.setLevel(mLevel, t.Grade);
    }

    /**
     * Sums AfterNum, CheckNum, DangerNum and PatrolNum over the given rows into one row labelled
     * "合计", appends it to the caller's list, then replaces the adapter contents. For example, rows
     * with CheckNum 3 and 4 give a totals row with CheckNum 7. A null list leaves the table alone
     * but still fills in the logged-in user's name and account.
     */
    protected void createInfo(List<TongJi> list) {
        if (list != null) {
            TongJi tongJi = new TongJi();
            // The loop runs before the totals row is added, so that row is never counted in its
            // own sum.
            for (int i = 0; i < list.size(); i++) {
                tongJi.AfterNum += list.get(i).AfterNum;
                tongJi.CheckNum += list.get(i).CheckNum;
                tongJi.DangerNum += list.get(i).DangerNum;
                tongJi.PatrolNum += list.get(i).PatrolNum;
            }
            tongJi.UserName = "合计";
            list.add(tongJi);
            mTongJiAdapter.clear();
            mTongJiAdapter.addAll(list);
        }
        if (AnJianTongApplication.getLoginInfo() != null) {
            tvUserName.setText(AnJianTongApplication.getLoginInfo().RealName);
            tvUserPhone.setText(AnJianTongApplication.getLoginInfo().Account);
        }
    }

    /**
     * Builds a new popup on each call. Cancel empties the target label, which lets the user drop a
     * bound, and OK writes the picked date as year-month-day without padding.
     */
    public void showDatePop(String tag, TextView tv) {
        datePop = PopupBuilder.create(this)
                .setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, (view) -> {
                    tv.setText("");
                    datePop.dismiss();
                })
                .setOnClickListener(R.id.tv_ok, view -> {
                    tv.setText(mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth());
                    datePop.dismiss();
                })
                .setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        // mDatePicker is rebound on each call, and the OK listener reads whichever picker was
        // created last.
        mDatePicker = (DatePicker) datePop.getView(R.id.dp_select_date);
        ((TextView) datePop.getView(R.id.tv_tag)).setText(tag);
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Hides the day column so that only year and month can be picked. From API 21 it looks up the
     * platform's "day" view id. On older versions it finds the day spinner by field name through
     * reflection. Any exception is caught and printed, leaving the picker unchanged.
     */
    protected void hideDay(DatePicker mDatePicker) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                int id = Resources.getSystem().getIdentifier("day", "id", "android");
                if (id != 0) {
                    View dayPickerView = mDatePicker.findViewById(id);
                    if (dayPickerView != null) {
                        dayPickerView.setVisibility(View.GONE);
                    }
                }
            } else {
                for (Field field : mDatePicker.getClass().getDeclaredFields()) {
                    if ("mDaySpinner".equals(field.getName()) || "mDayPicker".equals(field.getName())) {
                        field.setAccessible(true);
                        Object obj = new Object();
                        try {
                            obj = field.get(mDatePicker);
                        } catch (IllegalAccessException e1) {
                            e1.printStackTrace();
                        } catch (IllegalArgumentException e1) {
                            e1.printStackTrace();
                        }
                        ((View) obj).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
