// Stand-in for AMap location SDK's AMapLocation: a fix taken from what Android's LocationManager knows; the address is written from the coordinates (AMap's servers can't be had).
package com.amap.api.location;

import android.location.Location;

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

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAoiName() {
        return "";
    }
}
