/*
 * Checks the route screen that MapUtils.toDaoHang opens for a place. The test grants the location
 * permissions, gives the LocationManager a current GPS fix, and then calls toDaoHang. It builds
 * the activity from the intent the app recorded as started and checks the single marker at the
 * destination. It then opens the navigation popup twice and taps each external-map button,
 * expecting a not-installed toast each time, since no such app exists in the test environment.
 */
package com.lantevo.lib_map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.ui.MapSearchActivity;
import com.valratro.lib_public.utils.MapUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import scaq.com.xiaoanjian_android.AppTest;

/** The route to a place, opened as every place list opens it (MapUtils, through ARouter). */
public class MapSearchTest extends AppTest {

    @Test
    public void routeToPlaceAndExternalMapApps() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the application shadow before the activity starts, so the
        // screen's location request is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5400);
        here.setLongitude(113.9300);
        // The fix is given the current time so that it counts as recent when the screen asks for a
        // location.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);

        MapUtils.toDaoHang(app, new LocationInfo(22.5431, 113.9510));
        // getNextStartedActivity returns the intent toDaoHang started but does not launch it;
        // Robolectric.buildActivity then creates the screen from that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        MapSearchActivity map = Robolectric.buildActivity(MapSearchActivity.class, intent).setup().get();
        idle();

        List<Marker> markers = ((MapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers();
        // Exactly one marker is expected, placed at the LocationInfo passed in, compared to within
        // 1e-9 degrees.
        assertEquals(1, markers.size());
        assertEquals(22.5431, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(113.9510, markers.get(0).getPosition().longitude, 1e-9);

        // tv_jia_che is tapped before navigation is opened; tv_dao_hang then shows a popup window
        // whose content holds the external-map buttons.
        tap(map.findViewById(R.id.tv_jia_che));
        tap(map.findViewById(R.id.tv_dao_hang));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gao_de));
        assertEquals("你没有安装高德地图", ShadowToast.getTextOfLatestToast());
        // The popup closes after a choice, so it is opened again, and the latest popup is read
        // once more for the second button.
        tap(map.findViewById(R.id.tv_dao_hang));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_teng_xun));
        assertEquals("你没有安装腾讯地图", ShadowToast.getTextOfLatestToast());
    }
}
