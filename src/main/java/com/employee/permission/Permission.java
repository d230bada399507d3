/*
 * Groups of manifest permission names for passing to XPermission. STORAGE is empty from API 33, so
 * requesting it alone checks nothing and goes straight to onSucceed.
 */
package com.employee.permission;

import android.Manifest;
import android.os.Build;

/**
 * 权限组
 */
public class Permission {

    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PHONE = {Manifest.permission.CALL_PHONE};
    /**
     * Android 13 起不再授予存储读写权限，应用自己的目录无需申请
     */
    public static final String[] STORAGE = Build.VERSION.SDK_INT >= 33 ? new String[0]
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
