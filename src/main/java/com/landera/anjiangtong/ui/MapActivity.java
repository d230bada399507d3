/*
 * Runs in one of two modes chosen in initData from the type extra. With a LianMengModel it shows
 * that store as one marker with its window open, hides the choose bar and returns early, so no
 * camera listener or confirm handler is set. Otherwise each finished pan asks the MapView for the
 * address at the map centre, onEvent takes the result into mLocationInfo, and the confirm button
 * posts it as SELECTED_LOCATION and closes. The activity forwards its lifecycle calls to the
 * MapView.
 */
package com.landera.anjiangtong.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;
import alan.event.EventBeans;
import alan.utils.TSUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.CameraPosition;
import com.landera.anjiangtong.adapter.LianMengInfoWindowAdapter;
import com.lantevo.lib_map.interfaces.OnCameraChangeListener;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.model.MapMark;
import com.lantevo.lib_map.view.MapView;
import com.lantevo.video.model.LianMengModel;

import org.greenrobot.eventbus.Subscribe;

import scaq.com.xiaoanjian_android.R;

/**
 * Picks a place's position on the map: the address under the map centre is looked up after each
 * pan (event 37) and confirming posts it as event 9. With type "youhuilianmeng" it only shows the
 * given store.
 */
@Route(path = "/app/app/map")
public class MapActivity extends AppActivity {
    private MapView mMapView;
    private LocationInfo mLocationInfo;
    private LianMengModel mLianMengModel;
    private TextView tvAddress;

    @Override
    protected void initTitle(DefTitleBar titleBar) {
        // Reads mLianMengModel, so it relies on initData having run first.
        titleBar.setTitle(mLianMengModel != null ? "联盟位置" : "选择位置");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.activity_choose_location;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Null when the caller passes no starting position.
        mLocationInfo = (LocationInfo) getIntent().getSerializableExtra("LocationInfo");
        if ("youhuilianmeng".equals(getIntent().getStringExtra("type")))
            mLianMengModel = (LianMengModel) getIntent().getSerializableExtra("LianMengModel");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookups below use the content layout, which is in place only after super.onCreate.
        super.onCreate(savedInstanceState);
        LinearLayout llContent = findViewById(R.id.ll_content);
        mMapView = new MapView(this, llContent);
        // Passing the saved bundle lets the map restore its own state after recreation.
        mMapView.onCreate(savedInstanceState);
        llContent.addView(mMapView.getContentView());
        tvAddress = findViewById(R.id.tv_address);
        if (mLianMengModel != null) {
            findViewById(R.id.ll_choose).setVisibility(View.GONE);
            mMapView.setInfoWindowAdapter(new LianMengInfoWindowAdapter(this));
            MapMark mark = new MapMark();
            mark.latitude = mLianMengModel.Lat;
            mark.longitude = mLianMengModel.Long;
            mark.name = mLianMengModel.StoreName;
            mark.snippet = mLianMengModel.Address;
            mark.object = mLianMengModel;
            mark.resId = com.lantevo.lib_map.R.mipmap.map_icon_end;
            // The window opens at once so the store details show without a tap; mark.object lets
            // LianMengInfoWindowAdapter reach the model.
            mMapView.addMarker(mark).showInfoWindow();
            mMapView.moveMapToLoaction(new LocationInfo(mark.latitude, mark.longitude));
            return;
        }
        mMapView.setOnCameraChangeListener(new OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                mMapView.getInfoByLoaction(cameraPosition.target);
            }
        });
        // A starting position counts only with a nonzero latitude; otherwise the map follows the
        // device location.
        if (mLocationInfo != null && mLocationInfo.latitude != 0) {
            tvAddress.setText(mLocationInfo.address);
            mMapView.moveMapToLoaction(mLocationInfo);
        } else {
            mMapView.setMyLocationEnableed(true);
        }
        findViewById(R.id.bt_join).setOnClickListener(v -> {
            // Null only when no position was passed and no lookup result has arrived yet.
            if (mLocationInfo == null) {
                TSUtil.show("请移动地图选择位置");
                return;
            }
            EventBeans.crate(EventBeans.SELECTED_LOCATION).data(mLocationInfo).post();
            finish();
        });
    }

    @Subscribe
    public void onEvent(EventBeans eventBeans) {
        if (eventBeans.event == EventBeans.LOCATION_ADDRESS_ANALYSIS_MAP) {
            // Each result replaces the previous one, so confirming posts the last looked-up
            // centre.
            mLocationInfo = (LocationInfo) eventBeans.data;
            tvAddress.setText(mLocationInfo.address);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Map teardown runs before the activity's own.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
