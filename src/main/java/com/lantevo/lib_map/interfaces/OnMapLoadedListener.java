/*
 * No-op map-loaded listener; subclasses override onMapLoaded to add markers or overlays once the
 * map is ready.
 */
package com.lantevo.lib_map.interfaces;

import com.amap.api.maps.AMap;

public class OnMapLoadedListener implements AMap.OnMapLoadedListener{
    /**
     * 回调OnMapLoadedListener接口。
     * 当地图加载完成时，会回调该函数。
     * 回调完成后，客户即可在地图上进行添加Marker、覆盖物等操作。
     */
    @Override
    public void onMapLoaded() {

    }
}
