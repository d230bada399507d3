package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * An area spline series is a Spline series where the area between the graph and the X axis is filled.
 */
public class AAAreaspline {
    public AADataLabels dataLabels;

    /**
     * Fluent setter: stores the labels and returns this for chaining.
     */
    public AAAreaspline dataLabels(AADataLabels prop){
        dataLabels = prop;
        return this;
    }
}
