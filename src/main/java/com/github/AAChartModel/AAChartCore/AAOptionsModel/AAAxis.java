/*
 * Holds axis options as public fields that callers set directly, since this class has no chained
 * setters. Wrapper and object types let each option stay null when it is not chosen, and the
 * fields typed Object take values of more than one kind.
 */
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AAAxis {
    public Boolean         allowDecimals;
    public Boolean         endOnTick;
    public Object          alternateGridColor;
    public Number          gridLineWidth;
    public String          gridLineColor;
    public AALabels        labels;
    public String          lineColor;
    public Number          lineWidth;
    public String          minorGridLineColor;
    public Number          minorGridLineWidth;
    public Object          minorTickInterval;
    public String          minorTickColor;
    public Number          minorTickWidth;
    public String[]        categories;
    public Number          max;
    public Number          min;
    public Integer         minRange;
    public Number          minPadding;
    public Number          maxPadding;
    public Integer         minTickInterval;
    public Boolean         opposite;
    public Integer         tickInterval;
    public Number          tickLength;
    public String          tickPosition;
    public String          tickmarkPlacement;
    public Number          tickWidth;
    public String          tickColor;
    public Integer         tickAmount;
    public Object[]        tickPositions;
    public AATitle         title;
    /**
     * Can be set from the AAChartAxisType string constants, such as "datetime".
     */
    public String          type;
    public AAPlotLinesElement[] plotLines;
    public AAPlotBandsElement[] plotBands;
    public Number          offset;
    public Boolean         reversed;
    public Boolean         visible;
    public Object          left;
    public String          gridLineInterpolation;
    public String          gridLineDashStyle;
    public String          minorTickPosition;
    public Integer         linkedTo;
    public String          minorGridLineDashStyle;
    public Number          minorTickLength;
    public AADateTimeLabelFormats dateTimeLabelFormats;
    public AACrosshair     crosshair;
    public Boolean         startOnTick;
}
