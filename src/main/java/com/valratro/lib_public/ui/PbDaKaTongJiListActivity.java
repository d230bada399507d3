/*
 * Shows one user's clock-in records for a query passed in by the statistics screen, laid out as
 * month calendars. initData rebuilds the query from the intent and adds the user's id. initNet
 * fetches the records, formatData groups them into months by their Time, and initMonthData turns
 * each month into a grid of day cells before handing the list to the adapter.
 */
package com.valratro.lib_public.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.list.HFRecyclerView;
import alan.presenter.QuickObserver;
import alan.utils.CalendarUtils;
import alan.utils.DateFormatUtils;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.DaKaTongJiDetailAdapter;
import com.valratro.lib_public.model.DaKaListModel;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.net.AppPresenter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PbDaKaTongJiListActivity extends AppActivity {
    private HFRecyclerView recyclerView;
    private DaKaTongJiDetailAdapter mDaKaTongJiDetailAdapter;
    private AppPresenter appPresenter = new AppPresenter();
    private List<DaKaListModel> list = new ArrayList<>();
    /**
     * Row passed in by the caller; it supplies the title name and the UserId added to the query.
     */
    private DaKaTongJi mDaKaTongJi;
    /**
     * Query parsed from the "JsonObject" string extra; if the extra is missing it stays null and
     * no UserId is added.
     */
    private JsonObject jsonObject;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        if (mDaKaTongJi != null)
            titleBar.setTitle(mDaKaTongJi.UserName + "-打卡统计");
        else
            titleBar.setTitle("打卡统计");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getIntent() != null) {
            mDaKaTongJi = (DaKaTongJi) getIntent().getSerializableExtra("DaKaTongJi");
            String daKaTongJi = getIntent().getStringExtra("JsonObject");
            jsonObject = new Gson().fromJson(daKaTongJi, JsonObject.class);
            // Adds the tapped user's id to the query.
            if (jsonObject != null && mDaKaTongJi != null)
                jsonObject.addProperty("UserId", mDaKaTongJi.UserId);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_da_ka_tong_ji_detail;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recyclerView = findViewById(R.id.recyclerView);
        mDaKaTongJiDetailAdapter = new DaKaTongJiDetailAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mDaKaTongJiDetailAdapter);
    }

    @Override
    public void initNet() {
        super.initNet();
        mDaKaTongJiDetailAdapter.setJsonObject(jsonObject);
        appPresenter.daKaGetTongJiUserInfo(jsonObject, new QuickObserver<List<DaKaTongJi>>(this) {
            @Override
            public void onResponse(List<DaKaTongJi> response) {
                // An empty response leaves the list empty and builds no grid.
                if (response.size() > 0) {
                    formatData(response);
                }
            }
        });
    }

    // groups the records by month
    private void formatData(List<DaKaTongJi> response) {
        // Walks the records in order and starts a new month group whenever year-month changes, so
        // one month appearing in two separate runs yields two groups.
        DaKaListModel listModel = new DaKaListModel();
        DaKaTongJi tongJi = response.get(0);
        Date date1 = new Date(DateFormatUtils.string2TimeStamp(tongJi.Time));
        // index holds the day of the month, which initMonthData uses to place the record in the
        // grid.
        tongJi.index = CalendarUtils.getDayByMonth(date1);
        listModel.titleMonth = DateFormatUtils.getYMByTime(date1);
        listModel.tongJiList = new ArrayList<>();
        listModel.tongJiList.add(tongJi);

        if (response.size() > 1) {
            for (int n = 1; n < response.size(); n++) {
                DaKaTongJi tongJii = response.get(n);
                Date dateN = new Date(DateFormatUtils.string2TimeStamp(tongJii.Time));
                String monthN = DateFormatUtils.getYMByTime(dateN);
                tongJii.index = CalendarUtils.getDayByMonth(dateN);
                if (monthN.equals(listModel.titleMonth)) {
                    listModel.tongJiList.add(tongJii);
                    // The last record closes its group here, and starPosition and totalNum are set
                    // only for that final group.
                    if (n == response.size() - 1) {
                        listModel.starPosition = CalendarUtils.getWeek(dateN);
                        listModel.totalNum = listModel.starPosition + 30;
                        list.add(listModel);
                    }
                } else {
                    // A month change closes the current group before opening the next one with
                    // this record.
                    list.add(listModel);
                    listModel = new DaKaListModel();
                    listModel.tongJiList = new ArrayList<>();
                    listModel.tongJiList.add(tongJii);
                    listModel.titleMonth = monthN;
                    if (n == response.size() - 1) {
                        listModel.starPosition = CalendarUtils.getWeek(dateN);
                        listModel.totalNum = listModel.starPosition + 30;
                        list.add(listModel);
                    }
                }
            }
        } else {
            // A single record forms a single group.
            list.add(listModel);
        }
        initMonthData(list);
    }

    // builds a calendar grid per month, with empty leading cells before the first day
    private void initMonthData(List<DaKaListModel> list) {
        // Per group: dayNum days from the first to the last of the month, with starPosition - 1
        // blank cells in front. For example, starPosition 3 and dayNum 30 give 32 cells, where k =
        // 2 holds day 1 and k = 31 holds day 30.
        for (int i = 0; i < list.size(); i++) {
            String currenttime = list.get(i).tongJiList.get(0).Time;
            Date date = new Date(DateFormatUtils.string2TimeStamp(currenttime));
            String starTime = CalendarUtils.getMinDayByMonth(date);//当月第一天
            String endTime = CalendarUtils.getMaxDayByMonth(date);//当月最后一天
            int dayNum = DateFormatUtils.getcycleDateString(DateFormatUtils.string2TimeStamp(starTime)
                    , DateFormatUtils.string2TimeStamp(endTime));
            // getWeek of the first day minus one, with 0 turned into 7, so starPosition is 1 to 7.
            int starPosition = CalendarUtils.getWeek(new Date(DateFormatUtils.string2TimeStamp(starTime))) - 1;
            if (starPosition == 0)
                starPosition = 7;
            List<DaKaTongJi> list1 = new ArrayList<>();
            for (int k = 0; k < dayNum + starPosition - 1; k++) {
                DaKaTongJi tongJi = new DaKaTongJi();
                // Cells before the first day stay empty DaKaTongJi objects.
                if (k >= starPosition - 1) {
                    tongJi.index = k - starPosition + 2;
                    for (int j = 0; j < list.get(i).tongJiList.size(); j++) {
                        // A record whose day matches this cell replaces the empty cell and gets
                        // state 1.
                        if (list.get(i).tongJiList.get(j).index == k - starPosition + 2) {
                            list.get(i).tongJiList.get(j).state = 1;
                            tongJi = list.get(i).tongJiList.get(j);
                            break;
                        }
                    }

                }
                list1.add(tongJi);
            }

            // The group's record list is replaced by the full grid, including blank and empty-day
            // cells.
            list.get(i).tongJiList = list1;
        }

        mDaKaTongJiDetailAdapter.addAll(list);
    }
}
