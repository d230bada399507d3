/*
 * Camera listener that ignores in-progress camera moves and, once a move finishes, reads the new
 * target and logs the full camera position.
 */
package com.lantevo.lib_map.interfaces;

import alan.utils.LogUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class OnCameraChangeListener implements AMap.OnCameraChangeListener {
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }


    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng target=cameraPosition.target;

        LogUtils.i("==============cameraPosition=="+cameraPosition);


    }

}
