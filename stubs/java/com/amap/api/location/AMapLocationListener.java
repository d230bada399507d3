// Stand-in for AMap location SDK's AMapLocationListener (AMap's servers and the device can't be had here): receives each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
