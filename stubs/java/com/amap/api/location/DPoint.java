// Stand-in for AMap location SDK's DPoint: a latitude/longitude pair.
package com.amap.api.location;

public class DPoint {

    final double latitude, longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
