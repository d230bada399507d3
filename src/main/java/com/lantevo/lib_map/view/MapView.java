/*
 * Wraps an AMap map widget in a ViewCreator with a locate button and a flat/satellite switcher.
 * The host must call onCreate with its saved state before anything that touches aMap, since only
 * onCreate finds the widget and initMap fetches the controller. After that it must forward
 * onResume, onPause, onSaveInstanceState and onDestroy so the widget follows its Activity. The
 * setters pass listeners, markers, camera moves and a single polyline straight to aMap.
 * getInfoByLoaction starts an asynchronous reverse geocode; its result returns in
 * onRegeocodeSearched and is posted on the event bus as 37.
 */
package com.lantevo.lib_map.view;

import alan.app.base.ViewCreator;
import alan.event.EventBeans;
import alan.utils.LogUtils;
import alan.utils.TSUtil;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.lantevo.lib_map.R;
import com.lantevo.lib_map.adapter.MapInfoWindowAdapter;
import com.lantevo.lib_map.interfaces.OnCameraChangeListener;
import com.lantevo.lib_map.interfaces.OnInfoWindowClickListener;
import com.lantevo.lib_map.interfaces.OnMapLoadedListener;
import com.lantevo.lib_map.interfaces.OnMyLocationChangeListener;
import com.lantevo.lib_map.model.LocationInfo;
import com.lantevo.lib_map.model.MapMark;

import java.util.List;

/**
 * 地图
 */
public class MapView extends ViewCreator implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**地图控制器**/
    private AMap aMap;

    /**
     * The SDK's own widget, written with its full name because this class has the same simple
     * name.
     */
    private com.amap.api.maps.MapView mMapView = null;

    private ImageView ivDingWei,ivPingMian,ivWeiXing;

    private RelativeLayout rlMapType;

    /**定位小圆点**/
    private MyLocationStyle myLocationStyle;

    /**地图UI设置**/
    private UiSettings mUiSettings;

    /**
     * Current zoom, kept between 3 and 19 by setMapLevel and reused by moveMapToLoaction, so
     * moving to a point keeps the last chosen zoom.
     */
    private int mapLevel=14;

    /**逆地理编码查询**/
    private GeocodeSearch geocoderSearch;


    public MapView(Activity activity){
        super(activity);
    }

    public MapView(Activity activity, ViewGroup group){
        super(activity,group);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.map_view_map;
    }

    @Override
    protected void initView(View view) {


    }

    public void onCreate(Bundle savedInstanceState) {

        // The layout must hold an AMap MapView under R.id.map, or this cast fails.
        mMapView = (com.amap.api.maps.MapView)findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);

        ivDingWei =  (ImageView)findViewById(R.id.map_iv_ding_wei);
        ivPingMian =  (ImageView)findViewById(R.id.map_iv_ping_mian);
        ivWeiXing =  (ImageView)findViewById(R.id.map_iv_wei_xing);

        rlMapType =  (RelativeLayout)findViewById(R.id.rl_map_type);

        ivDingWei.setOnClickListener(this);
        ivPingMian.setOnClickListener(this);
        ivWeiXing.setOnClickListener(this);

        // Flat mode starts marked as chosen, matching the normal map type.
        ivPingMian.setSelected(true);

        initMap();
    }

    /**
     * 初始化地图
     */
    private void initMap() {

        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // mUiSettings is set before the calls below because setScaleControlsEnabled uses it with
        // no null check, unlike setCompassEnabled.
        mUiSettings=aMap.getUiSettings();

        //设置指南针显示
        setCompassEnabled(true);

        //设置距离显示
        setScaleControlsEnabled(true);

        //设置地图大小级别
        setMapLevel(mapLevel);

        aMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * MARKER点击事件
     */
    AMap.OnMarkerClickListener markerClickListener=new AMap.OnMarkerClickListener() {
        // Returning false leaves the tap to the map's default handling.
        @Override
        public boolean onMarkerClick(Marker marker) {

            return false;
        }
    };

    /**
     * 设置弹框布局显示事件(显示默认)
     * @param mapInfoWindowAdapter
     */
    public void setInfoWindowAdapter(MapInfoWindowAdapter mapInfoWindowAdapter){
        aMap.setInfoWindowAdapter(mapInfoWindowAdapter);
    }

    /**
     * 设置弹框点击事件
     * @param infoWindowClickListener
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener infoWindowClickListener){

        aMap.setOnInfoWindowClickListener(infoWindowClickListener);
    }

    /**
     * 清除
     */
    public void clear() {

        if(aMap!=null) {
            aMap.clear();
        }
    }

    int loadLocationCount=0;

    public void setSingleMyLocationEnableed(boolean open){

        // One style object is created lazily and shared by both enable methods; each call sets its
        // type again, so the last call decides whether the view moves to the device.
        if(myLocationStyle==null){
            myLocationStyle = new MyLocationStyle();
        }

        //只定位一次，不移动视角
        myLocationStyle.myLocationType(0);

        setLocationEnableed(open);
    }

    public void setMyLocationEnableed(boolean open){

        if(myLocationStyle==null){
            myLocationStyle = new MyLocationStyle();
        }


        //定位一次，且将视角移动到地图中心点
        myLocationStyle.myLocationType(1);

        setLocationEnableed(open);
    }

    private void setLocationEnableed(boolean open){

        // Refresh interval 2000 ms and the library's center-point icon; the whole style is handed
        // to aMap again on every call.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_icon_map_centerpoint));

        aMap.setMyLocationStyle(myLocationStyle);

        //是否可触发定位并显示定位层
        aMap.setMyLocationEnabled(open);

    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener onMyLocationChangeListener){

        aMap.setOnMyLocationChangeListener(onMyLocationChangeListener);
    }

    /**
     * 地图加载完成事件
     * @param mOnMapLoadedListener
     */
    public void setOnMapLoadedListener(OnMapLoadedListener mOnMapLoadedListener){

        aMap.setOnMapLoadedListener(mOnMapLoadedListener);
    }

    /**
     * 地图状态改变监听器
     * @param onCameraChangeListener
     */
    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener){
        aMap.setOnCameraChangeListener(onCameraChangeListener);
    }

    /**
     * 添加marker到地图上
     * @param mark
     * @return
     */
    public Marker addMarker(MapMark mark){

        // Position, title, snippet and drag flag come straight from the MapMark.
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(mark.latitude, mark.longitude));
        markerOption.title(mark.name).snippet(mark.snippet);
        markerOption.draggable(mark.draggable);

        Resources res = mActivity.getResources();
        // A new bitmap is decoded from mark.resId for every marker added.
        Bitmap bmp = BitmapFactory.decodeResource(res, mark.resId);

        markerOption.icon(BitmapDescriptorFactory.fromBitmap(bmp));
        markerOption.setFlat(true);

        Marker marker = aMap.addMarker(markerOption);
        // The caller's object rides on the marker, so click listeners can get it back with
        // getObject.
        marker.setObject(mark.object);
        return marker;
    }

    /**
     * 设置是否显示指南针
     * @param enable
     */
    public void setCompassEnabled(boolean enable){

        // Fetches the settings itself if they are missing, but still needs aMap from initMap.
        if(mUiSettings==null)mUiSettings=aMap.getUiSettings();
        mUiSettings.setCompassEnabled(enable);
    }


    /**
     * 设置地图级别
     * @param level
     */
    public void setMapLevel(int level){

        // Clamped to 3..19: 1 becomes 3 and 25 becomes 19; the clamped value is stored before the
        // camera zooms.
        if(level<3){
            level=3;
        }

        if(level>19){
            level=19;
        }

        mapLevel=level;

        moveCamera(CameraUpdateFactory.zoomTo(level));
    }



    /**
     * 移动到指定经纬度
     * @param mLocationInfo
     */
    public void moveMapToLoaction(LocationInfo mLocationInfo){
        // CameraPosition takes target, zoom, tilt and bearing, so the view uses the stored zoom,
        // tilted 30 degrees and facing north.
        moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(mLocationInfo.latitude,mLocationInfo.longitude)
                        ,mapLevel,30,0)));
    }

    /**
     * 移动地图
     * @param mCameraUpdate
     */
    public void moveCamera(CameraUpdate mCameraUpdate){

        // Jumps without animation; every zoom and move in this class ends here.
        aMap.moveCamera(mCameraUpdate);
    }

    /**
     * 设置比例尺
     * @param enable
     */
    public void setScaleControlsEnabled(boolean enable){
        mUiSettings.setScaleControlsEnabled(enable);
    }

    @Override
    public void onClick(View view) {

        if(view==ivDingWei){

           // Uses the style type that moves the view to the device position.
           setMyLocationEnableed(true);

        }else if(view==ivPingMian){

            // The two type buttons stay exclusive: one selected and the other cleared before the
            // map switches.
            ivWeiXing.setSelected(false);
            ivPingMian.setSelected(true);
            setMapType(1);

        }else if(view==ivWeiXing){

            ivWeiXing.setSelected(true);
            ivPingMian.setSelected(false);
            setMapType(2);
        }

    }



    public void setMapType(int type){

        // 1 is the vector map and 2 the satellite map; any other value changes nothing.
        if(type==1){
            //地图模式可选类型:MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
        }else if(type==2){
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);// 卫星地图模式
        }
    }

    /**
     * 设置切换地图类型
     * @param show
     */
    public void setTypeVisible(boolean show){

        // GONE also frees the switcher's space in the layout.
        rlMapType.setVisibility(show?View.VISIBLE:View.GONE);

    }


    /**
     * Overload taking the SDK's own listener type.
     */
    public void setOnInfoWindowClickListener(AMap.OnInfoWindowClickListener listener){

        aMap.setOnInfoWindowClickListener(listener);
    }


    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }

    /**
     * Not an override, so nothing calls this or onPause unless the host forwards them from its own
     * lifecycle.
     */
    public void onResume() {
        mMapView.onResume();
    }

    public void onPause() {
        mMapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {

        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 根据经纬度获取地址信息
     */
    public void getInfoByLoaction(LatLng mLatLng) {

        // The search object is made once, on the application context, and reused for later
        // lookups.
        if(geocoderSearch==null){
            geocoderSearch = new GeocodeSearch(mActivity.getApplicationContext());
        }

        // The result does not come back from this method; it arrives later through
        // onRegeocodeSearched.
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Asks for the address within a 100-meter radius of the point, given in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(mLatLng.latitude,mLatLng.longitude), 100f,
                GeocodeSearch.AMAP);

        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 地址逆解析
     * @param mRegeocodeResult
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult mRegeocodeResult, int rCode) {

        // Any other code shows a toast with the number and posts nothing.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {

            LocationInfo locationInfo=new LocationInfo();

            // The coordinates are taken from the query echoed back in the result.
            if (mRegeocodeResult.getRegeocodeQuery() != null) {
                locationInfo.latitude=mRegeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                locationInfo.longitude=mRegeocodeResult.getRegeocodeQuery().getPoint().getLongitude();
            }

            // Nothing is posted when the address is null, even with a success code.
            if (mRegeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress locaddress = mRegeocodeResult.getRegeocodeAddress();

                locationInfo.address=locaddress.getFormatAddress();
                locationInfo.province=locaddress.getProvince();
                locationInfo.city=locaddress.getCity();
                locationInfo.district=locaddress.getDistrict();
                // The township name is stored in street.
                locationInfo.street=locaddress.getTownship();
                locationInfo.adCode=locaddress.getAdCode();
                locationInfo.cityCode=locaddress.getCityCode();
                locationInfo.towncode=locaddress.getTowncode();

                // The same prefix cutting as in onLocationChanged, province then city then
                // district: 广东省深圳市南山区科技路 is left as 科技路.
                if(!TextUtils.isEmpty(locationInfo.province)){
                    if(locationInfo.address.startsWith(locationInfo.province)){
                        locationInfo.address=locationInfo.address.substring(
                                locationInfo.province.length());
                    }
                }

                if(!TextUtils.isEmpty(locationInfo.city)){
                    if(locationInfo.address.startsWith(locationInfo.city)){
                        locationInfo.address=locationInfo.address.substring(
                                locationInfo.city.length());
                    }
                }

                if(!TextUtils.isEmpty(locationInfo.district)){
                    if(locationInfo.address.startsWith(locationInfo.district)){
                        locationInfo.address=locationInfo.address.substring(
                                locationInfo.district.length());
                    }
                }

                // aoiName gets the first nearby POI's area name; when the list is empty it stays
                // unset.
                if(!locaddress.getPois().isEmpty()){
                    PoiItem mItem=locaddress.getPois().get(0);
                    locationInfo.aoiName=mItem.getAdName();
                }

                EventBeans.crate(37).data(locationInfo).post();
            }
        } else {
            TSUtil.show("位置解析失败："+rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Forward geocoding results are only logged; this class starts no forward search.
        LogUtils.i(geocodeResult+"==========onGeocodeSearched=========="+i);
    }


    /**
     * 划线
     * @param mLatLngs
     */
    public void addPolyline(List<LatLng> mLatLngs){

        // At most one line is kept: the previous one is removed before the new one is drawn.
        if(polyline!=null){
            polyline.remove();
        }

        // Drawn 15 wide in a fixed blue through the points in list order.
        polyline = aMap.addPolyline(new PolylineOptions()
                .addAll(mLatLngs).width(15)
                .color(Color.parseColor("#0873ee")));
    }

    /**
     * Last line drawn by addPolyline; null until the first call.
     */
    private Polyline polyline;
}
