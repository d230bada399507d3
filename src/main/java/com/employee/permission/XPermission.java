/*
 * Checks a set of runtime permissions and requests only the ones not yet granted. Pending requests
 * sit in a static map keyed by request code until the host activity passes the system result to
 * onRequestPermissionsResult, which removes the entry and calls the stored listener.
 */
package com.employee.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予直接回调，否则通过 Activity 申请，
 * 结果由 Activity.onRequestPermissionsResult 转给 {@link #onRequestPermissionsResult}
 */
public class XPermission {

    /**
     * Shared by all instances; an entry stays until its result arrives.
     */
    private static final SparseArray<XPermission> sPending = new SparseArray<>();
    private static int sNextCode = 0;

    private final Activity mActivity;
    private String[] mPermissions = new String[0];
    private PermissionListener mListener;

    public XPermission(Activity activity) {
        mActivity = activity;
    }

    public static XPermission with(Activity activity) {
        return new XPermission(activity);
    }

    public XPermission permissions(String... permissions) {
        // The array is kept by reference; an empty set makes request report success at once.
        mPermissions = permissions;
        return this;
    }

    public void request(PermissionListener listener) {
        mListener = listener;
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When nothing is missing the listener runs immediately and no request code is used.
        if (denied.isEmpty()) {
            listener.onSucceed();
            return;
        }
        // Codes cycle through 0x7100 to 0x71FF: the first request gets 0x7100, and the 257th gets
        // 0x7100 again.
        int requestCode = 0x7100 + (sNextCode++ & 0xff);
        sPending.put(requestCode, this);
        ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), requestCode);
    }

    /**
     * 是否有该 Activity 发起、尚未返回结果的申请
     */
    public static boolean isRequesting(Activity activity) {
        for (int i = 0; i < sPending.size(); i++) {
            if (sPending.valueAt(i).mActivity == activity) {
                return true;
            }
        }
        return false;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        XPermission request = sPending.get(requestCode);
        if (request == null) {
            return;
        }
        // Removed before the callback, so isRequesting already reports false inside the listener.
        sPending.remove(requestCode);
        // Granted only when there is at least one result and all are granted; an empty result
        // array, as when the request is interrupted, leads to onDismiss.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            request.mListener.onSucceed();
        } else {
            request.mListener.onDismiss();
        }
    }
}
