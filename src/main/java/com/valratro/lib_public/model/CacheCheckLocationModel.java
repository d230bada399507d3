/*
 * Serializable snapshot of one check-in with ids, a name, a module type, a timestamp and two
 * latitude/longitude pairs. toString prints every field on one line for logging.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

/**
 * 检查打卡 缓存数据
 */
public class CacheCheckLocationModel implements Serializable {
    public String ExamineId;
    public String id;
    public String name;
    public String ModuleType;
    /**
     * A plain long, though toString wraps it in quotes like the string fields.
     */
    public long dateTime;
    public double latitude;
    public double longitude;
    public double checkLatitude;
    public double checkLongitude;
    /**
     * Stored as given; nothing in this class computes it from the coordinates.
     */
    public float distance;

    @Override
    public String toString() {
        return "CacheCheckLocationModel{" +
                "ExamineId='" + ExamineId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", ModuleType='" + ModuleType + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", checkLatitude=" + checkLatitude +
                ", checkLongitude=" + checkLongitude +
                ", distance=" + distance +
                '}';
    }
}
