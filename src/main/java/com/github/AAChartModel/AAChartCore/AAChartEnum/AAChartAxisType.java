/*
 * String constants for the axis scale types: logarithmic, datetime, category and linear.
 */
package com.github.AAChartModel.AAChartCore.AAChartEnum;

public interface AAChartAxisType {
    String Logarithmic = "logarithmic";
    String Datetime = "datetime";
    String Category = "category";
    String Linear = "linear";//线性的
}
