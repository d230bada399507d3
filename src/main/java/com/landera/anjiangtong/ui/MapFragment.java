package com.landera.anjiangtong.ui;

import alan.app.AppFragment;
import alan.presenter.QuickObserver;

import android.view.View;
import android.widget.LinearLayout;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.Info;
import com.google.gson.JsonObject;
import com.landera.anjiangtong.adapter.MyInfoWindowAdapter;
import com.landera.anjiangtong.net.AppPresenter;
import com.lantevo.lib_map.R;
import com.lantevo.lib_map.model.MapMark;
import com.lantevo.lib_map.view.MapView;

import java.util.List;

/**
 * The map tab: my position and a marker for each place I manage; a marker's window shows the
 * place and routes to it.
 */
public class MapFragment extends AppFragment {
    private AppPresenter appPresenter = new AppPresenter();
    private MapView mMapView;

    @Override
    protected Object getContentLayout() {
        return R.layout.map_activity_map;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
        mMapView = new MapView(getActivity(), llContent);
        // No saved state is passed, so each new fragment starts the map from its defaults.
        mMapView.onCreate(null);
        llContent.addView(mMapView.getContentView());
        mMapView.setInfoWindowAdapter(new MyInfoWindowAdapter(getActivity()));
        mMapView.setMyLocationEnableed(true);
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();
        initNet();
    }

    @Override
    public void initNet() {
        super.initNet();
        // Without a login nothing is requested and markers from an earlier response remain.
        if (AnJianTongApplication.getLoginInfo() == null)
            return;
        appPresenter.getNewMyManager(new JsonObject(), new QuickObserver<List<Info>>(getActivity()) {
            @Override
            public void onResponse(List<Info> data) {
                // Clearing first keeps markers from piling up across repeated selections; an empty
                // response leaves the map with no markers.
                mMapView.clear();
                for (Info info : data) {
                    // Only the pair 0,0 counts as unset: Lat 0 with Long 104 still gets a marker.
                    if (info.Lat == 0 && info.Long == 0)
                        continue;
                    MapMark mark = new MapMark();
                    mark.latitude = info.Lat;
                    mark.longitude = info.Long;
                    mark.name = info.Name;
                    mark.snippet = info.Address;
                    mark.object = info;
                    mark.resId = R.mipmap.map_icon_end;
                    mMapView.addMarker(mark);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
