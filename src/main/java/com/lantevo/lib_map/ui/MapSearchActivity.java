/*
 * Route-planning screen that shows the user's location and a destination passed as the
 * LocationInfo extra "endInfo", then draws a route between them. The user can switch between
 * walking, riding and driving routes or open an external navigation choice. Control starts at the
 * first location fix, which marks the destination, builds the RouteSearch with its start/end pair
 * and requests a walking route. Each mode button then reuses that RouteSearch and pair to request
 * another route. The matching async callback flattens every step polyline into one list for
 * MapView.addPolyline.
 */
package com.lantevo.lib_map.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.utils.LogUtils;
import alan.view.popup.PopupBuilder;
import alan.view.popup.QuickPopup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.lantevo.lib_map.R;
import com.lantevo.lib_map.interfaces.OnMapLoadedListener;
import com.lantevo.lib_map.interfaces.OnMyLocationChangeListener;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.model.MapMark;
import com.lantevo.lib_map.utils.DaoHangUtils;
import com.lantevo.lib_map.view.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter so other modules can open this screen by this path without a class
 * reference.
 */
@Route(path = "/lib_map/lib_map/searchActivity")
public class MapSearchActivity extends AppActivity implements RouteSearch.OnRouteSearchListener, View.OnClickListener {
    private LinearLayout llMap;
    private MapView mapView;
    /**
     * Set from the first location fix; null until then.
     */
    private LocationInfo startInfo;
    private LocationInfo endInfo;
    private RouteSearch routeSearch;
    /**
     * Created together with routeSearch in initSearch; onClick checks both to know whether the
     * first fix has arrived.
     */
    private RouteSearch.FromAndTo fat;
    /**
     * Mode codes stored in navi_type; walking is the default, matching the walk query issued by
     * initSearch and the pre-selected walk button.
     */
    public static final int NAVI_TYPE_DRIVE = 2;
    public static final int NAVI_TYPE_RIDE = 3;
    public static final int NAVI_TYPE_WALK = 1;
    private int navi_type = NAVI_TYPE_WALK;
    private TextView tvJiaChe, tvQiXing, tvBuXing;
    private TextView tvDaoHang;
    /**
     * Kept in a field so the popup's own click lambdas can dismiss it.
     */
    private QuickPopup searchPop;

    @Override
    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void initTitle(DefTitleBar titlebar) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Callers must supply this extra: the location callback and initSearch read its
        // coordinates directly.
        if (getIntent() != null) {
            endInfo = (LocationInfo) getIntent().getSerializableExtra("endInfo");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.map_search_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llMap = (LinearLayout) findViewById(R.id.ll_map);
        tvJiaChe = (TextView) findViewById(R.id.tv_jia_che);
        tvQiXing = (TextView) findViewById(R.id.tv_qi_xing);
        tvBuXing = (TextView) findViewById(R.id.tv_bu_xing);
        tvDaoHang = (TextView) findViewById(R.id.tv_dao_hang);
        mapView = new MapView(this, llMap);
        llMap.addView(mapView.getContentView());
        mapView.onCreate(savedInstanceState);
        // Turned on before the listener is attached; the whole route flow starts from a location
        // callback.
        mapView.setMyLocationEnableed(true);
        tvJiaChe.setOnClickListener(this);
        tvQiXing.setOnClickListener(this);
        tvBuXing.setOnClickListener(this);
        tvDaoHang.setOnClickListener(this);
        // Walking is shown as selected to match the walk route requested by initSearch.
        tvBuXing.setSelected(true);
        mapView.setOnMyLocationChangeListener(new OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(LocationInfo locationInfo) {
                LogUtils.i("=====LocationInfo==" + locationInfo.latitude + "====" + locationInfo.longitude);
                // Copies the fix into a new LocationInfo used as the route start.
                startInfo = new LocationInfo(locationInfo.latitude, locationInfo.longitude);
                // Marks the destination with the end icon; only position and icon are set, so name
                // and snippet stay null.
                MapMark mapMark = new MapMark();
                mapMark.latitude = endInfo.latitude;
                mapMark.longitude = endInfo.longitude;
                mapMark.resId = R.mipmap.map_icon_end;
                mapView.addMarker(mapMark);
                initSearch();
                // Replaces this listener with null after one run; without this, every later fix
                // would add another destination marker and issue a new walk search from the new
                // position.
                mapView.setOnMyLocationChangeListener(null);
            }
        });
        mapView.setOnMapLoadedListener(new OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                super.onMapLoaded();

            }
        });
    }

    /**
     * Creates the RouteSearch, registers this activity for its callbacks, stores the start/end
     * pair in fat, then requests a walking route whose result arrives in onWalkRouteSearched. It
     * needs startInfo and endInfo set, which the first location fix ensures for startInfo.
     */
    public void initSearch() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        LatLonPoint start = new LatLonPoint(startInfo.latitude, startInfo.longitude);
        LatLonPoint end = new LatLonPoint(endInfo.latitude, endInfo.longitude);
        fat = new RouteSearch.FromAndTo(start, end);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fat);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // A non-success code, a null result or a null path list is dropped without any change to
        // the map or any message.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null) return;
        // Points from every path and every step are concatenated in order into one list. For
        // example, two steps of 3 and 4 points give a single 7-point polyline.
        List<LatLng> latLngs = new ArrayList<>();
        List<DrivePath> list = result.getPaths();
        for (DrivePath dp : list) {
            List<DriveStep> steps = dp.getSteps();
            for (DriveStep ds : steps) {
                List<LatLonPoint> llps = ds.getPolyline();
                for (LatLonPoint llp : llps) {
                    LatLng ll = new LatLng(llp.getLatitude(), llp.getLongitude());
                    latLngs.add(ll);
                }
            }
        }
        mapView.addPolyline(latLngs);
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        // Same guard and flattening as the drive callback, applied to walk paths.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null) return;
        List<LatLng> latLngs = new ArrayList<>();
        List<WalkPath> list = result.getPaths();
        for (WalkPath dp : list) {
            List<WalkStep> steps = dp.getSteps();
            for (WalkStep ds : steps) {
                List<LatLonPoint> llps = ds.getPolyline();
                for (LatLonPoint llp : llps) {
                    LatLng ll = new LatLng(llp.getLatitude(), llp.getLongitude());
                    latLngs.add(ll);
                }
            }
        }
        mapView.addPolyline(latLngs);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
        // Same guard and flattening as the drive callback, applied to ride paths.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPaths() == null) return;
        List<LatLng> latLngs = new ArrayList<>();
        List<RidePath> list = result.getPaths();
        for (RidePath dp : list) {
            List<RideStep> steps = dp.getSteps();
            for (RideStep ds : steps) {
                List<LatLonPoint> llps = ds.getPolyline();
                for (LatLonPoint llp : llps) {
                    LatLng ll = new LatLng(llp.getLatitude(), llp.getLongitude());
                    latLngs.add(ll);
                }
            }
        }
        mapView.addPolyline(latLngs);
    }

    @Override
    public void onClick(View v) {
        // Mode buttons are ignored until initSearch has run, since they reuse its RouteSearch and
        // start/end pair; the navigate button works at any time.
        if (v != tvDaoHang && (routeSearch == null || fat == null)) return;
        // Each mode branch selects its own button, clears the other two, records the mode and
        // sends an async query whose result returns to the matching route callback.
        if (v == tvJiaChe) {
            tvJiaChe.setSelected(true);
            tvQiXing.setSelected(false);
            tvBuXing.setSelected(false);
            navi_type = NAVI_TYPE_DRIVE;
            RouteSearch.DriveRouteQuery driveQuery = new RouteSearch.DriveRouteQuery(fat, 0, null,
                    null, "");
            //第一个参数表示路径规划的起点和终点，第三个参数表示途经点，第四个参数表示避让区域，第五个表示避让道路
            routeSearch.calculateDriveRouteAsyn(driveQuery);
        } else if (v == tvQiXing) {
            tvQiXing.setSelected(true);
            tvJiaChe.setSelected(false);
            tvBuXing.setSelected(false);
            navi_type = NAVI_TYPE_RIDE;
            RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fat);
            routeSearch.calculateRideRouteAsyn(query);
        } else if (v == tvBuXing) {
            tvBuXing.setSelected(true);
            tvQiXing.setSelected(false);
            tvJiaChe.setSelected(false);
            navi_type = NAVI_TYPE_WALK;
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fat);
            routeSearch.calculateWalkRouteAsyn(query);
        } else if (v == tvDaoHang) {
            showSearchPop();
        }
    }

    /**
     * Builds a new bottom popup on each call with two navigation rows and a cancel row. Each
     * navigation row dismisses the popup and hands endInfo to DaoHangUtils.toDaoHang, with 0 for
     * tv_gao_de and 1 for tv_teng_xun.
     */
    public void showSearchPop() {
        searchPop = PopupBuilder.create(this)
                .setContentView(R.layout.map_pop_select_dao_hang)
                .setOnClickListener(R.id.tv_gao_de, v->{
                            searchPop.dismiss();
                            DaoHangUtils.toDaoHang(this,endInfo,0);
                        })
                .setOnClickListener(R.id.tv_teng_xun, v->{
                    searchPop.dismiss();
                    DaoHangUtils.toDaoHang(this,endInfo,1);
                })
                .setOnClickListener(R.id.ll_cancle, v->{
                    searchPop.dismiss();
                }).setBackGroundLevel(0.5f)
                .setIsDimEnabled(true)
                .fullWidth()
                .create();
        // Anchored to the map container and shown at the bottom edge with no offset.
        searchPop.showAtLocation(llMap, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onDestroy() {
        // Map resources are released before the base class's teardown, matching the lifecycle
        // forwarding below.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

}
