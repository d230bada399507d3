// Stand-in for AMap search SDK's PoiItem (AMap's servers can't be had here): a point of interest; the stand-in geocoder finds none.
package com.amap.api.services.core;

public class PoiItem {

    public String getAdName() {
        return "";
    }
}
