/*
 * Empty class with no state; an instance holds nothing.
 */
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAMarkerHover {
}
