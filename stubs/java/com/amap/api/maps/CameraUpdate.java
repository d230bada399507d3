// Stand-in for AMap 3D map SDK's CameraUpdate (its native renderer can't run here): a change of where the map looks.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {

    /** The new position, or null to keep the target and change only the zoom. */
    final CameraPosition position;
    final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }
}
