/*
 * Turns an AAChartModel into the nested options map a chart renderer reads and keeps its Gson JSON
 * in optionsJson. aa_drawChartWithChartModel stores the model and calls configureOptions, which
 * spreads the flat model fields into chart, colors, xAxis, yAxis, plotOptions and series entries.
 */
package com.github.AAChartModel.AAChartCore.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAAxis;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AATitle;

/**
 * Plain stand-in for the chart view: the real one draws the options with a JavaScript chart
 * renderer in a WebView, which can't be had here. It builds the chart options from the model for
 * real and holds them; it draws nothing.
 */
public class AAChartView extends View {

    public AAChartModel chartModel;
    /**
     * Stays null until the first aa_drawChartWithChartModel call and is replaced on each later
     * one.
     */
    public String optionsJson;

    public AAChartView(Context context) {
        super(context);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        this.chartModel = chartModel;
        // Gson by default leaves out null values, so unset model fields do not appear in the JSON
        // at all.
        optionsJson = new Gson().toJson(configureOptions(chartModel));
    }

    /**
     * LinkedHashMap keeps insertion order, so JSON keys come out in the order they are put; a null
     * model throws NullPointerException on the first field read.
     */
    static Map<String, Object> configureOptions(AAChartModel model) {
        Map<String, Object> chart = new LinkedHashMap<>();
        chart.put("type", model.chartType);
        chart.put("backgroundColor", model.backgroundColor);
        chart.put("zoomType", model.zoomType);

        AAAxis xAxis = new AAAxis();
        xAxis.categories = model.categories;
        xAxis.tickInterval = model.xAxisTickInterval;
        xAxis.gridLineWidth = model.xAxisGridLineWidth;

        AAAxis yAxis = new AAAxis();
        // An AATitle is always created, even when yAxisTitle is null; it then serializes without a
        // text key.
        yAxis.title = new AATitle().text(model.yAxisTitle);
        yAxis.gridLineWidth = model.yAxisGridLineWidth;

        Map<String, Object> marker = new LinkedHashMap<>();
        marker.put("radius", model.markerRadius);
        // Nests the radius so markerRadius 4 yields plotOptions:{series:{marker:{radius:4}}}.
        Map<String, Object> seriesOptions = new LinkedHashMap<>();
        seriesOptions.put("marker", marker);
        Map<String, Object> plotOptions = new LinkedHashMap<>();
        plotOptions.put("series", seriesOptions);

        Map<String, Object> options = new LinkedHashMap<>();
        options.put("chart", chart);
        options.put("colors", model.colorsTheme);
        options.put("xAxis", xAxis);
        options.put("yAxis", yAxis);
        options.put("plotOptions", plotOptions);
        options.put("series", model.series);
        return options;
    }
}
