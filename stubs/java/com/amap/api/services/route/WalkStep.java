// Stand-in for AMap search SDK's WalkStep (AMap's servers can't be had here): one stretch of a route, as its points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {

    private final List<LatLonPoint> polyline;

    WalkStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
