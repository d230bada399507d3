/*
 * Closes a marker's info window when the user taps that window.
 */
package com.lantevo.lib_map.interfaces;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

public class OnInfoWindowClickListener implements AMap.OnInfoWindowClickListener {
    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
    }
}
