// Stand-in for AMap location SDK's CoordinateConverter: the great-circle distance between two points, computed here.
package com.amap.api.location;

public class CoordinateConverter {

    private static final double EARTH_RADIUS = 6371008.8;

    /** Distance in meters along the earth's surface (haversine on a sphere of the earth's mean radius). */
    public static float calculateLineDistance(DPoint start, DPoint end) {
        double lat1 = Math.toRadians(start.latitude), lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(end.longitude - start.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
