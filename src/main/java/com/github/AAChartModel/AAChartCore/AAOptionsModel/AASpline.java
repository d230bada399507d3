package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * A Spline series is a variation of a basic Line series with interpolated curves.
 */
public class AASpline {
    public AADataLabels dataLabels;

    /**
     * Fluent setter: stores the labels and returns this for chaining.
     */
    public AASpline dataLabels(AADataLabels prop){
        dataLabels = prop;
        return this;
    }

}
