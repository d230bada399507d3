package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * It behaves in the same way as the area series type.
 */
public class AAArearange {
    public AADataLabels dataLabels;

    /**
     * Fluent setter: stores the labels and returns this for chaining.
     */
    public AAArearange dataLabels(AADataLabels prop){
        dataLabels = prop;
        return this;
    }
}
