// Stand-in for AMap search SDK's GeocodeSearch (AMap's servers can't be had here): a reverse geocode answers, on the main thread, with an address written from the given coordinates and the nearest district of com.amap.api.Areas.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.Areas;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        String address = String.format(Locale.CHINA, "纬度%.6f 经度%.6f", point.getLatitude(), point.getLongitude());
        // The query's coordinate type is never read, so a GPS point is used as is, whereas AMap
        // first converts GPS coordinates into its own frame.
        RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address, Areas.nearest(point.getLatitude(), point.getLongitude())));
        OnGeocodeSearchListener target = listener;
        handler.post(() -> {
            if (target != null) {
                target.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
