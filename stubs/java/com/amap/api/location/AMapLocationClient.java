// Stand-in for AMap location SDK's AMapLocationClient (the device and AMap's servers can't be had): reports the newest location Android's LocationManager knows (GPS or network), at the option's interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        // The next read is booked before the listener runs, whatever setOnceLocation says. AMap
        // stops after one fix when that is set; here only stopLocation or onDestroy ends the loop.
        handler.postDelayed(locate, option.getInterval());
        if (listener != null) {
            listener.onLocationChanged(lastKnown());
        }
    }

    private AMapLocation lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // Only cached fixes are read and no update is ever requested, so a device with
                // none gives error 13 on every tick, where AMap starts its own positioning.
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(new Location(""), 12, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(new Location(""), 13, "定位失败，设备没有已知的位置");
        }
        // The fix keeps Android's coordinates as they are, with no shift into the GCJ-02 frame
        // that AMap's client reports in mainland China.
        return new AMapLocation(best, 0, "success");
    }
}
