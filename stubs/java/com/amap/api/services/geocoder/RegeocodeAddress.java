// Stand-in for AMap search SDK's RegeocodeAddress (AMap's servers can't be had here): an address written from the coordinates; the province, city, district and area code are those of the nearest district in com.amap.api.Areas, the township is unknown and empty.
package com.amap.api.services.geocoder;

import com.amap.api.Areas;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {

    private final String formatAddress;
    private final Areas.Area area;

    RegeocodeAddress(String formatAddress, Areas.Area area) {
        this.formatAddress = formatAddress;
        this.area = area;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return area.province;
    }

    public String getCity() {
        return area.city;
    }

    public String getDistrict() {
        return area.district;
    }

    public String getTownship() {
        return "";
    }

    public String getAdCode() {
        return area.adCode;
    }

    /**
     * City code, town code and POIs are always empty, where AMap's answer fills them.
     */
    public String getCityCode() {
        return "";
    }

    public String getTowncode() {
        return "";
    }

    public List<PoiItem> getPois() {
        return new ArrayList<>();
    }
}
