/*
 * Holds a single text field; text() sets it and returns this, as AAChartView does for the y-axis
 * title.
 */
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AATitle {
    public String text;

    public AATitle text(String prop) {
        text = prop;
        return this;
    }
}
