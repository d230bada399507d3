/*
 * Base adapter for AMap info windows that returns null from both hooks, so subclasses override
 * only the one they need.
 */
package com.lantevo.lib_map.adapter;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public abstract class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

    public View getInfoContents(Marker marker) {
        return null;
    }

    public View getInfoWindow(Marker marker) {
        return null;
    }
}
