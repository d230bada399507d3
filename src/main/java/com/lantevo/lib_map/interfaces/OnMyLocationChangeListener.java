/*
 * Adapts AMap's Location-based location callback to one taking a LocationInfo built from just the
 * latitude and longitude; subclasses implement only the LocationInfo overload.
 */
package com.lantevo.lib_map.interfaces;

import android.location.Location;

import com.amap.api.maps.AMap;
import com.lantevo.lib_map.model.LocationInfo;

public abstract class OnMyLocationChangeListener implements AMap.OnMyLocationChangeListener {


    public abstract  void onMyLocationChange(LocationInfo locationInfo);

    @Override
    public void onMyLocationChange(Location location) {
        onMyLocationChange(new LocationInfo(location.getLatitude(),location.getLongitude()));
    }
}
