package com.lantevo.lib_map.utils;

import android.content.Context;

import com.lantevo.lib_map.model.LocationInfo;

public class LocationBulid {

    Context context ;

    /**
     * All builders share this field. Each create() destroys the client held here before it puts in
     * a new one, so the static onDestroy reaches the most recent one.
     */
    private static LocationUtils mLocationUtils ;

    /** This builder's own client, used by start and stopLocation. */
    private final LocationUtils ownLocationUtils ;

    /**是否需要地址**/
    boolean isNeedAddress ;

    /**定位模式：1 低功耗，2 仅设备，3 高精度**/
    public int mode=3;

    /**定位目的：1 签到，2 出行，3 运动**/
    public int Purpose=1;

    /**定位刷新间隔时间**/
    public long time=2000;

    /**定位接口回调事件**/
    public int event = -1;

    private LocationBulid(Context mContext){
        context = mContext;
        onDestroy();
        ownLocationUtils=new LocationUtils(context);
        mLocationUtils=ownLocationUtils;
    }

    public static LocationBulid create(Context mContext){
        return new LocationBulid(mContext);
    }

    /**
     * 设置定位是否需要地址
     * @param isNeedAddress
     * @return
     */
    public LocationBulid setNeedAddress(boolean isNeedAddress){
        this.isNeedAddress=isNeedAddress;
        return this;
    }

    /**
     * 设置定位目的
     * @param Purpose
     * @return
     */
    public LocationBulid setLocationPurpose(int Purpose){
        this.Purpose=Purpose;
        return this;
    }

    /**
     * 设置定位模式
     * @param mode
     * @return
     */
    public LocationBulid setLocationMode(int mode){
        this.mode=mode;
        return this;
    }

    /**
     * 定位结果回调后设置返回事件
     * @param event
     * @return
     */
    public LocationBulid setEvent(int event){
        this.event = event;
        return this;
    }

    /**
     * 执行
     */
    public void start(){
        // apply copies the current fields on every start, so setters called after start take
        // effect only at the next start. time has no setter here; values under 1000 ms are raised
        // to 1000.
        ownLocationUtils.apply(this).startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation(){
        ownLocationUtils.stopLocation();
    }

    public static void onDestroy(){

        if(mLocationUtils!=null){
            mLocationUtils.onDestroy();
        }
    }

    /**
     * Returns -1 when a point is missing or fails the positive-coordinate check in
     * LocationUtils.getDistance.
     */
    public static float getDistance(LocationInfo point1, LocationInfo points2){
        return LocationUtils.getDistance(point1,points2);
    }
}
