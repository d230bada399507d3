/*
 * Shows attendance (clock-in) statistics for one archive over a day, week, month, quarter or year
 * range, as a list of per-user rows. The tab listeners and the two pickers only set type,
 * StartTime and NowTime, then call setSelectDate. setSelectDate writes the range label and calls
 * getData, which posts the query through AppPresenter. formatData then fills in the missing count
 * and the qualified ratio for each row before it replaces the adapter contents. When Info.ISAdmin
 * is 0 the request carries no UserId and a summary row is added on top; otherwise only the first
 * returned row is computed.
 */
package com.valratro.lib_public.ui;

import alan.app.AppFragment;
import alan.list.HFRecyclerView;
import alan.presenter.QuickObserver;
import alan.utils.CalendarUtils;
import alan.utils.DateFormatUtils;
import alan.utils.KeyBoardUtils;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valratro.lib_public.R;
import com.valratro.lib_public.adapter.DaKaTongJiAdapter;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.net.AppPresenter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PbDaKaTongJiFragment extends AppFragment {
    protected List<DaKaTongJi> list = new ArrayList<>();
    protected DaKaTongJiAdapter mTongJiAdapter;
    private HFRecyclerView recyclerView;
    private AppPresenter appPresenter = new AppPresenter();
    private TextView tvDay, tvWeek, tvMonth, tvSeason, tvYear, tvSelectDate, tvTitleName;
    private int type = 1;//1日2周3月4季度5年
    /**
     * Number of days in the current range, used as the denominator for missing and ratio figures;
     * it is recomputed in formatData on every response.
     */
    private int dayNum = 1;
    /**
     * Range start used by the week, month, quarter and year views; the day view ignores it and
     * queries by NowTime alone.
     */
    private String StartTime;
    /**
     * End of the queried range, built as a date string with no time part; for the day view it is
     * the single day queried.
     */
    private String NowTime;
    private Info mInfo;
    /**
     * Optional department filter, sent only when non-empty.
     */
    private String DepartmentId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both values come from the fragment arguments; without arguments mInfo stays null.
        if (getArguments() != null) {
            mInfo = (Info) getArguments().getSerializable("Info");
            DepartmentId = getArguments().getString("DepartmentId");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.fragment_da_ka_tong_ji;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        recyclerView = findViewById(R.id.recyclerView);
        mTongJiAdapter = new DaKaTongJiAdapter(getActivity(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mTongJiAdapter);

        tvDay = findViewById(R.id.tv_day);
        tvWeek = findViewById(R.id.tv_week);
        tvMonth = findViewById(R.id.tv_month);
        tvSeason = findViewById(R.id.tv_season);
        tvYear = findViewById(R.id.tv_year);
        tvSelectDate = findViewById(R.id.tv_select_date);
        tvTitleName = findViewById(R.id.tv_title_name);

        // Sets the range to today and, through setSelectDate, fires the first request for the day
        // view.
        NowTime = DateFormatUtils.getStringDateShort();
        setSelectDate();
        tvDay.setSelected(true);
        tvDay.setTextColor(Color.parseColor("#ffffff"));

        // ISAdmin 0 selects the all-users layout with the name column visible; any other value, or
        // a missing Info, tells the adapter admin type 1.
        if (mInfo != null && mInfo.ISAdmin == 0) {
            tvTitleName.setVisibility(View.VISIBLE);
            mTongJiAdapter.setAdminType(mInfo.ISAdmin);
        } else {
            mTongJiAdapter.setAdminType(1);
            tvTitleName.setVisibility(View.GONE);
        }

        // Re-runs the query for whatever range is currently set, without changing it.
        findViewById(R.id.bt_search).setOnClickListener(v -> {
            getData();
        });

        // Each tab listener follows the same order: set type and the range first, then call
        // resText, whose setSelectDate fetches with the new values, and only then highlight the
        // tab itself.
        tvDay.setOnClickListener(v -> {
            type = 1;
            NowTime = DateFormatUtils.getStringDateShort();
            resText();
            tvDay.setSelected(true);
            tvDay.setTextColor(Color.parseColor("#ffffff"));
            tvSelectDate.setText(DateFormatUtils.getStringDateShort());
        });

        tvWeek.setOnClickListener(v -> {
            type = 2;
            StartTime = CalendarUtils.getWeekByStar();
            NowTime = DateFormatUtils.getStringDateShort();
            resText();
            tvWeek.setSelected(true);
            tvWeek.setTextColor(Color.parseColor("#ffffff"));
            tvSelectDate.setText(StartTime + "——" + NowTime);
        });

        tvMonth.setOnClickListener(v -> {
            type = 3;
            StartTime = CalendarUtils.getMinDayByMonth();
            NowTime = DateFormatUtils.getStringDateShort();
            resText();
            tvMonth.setSelected(true);
            tvMonth.setTextColor(Color.parseColor("#ffffff"));
            tvSelectDate.setText(StartTime + "——" + NowTime);
        });

        tvSeason.setOnClickListener(v -> {
            type = 4;
            // This literal is always replaced by the month checks below, because getCurrentMonth
            // falls in one of the four branches.
            StartTime = "2022-04-01";
            // Maps the current month to the first day of its quarter; for example, month 8 gives
            // the current year followed by "-07-01".
            int month = CalendarUtils.getCurrentMonth();
            if (month <= 3) {
                StartTime = CalendarUtils.getCurrentYear() + "-01-01";
            } else if (month <= 6) {
                StartTime = CalendarUtils.getCurrentYear() + "-04-01";
            } else if (month <= 9) {
                StartTime = CalendarUtils.getCurrentYear() + "-07-01";
            } else if (month <= 12) {
                StartTime = CalendarUtils.getCurrentYear() + "-10-01";
            }
            NowTime = DateFormatUtils.getStringDateShort();
            resText();
            tvSelectDate.setText(StartTime + "——" + NowTime);
            tvSeason.setSelected(true);
            tvSeason.setTextColor(Color.parseColor("#ffffff"));
        });

        tvYear.setOnClickListener(v -> {
            type = 5;
            StartTime = CalendarUtils.getMinDayByYear(new Date(System.currentTimeMillis()));
            NowTime = DateFormatUtils.getStringDateShort();
            resText();
            tvSelectDate.setText(StartTime + "——" + NowTime);
            tvYear.setSelected(true);
            tvYear.setTextColor(Color.parseColor("#ffffff"));
        });

        // The quarter view opens the year/quarter wheel picker; every other view opens the
        // calendar popup, which adapts to type.
        tvSelectDate.setOnClickListener(v -> {
            if (type == 4) {
                showHouseType();
            } else {
                showDatePop(tvSelectDate);
            }
        });

        // These two lists are the columns of the quarter picker, and showHouseType reads the
        // chosen year and quarter back by index, so their order must stay aligned with its
        // branches.
        years.add("2019");
        years.add("2020");

        years.add("2021");
        years.add("2022");
        years.add("2023");
        years.add("2024");
        years.add("2025");
        years.add("2026");
        quarters.add("第一季度");
        quarters.add("第二季度");
        quarters.add("第三季度");
        quarters.add("第四季度");
    }

    /**
     * Resets all five tabs to unselected grey, then refreshes the label and re-fetches through
     * setSelectDate, so every tab click triggers exactly one request.
     */
    private void resText() {
        tvDay.setSelected(false);
        tvWeek.setSelected(false);
        tvMonth.setSelected(false);
        tvSeason.setSelected(false);
        tvYear.setSelected(false);
        tvDay.setTextColor(Color.parseColor("#ff999999"));
        tvWeek.setTextColor(Color.parseColor("#ff999999"));
        tvMonth.setTextColor(Color.parseColor("#ff999999"));
        tvSeason.setTextColor(Color.parseColor("#ff999999"));
        tvYear.setTextColor(Color.parseColor("#ff999999"));
        setSelectDate();
    }

    /**
     * Single place that both writes the range label and starts a fetch; the pickers call it after
     * changing StartTime and NowTime.
     */
    private void setSelectDate() {
        if (type == 1) {
            tvSelectDate.setText(NowTime);
        } else {
            tvSelectDate.setText(StartTime + "——" + NowTime);
        }
        getData();
    }

    /**
     * Builds the request body from the current type and range; ArchivesId comes from mInfo.Id.
     */
    private void getData() {
        JsonObject object = new JsonObject();
        object.addProperty("NowTime", NowTime);
        object.addProperty("ArchivesId", mInfo.Id);
        // Non-zero ISAdmin limits the query to the logged-in user; with 0 no UserId is sent and
        // the response holds one row per user.
        if (mInfo.ISAdmin != 0) {
            object.addProperty("UserId", AnJianTongApplication.getLoginInfo().UserId);
        }
        if (!TextUtils.isEmpty(DepartmentId)) {
            object.addProperty("DepartmentId", DepartmentId);
        }
        // Only the week view also sends StartTime; the other views send a DateType with NowTime.
        if (type == 1) {
            object.addProperty("DateType", "Day");
        } else if (type == 2) {
            object.addProperty("DateType", "Week");
            object.addProperty("StartTime", StartTime);
        } else if (type == 3) {
            object.addProperty("DateType", "Month");
        } else if (type == 4) {
            object.addProperty("DateType", "Quarter");
        } else if (type == 5) {
            object.addProperty("DateType", "Year");
        }
        // The adapter keeps the same query object that is sent to the presenter.
        mTongJiAdapter.setJsonObject(object);
        appPresenter.daKaGetTongJiAll(object, new QuickObserver<List<DaKaTongJi>>(getActivity()) {
            @Override
            public void onResponse(List<DaKaTongJi> response) {
                formatData(response);
            }
        });
    }

    /**
     * Turns raw counts into display figures and then replaces the adapter contents. The response
     * list is changed in place.
     */
    private void formatData(List<DaKaTongJi> response) {
        if (type == 1) {
            dayNum = 1;
        } else {
            // For ranged views the day count comes from getcycleDateString over the StartTime and
            // NowTime timestamps.
            dayNum = DateFormatUtils.getcycleDateString(DateFormatUtils.string2TimeStamp(StartTime)
                    , DateFormatUtils.string2TimeStamp(NowTime));
        }
        if (mInfo.ISAdmin != 0) {
            // Only the first row is computed in this branch; missing days are dayNum minus
            // TotalNum.
            response.get(0).missingNum = dayNum - response.get(0).TotalNum;
            if (response.get(0).QualifiedNum == 0) {
                response.get(0).ratioNum = 0;
            } else {
                double dd = response.get(0).QualifiedNum;
                // Percentage of days qualified, for example 3 qualified over a dayNum of 5 gives
                // 60.0; the double avoids integer division.
                response.get(0).ratioNum = dd / dayNum * 100;
            }
        } else {
            // summary row for all users, inserted at the top
            DaKaTongJi tongJi2 = new DaKaTongJi();
            // The label is taken before the summary row is inserted, so it carries the user count.
            tongJi2.UserName = response.size() + "人";
            response.add(0, tongJi2);
            // Starts at 1 to skip the summary row just inserted at index 0, and adds each user's
            // figures into it.
            for (int k = 1; k < response.size(); k++) {
                response.get(k).missingNum = dayNum - response.get(k).TotalNum;
                if (response.get(k).QualifiedNum == 0) {
                    response.get(k).ratioNum = 0;
                } else {
                    double dd = response.get(k).QualifiedNum;
                    response.get(k).ratioNum = dd / dayNum * 100;
                }
                tongJi2.TotalNum += response.get(k).TotalNum;
                tongJi2.missingNum += response.get(k).missingNum;
                tongJi2.QualifiedNum += response.get(k).QualifiedNum;
                tongJi2.ratioNum += response.get(k).ratioNum;
            }
            // Turns the summed ratios into a mean over users (size minus 1 excludes the summary
            // row); for example, 60 and 40 give 50.
            if (tongJi2.ratioNum != 0) {
                tongJi2.ratioNum = tongJi2.ratioNum / (response.size() - 1);
            }
        }

        // Clears the adapter before adding, so each fetch replaces the list rather than appending
        // to it.
        mTongJiAdapter.clear();
        mTongJiAdapter.addAll(response);
    }

    protected QuickPopup datePop;
    protected DatePicker mDatePicker;

    /**
     * Builds and shows a bottom calendar popup. On OK the picked date is widened to the range of
     * the current type before the fetch.
     */
    public void showDatePop(TextView textView) {
        datePop = PopupBuilder.create(getActivity()).setContentView(R.layout.pop_select_date)
                .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePop.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Month and day are not zero-padded, so a picked date looks like year-M-d;
                        // getMonth is 0-based, hence the +1.
                        String newDate = mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth();
                        textView.setText(newDate);
                        // The day view sets both ends to the picked day; the label written just
                        // above is overwritten by setSelectDate.
                        if (type == 1) {
                            StartTime = newDate;
                            NowTime = newDate;
                        } else if (type == 2) {
                            // The week tab uses the week that contains the picked date, ending no
                            // later than today.
                            StartTime = CalendarUtils.getWeekByStar(new Date(DateFormatUtils.string2TimeStamp(newDate)));
                            NowTime = CalendarUtils.getWeekByEnd(new Date(DateFormatUtils.string2TimeStamp(newDate)));
                            if (DateFormatUtils.string2TimeStamp(NowTime) > System.currentTimeMillis()) {
                                NowTime = DateFormatUtils.getStringDateShort();
                            }
                        } else if (type == 3) {
                            // Month view: from the first day of the picked month to today if it is
                            // the current month, otherwise to that month's last day.
                            StartTime = CalendarUtils.getMinDayByMonth(new Date(DateFormatUtils.string2TimeStamp(newDate)));
                            if (mDatePicker.getYear() == CalendarUtils.getCurrentYear() && mDatePicker.getMonth() + 1 == CalendarUtils.getCurrentMonth()) {
                                NowTime = DateFormatUtils.getStringDateShort();
                            } else {
                                NowTime = CalendarUtils.getMaxDayByMonth(new Date(DateFormatUtils.string2TimeStamp(newDate)));
                            }
                        } else if (type == 5) {
                            // Year view: from the first day of the picked year to today for the
                            // current year, otherwise to the year's last day.
                            StartTime = CalendarUtils.getMinDayByYear(new Date(DateFormatUtils.string2TimeStamp(newDate)));
                            if (mDatePicker.getYear() == CalendarUtils.getCurrentYear()) {
                                NowTime = DateFormatUtils.getStringDateShort();
                            } else {
                                NowTime = CalendarUtils.getMaxDayByYear(new Date(DateFormatUtils.string2TimeStamp(newDate)));
                            }
                        }
                        // Only after the range is final is the label rewritten and the request
                        // sent; the popup is dismissed afterwards.
                        setSelectDate();
                        datePop.dismiss();
                    }
                })
                .setBackGroundLevel(0.5f).setIsDimEnabled(true)
                .fullWidth().create();
        mDatePicker = datePop.getView(R.id.dp_select_date);
        // Limits picking to between 2019-01-01 and now, so no future range can be chosen.
        mDatePicker.setMaxDate(System.currentTimeMillis());
        mDatePicker.setMinDate(DateFormatUtils.string2TimeStamp("2019-01-01"));
        // hide the day (and month) spinners of the date picker for month/year selection
        ViewGroup viewGroup1 = (ViewGroup) mDatePicker.getChildAt(0);
        ViewGroup viewGroup2 = (ViewGroup) viewGroup1.getChildAt(0);
        // The spinners are reached by child index inside the picker's view tree: month mode hides
        // the third one, and year mode also hides the second.
        if (type == 3) {
            viewGroup2.getChildAt(2).setVisibility(View.GONE);
        }
        if (type == 5) {
            viewGroup2.getChildAt(1).setVisibility(View.GONE);
            viewGroup2.getChildAt(2).setVisibility(View.GONE);
        }
        datePop.showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    private List<String> years = new ArrayList<>();
    private List<String> quarters = new ArrayList<>();

    /**
     * Opens a two-column year/quarter wheel and sets StartTime to the chosen quarter's first day.
     * NowTime becomes today for the current quarter of the current year, otherwise the quarter's
     * last day; for example, the second quarter of a past year Y gives Y-04-01 to Y-06-30.
     */
    private void showHouseType() {
        KeyBoardUtils.closeKeyBord(getActivity());
        OptionsPickerView houseTypePop = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String years1 = years.get(options1);
                String quarters1 = quarters.get(option2);
                if (option2 == 0) {
                    StartTime = years.get(options1) + "-01-01";
                } else if (option2 == 1) {
                    StartTime = years.get(options1) + "-04-01";
                } else if (option2 == 2) {
                    StartTime = years.get(options1) + "-07-01";
                } else if (option2 == 3) {
                    StartTime = years.get(options1) + "-10-01";
                }

                int month = CalendarUtils.getCurrentMonth();
                // The year entry is compared as text with the current year turned into a string.
                if (years.get(options1).equals(CalendarUtils.getCurrentYear() + "")) {
                    // Each clause pairs a month span with its quarter index, so this is true only
                    // when the picked quarter is the one running now.
                    if ((month <= 3 && option2 == 0) || (month > 3 && month <= 6 && option2 == 1) ||
                            (month > 6 && month <= 9 && option2 == 2) || (month > 9 && month <= 12 && option2 == 3)) {
                        NowTime = DateFormatUtils.getStringDateShort();
                    } else {
                        if (option2 == 0) {
                            NowTime = years.get(options1) + "-03-31";
                        } else if (option2 == 1) {
                            NowTime = years.get(options1) + "-06-30";
                        } else if (option2 == 2) {
                            NowTime = years.get(options1) + "-09-30";
                        } else if (option2 == 3) {
                            NowTime = years.get(options1) + "-12-31";
                        }
                    }
                } else {
                    // Past and future years always get the full quarter end date.
                    if (option2 == 0) {
                        NowTime = years.get(options1) + "-03-31";
                    } else if (option2 == 1) {
                        NowTime = years.get(options1) + "-06-30";
                    } else if (option2 == 2) {
                        NowTime = years.get(options1) + "-09-30";
                    } else if (option2 == 3) {
                        NowTime = years.get(options1) + "-12-31";
                    }
                }
                setSelectDate();
            }
        }).isRestoreItem(true).build();
        // A null third column makes setNPicker show just the year and quarter wheels.
        List<List<List<String>>> sex = null;
        houseTypePop.setNPicker(years, quarters, sex);
        houseTypePop.show();
    }
}
