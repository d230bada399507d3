/*
 * Describes one chart series with chained setters that assign a field and return the element;
 * AAChartView puts an array of these under the series key, where Gson writes each field by name.
 */
package com.github.AAChartModel.AAChartCore.AAChartCreator;

public class AASeriesElement {
    public String name;
    public Number fillOpacity;
    public String borderColor;
    public Object[] data;

    public AASeriesElement name(String prop) {
        name = prop;
        return this;
    }

    public AASeriesElement fillOpacity(Number prop) {
        fillOpacity = prop;
        return this;
    }

    public AASeriesElement borderColor(String prop) {
        borderColor = prop;
        return this;
    }

    public AASeriesElement data(Object[] prop) {
        data = prop;
        return this;
    }
}
