/*
 * Serializable holder for a coordinate pair and the address parts that belong to it. All fields
 * are public and set directly.
 */
package com.lantevo.lib_map.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    public double latitude;
    public double longitude;

    public String address;
    public String adCode;
    public String province;
    public String city;
    public String district;
    public String aoiName;
    public String cityCode;
    public String street;
    public String streetNum;
    public String towncode;

    /**
     * Leaves both coordinates at 0.0 and every string null.
     */
    public LocationInfo() {
    }

    /**
     * Sets only the coordinates, so every address string stays null.
     */
    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
