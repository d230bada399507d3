/*
 * Holds chart settings in public fields, each with a setter that assigns the value and returns the
 * same model so calls chain. AAChartView.configureOptions reads every field once while building
 * its options map, so changing a field later has no effect on JSON already produced.
 */
package com.github.AAChartModel.AAChartCore.AAChartCreator;

public class AAChartModel {
    public String chartType;
    public String backgroundColor;
    public String[] categories;
    /**
     * Goes under plotOptions.series.marker.radius, so it applies to every series alike.
     */
    public Number markerRadius;
    public String yAxisTitle;
    /**
     * Boxed Integer rather than int, so an unset interval stays null and is left out of the JSON.
     */
    public Integer xAxisTickInterval;
    public Number yAxisGridLineWidth;
    public Number xAxisGridLineWidth;
    public String[] colorsTheme;
    public String zoomType;
    public AASeriesElement[] series;

    public AAChartModel chartType(String prop) {
        chartType = prop;
        return this;
    }

    public AAChartModel backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AAChartModel categories(String[] prop) {
        categories = prop;
        return this;
    }

    public AAChartModel markerRadius(Number prop) {
        markerRadius = prop;
        return this;
    }

    public AAChartModel yAxisTitle(String prop) {
        yAxisTitle = prop;
        return this;
    }

    public AAChartModel xAxisTickInterval(Integer prop) {
        xAxisTickInterval = prop;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(Number prop) {
        yAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel xAxisGridLineWidth(Number prop) {
        xAxisGridLineWidth = prop;
        return this;
    }

    public AAChartModel colorsTheme(String[] prop) {
        colorsTheme = prop;
        return this;
    }

    public AAChartModel zoomType(String prop) {
        zoomType = prop;
        return this;
    }

    public AAChartModel series(AASeriesElement[] prop) {
        series = prop;
        return this;
    }
}
