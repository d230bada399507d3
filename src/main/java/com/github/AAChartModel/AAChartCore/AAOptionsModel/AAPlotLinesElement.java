/*
 * No fields or methods are declared here; instances hold no state.
 */
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAPlotLinesElement {
}
