// Stand-in for AMap 3D map SDK's MyLocationStyle (its native renderer can't run here): how the my-location layer behaves.
package com.amap.api.maps.model;

public class MyLocationStyle {

    /** Locate once and only show the point. */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** Locate once and move the map to the point. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private int myLocationType = LOCATION_TYPE_LOCATE;
    /**
     * The interval and icon are kept but never read, so the layer never relocates or draws a dot
     * as AMap's does.
     */
    private long interval = 1000;
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
