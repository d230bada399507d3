package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * The line series represents the trace as a solid line.
 */
public class AALine {

    public AADataLabels dataLabels;

    /**
     * Fluent setter: stores the labels and returns this for chaining.
     */
    public AALine dataLabels(AADataLabels prop){
        dataLabels = prop;
        return this;
    }

}
