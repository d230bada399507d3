/*
 * Shows a month of readings for one sensor factor as an area chart, one point per group of records
 * with the same add time, against a flat line at the factor's maximum threshold. The sensor comes
 * from the intent. initData drops three factor names, initView picks the first remaining factor
 * and the current month, and initNet asks the presenter for that month's data. The response goes
 * to getData, which sorts it, reduces it to group maxima in the shared list field and redraws
 * through initLineTable. The two picker dialogs change selectModel or the date label and then call
 * initNet again.
 */
package com.lantevo.lib_equipment.ui.activity;

import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;

import alan.adapter.QuickAdapter;
import alan.adapter.QuickViewHolder;
import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.presenter.DialogObserver;
import alan.utils.DateFormatUtils;
import alan.utils.DensityUtils;
import alan.utils.LogUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantevo.lib_equipment.R;
import com.lantevo.lib_equipment.model.SenSorModel;
import com.lantevo.lib_equipment.net.AppPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 *  用电等监测记录
 */
public class YongDianRecordActivity extends AppActivity {

    private AAChartView aaChartView;
    private TextView tvTypeSelect,tvDateSelect;
    private AppPresenter appPresenter = new AppPresenter();
    private QuickDialog typeListDialog,dateListDialog;
    private SenSorModel mSenSorModel;
    /**
     * Month labels in yyyy-MM form, filled once by initDate and offered by the date dialog.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Group maxima from the last response, cleared and refilled by getData and read as the first
     * chart series.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * Thirty copies of the selected factor's ThresholdMax, rebuilt by initCategories on each draw
     * and read as the second series.
     */
    private List<Object> maxLine = new ArrayList<>();
    /**
     * Factor whose data is requested and charted; it starts as the first factor in initView and is
     * changed by the type dialog.
     */
    private SenSorModel.FactorModel selectModel;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // The title follows the sensor type on the model that initData reads from the intent; an
        // empty type, or any type not listed here, leaves the title bar unchanged.
        if (mSenSorModel.SensorType.equals("")) {

        } else if (mSenSorModel.SensorType.equals("AirSwitch")) {
            titleBar.setTitle("用电监测记录");
        } else if (mSenSorModel.SensorType.equals("SmokeAlarm")) {
            titleBar.setTitle("烟感监测记录");
        } else if (mSenSorModel.SensorType.equals("GasAlarm")) {
            titleBar.setTitle("燃气监测记录");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(getIntent()!=null){
            mSenSorModel = (SenSorModel) getIntent().getSerializableExtra("SenSorModel");
            //移除无用信息
            if(mSenSorModel!=null&&mSenSorModel.FactorList!=null){
                for (int i = 0; i < mSenSorModel.FactorList.size(); i++) {
                    // Matching is on exact factor names, and these three are never offered in the
                    // type picker or charted.
                    if (mSenSorModel.FactorList.get(i).FactorName.equals("A相有功电量")||mSenSorModel.FactorList.get(i).FactorName.equals("分/合闸状态")||mSenSorModel.FactorList.get(i).FactorName.equals("N相接线柱温度")) {
                        mSenSorModel.FactorList.remove(i);
                        // Steps back so the element that shifted into index i after the removal is
                        // also checked.
                        i--;
                    }
                }
            }
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_yong_dian_ji_lu;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        aaChartView = findViewById(R.id.aaChartView);
        tvTypeSelect = findViewById(R.id.tv_type_select);
        tvDateSelect = findViewById(R.id.tv_date_select);

        initDate();

        tvTypeSelect.setOnClickListener(v -> showTypeDialog());
        tvDateSelect.setOnClickListener(v -> showDateDialog());

        //默认显示条件
        selectModel = mSenSorModel.FactorList.get(0);
        tvTypeSelect.setText(selectModel.FactorName);
        int current_year = DateFormatUtils.getCurrentDate_Y();
        int current_month = DateFormatUtils.getCurrentDate_M();

        // Zero-pads the month so the label matches the dateList entries, e.g. month 3 gives
        // yyyy-03.
        if (current_month<10) {
            tvDateSelect.setText(current_year + "-0" + current_month);
        } else {
            tvDateSelect.setText(current_year + "-" + current_month);
        }

    }

    @Override
    public void initNet() {
        super.initNet();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DeviceNo",mSenSorModel.DeviceNo);
        jsonObject.addProperty("FactorSerialNo",selectModel.FactorSerialNo);
        // Appending -01 to the month label gives the first day of that month, e.g. a label of
        // yyyy-07 is sent as yyyy-07-01.
        jsonObject.addProperty("Month",tvDateSelect.getText().toString()+"-01");

        appPresenter.getFactorMonthData(jsonObject, new DialogObserver<List<SenSorModel.FactorModel>>(this) {
            @Override
            public void onResponse(List<SenSorModel.FactorModel> data) {
                // An empty or null result only adds a toast; getData still runs, so the chart is
                // redrawn without the old points.
                if (data==null||data.size()==0){
                    TSUtil.show("没有数据");
                }
                YongDianRecordActivity.this.getData(data);
            }
        });
    }

    private void initLineTable() {
        // categories(initCategories()) is evaluated before the series arguments, so maxLine is
        // already rebuilt when maxLine.toArray() is read. The first theme color goes to the
        // readings and the second to the threshold line.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("area")//图表主题为区域图
                .backgroundColor("#ffffff")//背景颜色
                .categories(initCategories())
                .markerRadius(0.0)
                .yAxisTitle("单位:" + selectModel.FactorUnit)
                .xAxisTickInterval(1)
                .yAxisGridLineWidth(0.5f)
                .xAxisGridLineWidth(0.5f)
                .colorsTheme(new String[]{"#EE6755", "#00ff00", "#00000000", "#00000000"})
                .backgroundColor("#00000000")//背景颜色
                .zoomType("x")
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name(selectModel.FactorName)
                                .fillOpacity(0.0)
                                .data(list.toArray()),
                        new AASeriesElement()
                                .name("最大阀值")
                                .borderColor("#00000000")
                                .fillOpacity(0.0)
                                .data(maxLine.toArray()),
                });

        aaChartView.aa_drawChartWithChartModel(aaChartModel);
    }

    private void getData(List<SenSorModel.FactorModel> data) {
        //排序
        if (data != null) {
            // Sorts by parsed AddTime in ascending order so that equal times sit next to each
            // other for the grouping below.
            Collections.sort(data, (o1, o2) -> {
                Date date1 = DateFormatUtils.strToDateLong(o1.AddTime);
                Date date2 = DateFormatUtils.strToDateLong(o2.AddTime);
                return Long.compare(date1.getTime(),date2.getTime());
            });
        }
        //计算日最大
        list.clear();
        // Consecutive records with equal getAddTime() form one group, and each group contributes
        // its largest Value. For example, times A,A,B with values 3,5,2 give currMax 3 and then 5,
        // 5 is added when B starts, and the add after the loop appends 2, so list is [5, 2].
        if(data!=null&&data.size()>0) {
            //当前日期
            String day = data.get(0).getAddTime();
            double currMax = data.get(0).Value;
            for (int i = 0; i < data.size(); i++) {
                if (!day.equals(data.get(i).getAddTime())) {
                    //加入到集合
                    day = data.get(i).getAddTime();
                    LogUtils.i("===========day=" + day);
                    list.add(currMax);
                    currMax = data.get(i).Value;
                } else {
                    if (data.get(i).Value > currMax) {
                        currMax = data.get(i).Value;
                    }
                }
            }
            // Flushes the last group, which the loop itself never adds.
            list.add(currMax);
        }

        initLineTable();
    }

    private void initDate() {

        int current_year = DateFormatUtils.getCurrentDate_Y();
        int current_month = DateFormatUtils.getCurrentDate_M();

        // Lists every month from the start of 2022 through the current month. For example, the
        // third month of the following year gives twelve entries plus three, fifteen in all.
        for (int y = 2022; y <= current_year; y++) {
            for (int m = 1; m <= 12; m++) {
                if (m<10){
                    dateList.add(y+"-0"+m);
                } else {
                dateList.add(y+"-"+m);
                }
                if (y == current_year && m == current_month){
                    // Only leaves the month loop, but because y is already the current year the
                    // outer loop ends as well.
                    break;
                }
            }
        }
    }

    private String[] initCategories() {
        // Always builds 30 x-axis labels, 1 to 30, whatever the month's length or the number of
        // points in list.
        String[] strings = new String[30];
        maxLine.clear();
        for (int i = 0;i<30; i++) {
            strings[i] = (i + 1) + "";
            maxLine.add(Double.valueOf(selectModel.ThresholdMax));
        }
        return strings;
    }

    private void showTypeDialog() {
        if(mSenSorModel!=null&&mSenSorModel.FactorList!=null){
            // A new dialog and adapter are built each time the picker opens, over the same
            // FactorList.
            typeListDialog = DialogBuilder.create(this)
                    .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                    .setWidth(DensityUtils.dip2px(this, 300))
                    .create();

            ListView listView = typeListDialog.getView(com.valratro.lib_public.R.id.listview);
            listView.setAdapter(new QuickAdapter<SenSorModel.FactorModel>(this,mSenSorModel.FactorList,com.valratro.lib_public.R.layout.adapter_list_item) {
                @Override
                protected void convert(QuickViewHolder holder, SenSorModel.FactorModel item, int position) {
                    holder.setText(com.valratro.lib_public.R.id.tv_city, item.FactorName);
                }
            });

            listView.setOnItemClickListener((parent, view, position, id) -> {
                view.setBackgroundColor(Color.parseColor("#0873ee"));
                // Checks the index before reading it; initNet runs even when the check fails and
                // then requests the current selection again.
                if (mSenSorModel.FactorList.size() > position) {
                    selectModel = mSenSorModel.FactorList.get(position);
                    tvTypeSelect.setText(selectModel.FactorName);
                }
                initNet();
                typeListDialog.dismiss();
            });

            typeListDialog.show();
        }
    }

    private void showDateDialog() {
        // Like the type picker, this builds a fresh dialog on each open, here listing dateList.
        dateListDialog = DialogBuilder.create(this)
                .setContentView(com.valratro.lib_public.R.layout.dialog_city_list_view)
                .setWidth(DensityUtils.dip2px(this, 300))
                .create();

        ListView listView = dateListDialog.getView(com.valratro.lib_public.R.id.listview);
        listView.setAdapter(new QuickAdapter<String>(this,dateList,com.valratro.lib_public.R.layout.adapter_list_item) {
            @Override
            protected void convert(QuickViewHolder holder, String item, int position) {
                holder.setText(com.valratro.lib_public.R.id.tv_city, item);
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {

            view.setBackgroundColor(Color.parseColor("#0873ee"));

            // Only a valid position changes the label; initNet then builds the request month from
            // whatever the label holds.
            if (dateList.size() > position) {
                tvDateSelect.setText(dateList.get(position));
            }

            initNet();

            dateListDialog.dismiss();
        });

        dateListDialog.show();
    }

}
