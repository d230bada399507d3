/*
 * Screen that shows one map, optionally marked with a MapMark read from the launching intent under
 * the key "MapMark". The map view is built in code and added to the ll_content container. It then
 * receives each lifecycle event the activity gets, so it can create, resume, pause, save and
 * release itself in step with the screen.
 */
package com.lantevo.lib_map.ui;

import alan.app.AppActivity;
import alan.app.titlebar.DefTitleBar;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.lantevo.lib_map.R;
import com.lantevo.lib_map.model.MapMark;
import com.lantevo.lib_map.view.MapView;

public class MapActivity extends AppActivity {
    private LinearLayout llContent;
    private MapView mMapView = null;
    private MapMark mMapMark;


    @Override
    protected void initTitle(DefTitleBar titlebar) {
        titlebar.setTitle("地图");
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.map_activity_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // mMapMark stays null when there is no intent or no "MapMark" extra, and onCreate then
        // adds no marker.
        if(getIntent()!=null){
            mMapMark= (MapMark) getIntent().getSerializableExtra("MapMark");
        }
    }

    protected boolean isNeedTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        // The map view is created against the container and then attached to it before it gets its
        // own onCreate.
        mMapView = new MapView(this,llContent);
        llContent.addView(mMapView.getContentView());
        // The saved bundle is forwarded before the marker is added, so the map is created when
        // addMarker runs.
        mMapView.onCreate(savedInstanceState);
        if(mMapMark!=null)
        mMapView.addMarker(mMapMark);
    }

    @Override
    protected void onDestroy() {
        // Map resources are released before the base class tears the activity down.
        mMapView.onDestroy();
        super.onDestroy();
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
        // Lets the map store its own state in the same bundle that onCreate later passes back to
        // it.
        mMapView.onSaveInstanceState(outState);
    }

}
