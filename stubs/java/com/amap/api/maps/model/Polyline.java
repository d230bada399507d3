// Stand-in for AMap 3D map SDK's Polyline (its native renderer can't run here): a line kept in the map's list until removed.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {

    private final PolylineOptions options;
    private final List<Polyline> map;

    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.options = options;
        this.map = map;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }
}
