/*
 * Opens an installed third-party map app on a destination, and converts points between the Tencent
 * and Baidu coordinate systems. toDaoHang turns its int choice into a package name, keeps it in
 * the static type field and checks that the package is installed. It then fires an ACTION_VIEW
 * intent with that app's URI scheme, or shows a toast naming the missing app. Both converters
 * overwrite the LocationInfo they are given and return that same object.
 */
package com.lantevo.lib_map.utils;

import alan.utils.TSUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.lantevo.lib_map.model.LocationInfo;

import java.io.File;

public class DaoHangUtils {

    private static final String GAO_DE="com.autonavi.minimap";

    private static final String BAI_DU="com.baidu.BaiduMap";

    private static final String TENG_XUN="com.tencent.map";

    private static String type =GAO_DE;

    /**
     * 启动地图导航
     * @param context
     * @param info 目的地
     * @param type 0 高德，1 腾讯，其他 百度
     */
    public static void toDaoHang(Context context,LocationInfo info,int type){

        // 0 picks GAO_DE and 1 picks TENG_XUN; the branches below test the int argument, not this
        // field.
        DaoHangUtils.type=type==0?GAO_DE:(type==1?TENG_XUN:BAI_DU);

        if(AppUtils.isAppInstalled(DaoHangUtils.type)){

            if(type==1){
                //腾讯

                Intent intent = new Intent();
                intent.setAction(intent.ACTION_VIEW);
                // Driving route: the start is left empty and tocoord carries the destination as
                // latitude,longitude.
                intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord="+info.latitude+","+info.longitude+"&policy=0&referer=appName"));
                context.startActivity(intent);
            } else if(type==2){
                //百度

                double srcLat = info.latitude;
                double srcLon = info.longitude;
                // Baidu's URI takes its own system; the fixed offsets alone move longitude by
                // 0.0065 and latitude by 0.006.
                LocationInfo qqInfo = qqMapTransBMap(info);
                String bLocation = qqInfo.latitude+","+qqInfo.longitude;
                info.latitude = srcLat;
                info.longitude = srcLon;

                // qqMapTransBMap writes the converted values back into info and returns that same
                // object, so the original coordinates are put back after the values are read.
                Intent intent = new Intent();
                intent.setAction(intent.ACTION_VIEW);
                intent.setData(Uri.parse("baidumap://map/geocoder?location="+bLocation));
                context.startActivity(intent);

            } else  if(type==0){

                Intent intent = new Intent();
                intent.setAction(intent.ACTION_VIEW);
                // The start is left empty and named 我的位置; the destination goes in dlat and dlon.
                intent.setData(Uri.parse("androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat="+info.latitude+"&dlon="+info.longitude+"&dname=目的地&dev=0&t=2"));
                context.startActivity(intent);
            }
        }else {
            // The toast text follows the same int mapping as the package choice.
            TSUtil.show(type==0?"你没有安装高德地图":(type==1?"你没有安装腾讯地图":"你没有安装百度地图"));
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName) {



        // Goes two levels up from this app's external files dir, e.g. .../Android/data/<own
        // package>/files to .../Android/data, and logs whether a folder named packageName
        // exists there. The result itself comes from the package manager.
        File file = context.getExternalFilesDir(null);

        Log.e("DMK","共享数据地址 = "+file.getAbsolutePath());

        Log.e("DMK","共享数据地址1 = "+file.getParentFile().getParentFile().getAbsolutePath());

        file = file.getParentFile().getParentFile();

        File file1=new File(file.getAbsolutePath(),packageName);

        Log.e("DMK","共享数据地址2 = "+file1.getAbsolutePath());

        if(file1.exists()){
            Log.e("DMK","存在 = "+file1.getAbsolutePath());

        }else{
            Log.e("DMK","不存在 ");
        }

        return AppUtils.isAppInstalled(packageName);
    }






    /**
     * 腾讯地图系坐标转百度地图
     **/
    public static LocationInfo qqMapTransBMap(LocationInfo info) {

        // x_pi is pi times 3000/180, about 52.36, and sets how fast the small sine and cosine
        // corrections change with position.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

        double lat = info.latitude;
        double lon = info.longitude;
        // Works in polar form: z is the radius and theta the angle of the point, each nudged by a
        // tiny term in the other coordinate before the fixed offsets are added.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        lon = z * Math.cos(theta) + 0.0065;
        lat = z * Math.sin(theta) + 0.006;

        info.longitude = lon;
        info.latitude = lat;

        return info;
    }

    /**
     * 百度地图系坐标转腾讯地图
     **/
    public static LocationInfo bMapTransQQMap(LocationInfo info) {
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

        double lat = info.latitude;
        double lon = info.longitude;
        // Reverses qqMapTransBMap step by step: first remove the fixed offsets, then subtract the
        // same kinds of radius and angle corrections, computed from the shifted point.
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        lon = z * Math.cos(theta);
        lat = z * Math.sin(theta);


        info.longitude = lon;
        info.latitude = lat;

        return info;
    }
}
