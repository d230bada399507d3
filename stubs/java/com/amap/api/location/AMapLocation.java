// Stand-in for AMap location SDK's AMapLocation: a fix taken from what Android's LocationManager knows; the address is written from the coordinates, and the province, city, district and area code are those of the nearest district in com.amap.api.Areas (AMap's servers can't be had).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.Areas;

import java.util.Locale;

public class AMapLocation extends Location {

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location location, int errorCode, String errorInfo) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return errorCode != 0 ? "" : String.format(Locale.CHINA, "纬度%.6f 经度%.6f", getLatitude(), getLongitude());
    }

    private Areas.Area area() {
        return Areas.nearest(getLatitude(), getLongitude());
    }

    public String getProvince() {
        return errorCode != 0 ? "" : area().province;
    }

    public String getCity() {
        return errorCode != 0 ? "" : area().city;
    }

    public String getDistrict() {
        return errorCode != 0 ? "" : area().district;
    }

    /**
     * Street, street number, city code and AOI name are always empty, even on success, where AMap
     * fills them from its servers.
     */
    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getAdCode() {
        return errorCode != 0 ? "" : area().adCode;
    }

    public String getCityCode() {
        return "";
    }

    public String getAoiName() {
        return "";
    }
}
