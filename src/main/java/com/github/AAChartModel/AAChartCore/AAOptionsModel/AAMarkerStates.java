/*
 * Holds the hover marker state, set through a setter that returns this for chaining.
 */
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAMarkerStates {

    public AAMarkerHover hover;

    public AAMarkerStates hover(AAMarkerHover prop){
        hover = prop;
        return this;
    }
}
