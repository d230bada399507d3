/*
 * Wraps one AMap location client. The constructor creates it on the application context with this
 * object as listener. apply copies a LocationBulid's address, purpose, mode, interval and event
 * settings into the option, and startLocation hands that option to the client before starting it.
 * Each non-null callback, success or error, ends in stopLocation, so one start posts at most one
 * result even with an interval set. A successful fix becomes a LocationInfo, its address trimmed
 * of leading province, city and district names, and is posted on the event bus under a number
 * chosen from event.
 */
package com.lantevo.lib_map.utils;

import alan.event.EventBeans;
import alan.utils.LogUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.lantevo.lib_map.model.LocationInfo;

/**
 * 定位处理类
 */
public class LocationUtils implements AMapLocationListener {


    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;

    /**
     * Event code copied from the builder by apply; while it is -1, onLocationChanged posts results
     * as 22.
     */
    private int event=-1;

    public LocationUtils(Context context) {
        // 初始化定位
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(this);
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

    }

    /**
     * Nothing reaches the client here; the option only takes effect at the next startLocation.
     */
    public LocationUtils apply(LocationBulid bulider){

        setNeedAddress(bulider.isNeedAddress);

        event=bulider.event;

        // 设置定位场景（签到、出行、运动）
        if(bulider.Purpose==1){
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        }else if(bulider.Purpose==2){
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        }else if(bulider.Purpose==3){
            setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        }

        // 设置定位模式（低功耗、仅设备、高精度）
        if(bulider.mode==1){
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        }else if(bulider.mode==2){
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        }else if(bulider.mode==3){
            setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        }

        // The builder default is 2000 ms; anything below 1000 is raised by setInterval.
        setInterval(bulider.time);

        return this;
    }

    /**
     * 设置定位模式。注：单次定位请在startLocation接口前进行设置
     *
     * 选项如下：
     *
     * 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息
     *
     * 低功耗定位模式：不会使用GPS和其他传感器，只会使用网络定位（Wi-Fi和基站定位）；
     * 仅设备定位模式：不需要连接网络，只使用GPS进行定位，这种模式下不支持室内环境的定位。
     *
     */
    public LocationUtils setLocationMode(AMapLocationClientOption.AMapLocationMode mAMapLocationMode){

        mLocationOption.setLocationMode(mAMapLocationMode);

        return this;
    }

    /**
     * 设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
     * @param aMapLocationPurpose
     * @return
     */
    public LocationUtils setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose aMapLocationPurpose){

        // 设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
        mLocationOption.setLocationPurpose(aMapLocationPurpose);

        return this;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Handing over the option on every start is what applies changes made by apply or the
        // setters since the last start.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 每次定位结束调用，不管采用单次定位还是连续定位。
     */
    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void onDestroy() {
        mLocationClient.onDestroy();
    }

    /**
     * 设置只进行单次定位
     * @param single true 则为单次定位
     */
    public LocationUtils setSingleLocation(boolean single){

        //是否单次定位
        mLocationOption.setOnceLocation(single);

        //设置是否等待WiFi定位
        mLocationOption.setOnceLocationLatest(single);

        return this;
    }

    /**
     * 设置定位频率，单位毫秒，最小1秒
     * * @param time
     */
    public LocationUtils setInterval(long time){

        // For example 500 becomes 1000, while 2000 passes through unchanged.
        if(time<1000){
            time =1000;
        }

        mLocationOption.setInterval(time);

        return this;
    }

    /**
     *设置是否需要地址（逆地址编码）
     * @param needAddress
     */
    public LocationUtils setNeedAddress(boolean needAddress){

        mLocationOption.setNeedAddress(needAddress);

        return this;
    }

    /**
     * 获取定位回调信息
     * @param aMapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {

                LocationInfo locationInfo =new LocationInfo();

                locationInfo.adCode=aMapLocation.getAdCode();
                locationInfo.address=aMapLocation.getAddress();
                locationInfo.aoiName=aMapLocation.getAoiName();
                locationInfo.cityCode=aMapLocation.getCityCode();
                locationInfo.latitude=aMapLocation.getLatitude();
                locationInfo.longitude=aMapLocation.getLongitude();
                locationInfo.province=aMapLocation.getProvince();
                locationInfo.city=aMapLocation.getCity();
                locationInfo.district=aMapLocation.getDistrict();
                locationInfo.street=aMapLocation.getStreet();
                locationInfo.streetNum=aMapLocation.getStreetNum();

                // Prefixes are cut in order province, city, district, each from what the previous
                // step left: 广东省深圳市南山区科技路 becomes 科技路. When province and city share a name, as 北京市
                // with 北京市朝阳区, the city step finds 朝阳区 in front and cuts nothing, and the district
                // step removes it.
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

                // -1 posts as 22, 100001 as 66 and 100002 as 67; any other value is posted under
                // its own number.
                if(event==-1){
                    Log.e("DMK","event==-1 纬度= "+locationInfo.latitude+" 经度="+locationInfo.longitude);
                    EventBeans.crate(22).data(locationInfo).post();
                }else if(event==100001){
                    Log.e("DMK","event==100001 纬度= "+locationInfo.latitude+" 经度="+locationInfo.longitude);
                    EventBeans.crate(66).data(locationInfo).post();
                }else if(event==100002){
                    Log.e("DMK","event==100002 纬度= "+locationInfo.latitude+" 经度="+locationInfo.longitude);
                    EventBeans.crate(67).data(locationInfo).post();
                }else{
                    EventBeans.crate(event).data(locationInfo).post();
                }

            } else {
                // A failed fix posts nothing; only the error code and text are logged.
                LogUtils.e("location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
            // Reached after success and error alike, so the client stops after the first callback
            // that carries a result object.
            stopLocation();
        }
    }

    /**
     * 获取两个点之间的距离
     */
    public static float getDistance(LocationInfo point1, LocationInfo point2){

        // Only point1's longitude and point2's latitude are tested; a null point or a value of
        // zero or less there returns -1 instead of a distance.
        if(point1!=null&&point1.longitude>0
                &&point2!=null&&point2.latitude>0){
            // DPoint takes latitude first, then longitude.
            return CoordinateConverter.calculateLineDistance(new DPoint(point1.latitude, point1.longitude), new DPoint(point2.latitude, point2.longitude));
        }

        return -1;
    }

}
