/*
 * Application object that starts the shared-preference helper and other utilities when the process
 * starts, then restores the saved login info. Session values live in static fields that can be
 * read from anywhere. Login info is kept in memory and saved in the background, while MDataInfo is
 * only held in preferences and read back on each get.
 */
package com.valratro.lib_public.application;

import alan.app.base.BaseApplication;
import alan.event.EventBeans;
import alan.utils.LogUtils;
import alan.utils.SPUtil;
import alan.utils.ThreadTask;

import android.content.Context;
import android.os.Process;

import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MDataInfo;

public class AnJianTongApplication extends BaseApplication {
    private static final String KEY = "NEW_PATCH";
    private static LoginInfo mLoginInfo;
    private static String devicesId;
    private static String leaderAreaId;
    private static String areaLayer;

    public static String getLeaderAreaId() {
        return leaderAreaId;
    }

    public static void setLeaderAreaId(String leader_areaId) {
        AnJianTongApplication.leaderAreaId = leader_areaId;
    }

    public static String getAreaLayer() {
        return areaLayer;
    }

    public static void setAreaLayer(String area_layer) {
        AnJianTongApplication.areaLayer = area_layer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SPUtil.init(this);
        InitUtil.getInitUtil().init(this);
        // When "set_env" reads false, both flags are set to true once; after that, each launch
        // only logs.
        boolean b = SPUtil.getBoolean("set_env");
        if (!b) {
            LogUtils.i("未进行初始化");
            SPUtil.putBoolean("set_env", true);
            SPUtil.putBoolean("is_realease", true);
        } else {
            LogUtils.i("已完成初始化");
        }
        // Restores the object saved by setLoginInfo, so getLoginInfo returns it before any new
        // login.
        mLoginInfo = SPUtil.getObject("LoginInfo", LoginInfo.class);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Restart the process once the UI is hidden if a new patch is pending
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            if (SPUtil.getBoolean(KEY)) {
                SPUtil.putBoolean(KEY, false);
                Process.killProcess(Process.myPid());
            }
        }
    }

    public static String getDevicesId() {
        // Callers never get null; an unset id comes back as an empty string.
        return devicesId == null ? "" : devicesId;
    }

    public static void setDevicesId(String devicesId) {
        AnJianTongApplication.devicesId = devicesId;
        SPUtil.putString("devicesId", AnJianTongApplication.devicesId);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    public static void setLoginInfo(LoginInfo info) {
        mLoginInfo = info;
        // The write runs later on a ThreadTask thread. The lambda reads mLoginInfo when it runs,
        // so if another set happens first, the newer value is the one saved.
        ThreadTask.getInstance().executorDBThread(() -> SPUtil.putObject("LoginInfo", mLoginInfo), 10);
    }

    public static LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public static void setmDataInfo(MDataInfo info) {
        EventBeans.crate(103).post();
        SPUtil.putObject("MDataInfo", info);
    }

    /**
     * Reads from preferences on every call; nothing is cached in memory.
     */
    public static MDataInfo getmDataInfo() {
        return SPUtil.getObject("MDataInfo", MDataInfo.class);
    }
}
