// Stand-in for AMap 3D map SDK's UiSettings (its native renderer can't run here): which map controls would show.
package com.amap.api.maps;

public class UiSettings {

    private boolean compassEnabled, scaleControlsEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }
}
