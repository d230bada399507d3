/*
 * Holds one label format string per time unit, from millisecond up to year. Each setter stores its
 * argument and returns this, so settings chain in one expression, e.g. new
 * AADateTimeLabelFormats().day(a).month(b).
 */
package com.github.AAChartModel.AAChartCore.AAOptionsModel;

public class AADateTimeLabelFormats {
    public String millisecond;
    public String second;
    public String minute;
    public String hour;
    public String day;
    public String week;
    public String month;
    public String year;

    /**
     * The empty constructor leaves every unit null until its setter is called.
     */
    public AADateTimeLabelFormats(){

    }

    public AADateTimeLabelFormats millisecond(String prop){
        millisecond = prop;
        return this;
    }
    public AADateTimeLabelFormats second(String prop){
        second = prop;
        return this;
    }
    public AADateTimeLabelFormats minute(String prop){
        minute = prop;
        return this;
    }
    public AADateTimeLabelFormats hour(String prop){
        hour = prop;
        return this;
    }
    public AADateTimeLabelFormats day(String prop){
        day = prop;
        return this;
    }
    public AADateTimeLabelFormats week(String prop){
        week = prop;
        return this;
    }
    public AADateTimeLabelFormats month(String prop){
        month = prop;
        return this;
    }
    public AADateTimeLabelFormats year(String prop){
        year = prop;
        return this;
    }
}
