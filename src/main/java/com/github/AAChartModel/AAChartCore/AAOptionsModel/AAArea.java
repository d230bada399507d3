package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * An area chart is a line chart with the area below the graph filled in.
 */
public class AAArea {
    public AADataLabels dataLabels;

    /**
     * Fluent setter: stores the labels and returns this for chaining.
     */
    public AAArea dataLabels(AADataLabels prop){
        dataLabels = prop;
        return this;
    }
}
