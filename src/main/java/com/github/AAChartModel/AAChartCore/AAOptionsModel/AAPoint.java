package com.github.AAChartModel.AAChartCore.AAOptionsModel;

/**
 * Properties for each single point. In styled mode, the point colors are given by CSS, so in order to change it, overwrite .highcharts-point, .highcharts-color-{n} and .highcharts-{color} rules in your style sheet.
 */
public class AAPoint {

    public AAPointEvents events;

    /**
     * Fluent setter: stores the point events and returns this for chaining.
     */
    public AAPoint events(AAPointEvents prop){
        events = prop;
        return this;
    }

}
