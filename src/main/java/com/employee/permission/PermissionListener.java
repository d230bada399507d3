/*
 * XPermission calls one of these for each completed request.
 */
package com.employee.permission;

/**
 * 权限申请结果：全部授予回调 onSucceed，有被拒绝的回调 onDismiss
 */
public interface PermissionListener {
    void onSucceed();

    void onDismiss();
}
