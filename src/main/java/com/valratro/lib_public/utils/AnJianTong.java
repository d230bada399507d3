/*
 * Groups the app's shared constants with static helpers that read and change the login and data
 * records held by AnJianTongApplication. Permission checks run from isAdmin or isMmanger through
 * adminType to one per-module lookup. That lookup finds a record by id in the matching list of
 * MDataInfo and returns its ISAdmin value, or 404 when none matches. dataSynchronized, removeData,
 * updataLoginInfo and setMyLocation change that shared state in place, so later reads see their
 * result. The remaining helpers build styled text, labels, code images, dialogs and intents for
 * screens.
 */
package com.valratro.lib_public.utils;

import alan.app.base.BaseActivity;
import alan.event.EventBeans;
import alan.utils.ClassUtils;
import alan.utils.FileUtil;
import alan.utils.GsonUtils;
import alan.utils.LogUtils;
import alan.utils.StringUtils;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;
import alan.view.tab.MsgView;
import alan.zxing.EncodingUtils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.BaseInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.model.MyLocationModel;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.UserInfo;
import com.valratro.lib_public.model.XiaoSanInfo;
import com.valratro.lib_public.model.YbInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.image.compress.ImageCompressUtil;
import com.test.basislibrary.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共常量与工具方法
 */

public class AnJianTong {

    /**
     * Emergency-type codes. The numbers are not in name order: fire is 1 and electric shock is 3,
     * so compare against the constants, not the position in this list.
     */
    public final static int CHU_DIAN_YING_JI = 3;
    public final static int HUO_ZAI_YING_JI = 1;
    public final static int MEI_QI_ZHONG_DU_YING_JI = 2;
    public final static int GAO_KONG_ZHUI_LUO_YING_JI = 4;
    public final static int OTHER_YING_JI = 5;
    /**
     * Image-type codes. They share the integers 4 to 8 with the MY_ list codes and with
     * IMAGE_TYPE_CHECK and IMAGE_TYPE_XIE_YI_SHU, so a value only means something together with
     * the context that reads it.
     */
    public final static int IMAGE_TYPE_CHENG_NUO = 4;  //承诺书
    public final static int IMAGE_TYPE_GAO_ZHI = 5;    //告知书
    public final static int IMAGE_TYPE_YING_JI_CUO_SHI = 6;  //应急措施
    /**
     * Shares the value 7 with IMAGE_TYPE_CHECK below. A switch that has to tell the two apart
     * can't hold both.
     */
    public final static int MY_JV_BAO = 7 ;
    public final static int MY_JIAN_CHA = 8 ;
    public final static int MY_CREATE_LIST = 9 ;

    public final static int IMAGE_TYPE_CHECK = 7;    //检查报告
    public final static int IMAGE_TYPE_XIE_YI_SHU = 8; //协议书

    /**
     * Each API name is the matching module key from further down with "Api" appended. For example,
     * HouseBuilding becomes HouseBuildingApi and TempBuilding becomes TempBuildingApi.
     */
    public final static String API_ZHU_ZHAI_JIAN_ZHU = "HouseBuildingApi";
    public final static String API_SAN_XIAO_CHANG_SUO = "SmallPlacesApi";
    public final static String API_GONG_YE_JIAN_ZHU = "IndustrialBuildingApi";
    public final static String API_GONG_GONG_CHANG_SUO = "PublicPlaceApi";
    public final static String API_GONG_YE_QI_YE = "IndustrialEnterpriseApi";
    public final static String API_CHU_ZU_FANG = "RentingHouseApi";
    public final static String API_YI_BAN_DAN_WEI = "GeneralUnitApi";
    public final static String API_GONG_GONG_JIAN_ZHU = "PublicBuildingApi";
    public final static String API_LIN_SHI_GOU_JIAN_WU = "TempBuildingApi";

    /**
     * Key string whose value is its own name. It is not final, so any code can reassign it.
     */
    public static String  MY_LOCATION_INFO="MY_LOCATION_INFO";

    /**
     * Key under which one of the four type values below is passed.
     */
    public final static String WEBVIEW_URL_TYPE="WEBVIEW_URL_TYPE";
    public final static String WEBVIEW_URL_TYPE_YOUHUILIANMENG="youhuilianmeng";
    public final static String WEBVIEW_URL_TYPE_MESSAGE="message";
    public final static String WEBVIEW_URL_TYPE_YONG_HU_XU_ZHI="yong_hu_xu_zhi";
    public final static String WEBVIEW_URL_TYPE_YIN_SHI_ZHENG_CE="yin_shi_zheng_ce";

    /**
     * 公共常量--常量
     */

    public static String ADDRESS_MESSAGE_DETAIL="http://portal.example/DownLoad/NewsInfo?NewsId=";
    /**
     * Prefix for a detail page. The id is appended directly after the trailing query key, with no
     * encoding.
     */
    public static String ADDRESS_YOU_HUI_LIAN_MENG_DETAIL="http://portal.example/DownLoad/StoreIntroduce?StoreId=";

    // 检查类型:巡检
    public final static int CHECK_TYPE_XUN_CHA = 1;
    // 检查类型:检查
    public final static int CHECK_TYPE_JIAN_CHA = 2;
    // 用于Intent的参数:类型
    public final static String PAGE_TYPE = "page_type";
    // 用于Intent的参数:路径
    public final static String PAGE_PATH = "page_path";

    /**
     * Short values for the type field of scanned-code payloads. copyArchives puts COPY_ARCHIVES
     * into the JSON it encodes, so a short value keeps that payload small.
     */
    public final static String YAO_QING_MA = "y";
    public final static String SHARE_DANGER = "s_d";//扫一扫分享
    public final static String COPY_ARCHIVES = "c_a";//扫一扫复制档案
    public final static String SEARCH = "s";//搜索


    //主页---首页
    public final static int PATH_SHOU_YE = 1;
    //主页---认领
    public final static int PATH_REN_LING = 2;
    //主页---我的
    public final static int PATH_MY_FRAGMENT=3;

    /**
     * Continues the main-page path numbers 1 to 3 with the map page.
     */
    public final static int PATH_MAIN_MAP=4;

    //专题----资料填写
    public final static int PATH_ZHUAN_YI=21;
    //专题----资料查看
    public final static int PATH_ZHUAN_YI_LOOK=31;
    // 用于Intent的参数:页面为添加
    public final static int PAGE_TYPE_ADD = 1;
    // 用于Intent的参数:页面为编辑
    public final static int PAGE_TYPE_EDIT = 2;
    // 用于Intent的参数:页面为查看
    public final static int PAGE_TYPE_SHOW = 3;
    /**
     * Code type for registration. Like the three after it, it is a String ("1" to "4"), not an
     * int, so compare it with equals.
     */
    public final static String SEND_REGISTER_TYPE_CODE="1";
    //用户模块-登录
    public final static String SEND_LOGIN_TYPE_CODE="2";
    //用户模块--修改电话号码
    public final static String SEND_UPDATA_PHONE_TYPE_CODE="3";
    //用户模块--认领
    public final static String SEND_REN_LING_TYPE_CODE="4";


    /**
     * Compile-time constant: javac inlines it into every class that reads it, so those classes
     * must be recompiled for a change to take effect.
     */
    public final static boolean OPEN_OR_CLOSE=true;

    /**
     * Module keys. adminType, getInfoByT, isBuilding and getTypeNameByType match moduleType
     * strings against these values with equals. This key alone ends in "Id", and only adminType
     * handles it.
     */
    public final static String      XIAO_SAN_GONG_CHENG="SmallScatteredEngineeringId";//小散工程
    public final static String      LIN_SHI_GOU_JIAN_WU="TempBuilding";//临时构建物
    private final static String     BASE_URL = "http://portal.example";
    public final static String      ZHU_ZHAI_JIAN_ZHU="HouseBuilding";//住宅建筑
    public final static String      SAN_XIAO_CHANG_SUO="SmallPlaces";//三小场所
    public final static String      GONG_YE_JIAN_ZHU="IndustrialBuilding";//工业建筑
    public final static String      GONG_GONG_CHANG_SUO="PublicPlace";//公共场所
    public final static String      GONG_YE_QI_YE="IndustrialEnterprise";//工业企业
    public final static String      CHU_ZU_FANG="RentingHouse";//出租房
    public final static String      YI_BAN_DAN_WEI="GeneralUnit";//一般单位
    public final static String      GONG_GONG_JIAN_ZHU="PublicBuilding";//公共建筑
    public final static String      XIAO_AN_JIAN_BASE_URL="BasisApi";//小安检
    public final static String      PLACE_NO="pn";//场所编号

    /**
     * Cached login prompt and the context it was built with. Both stay referenced, context
     * included, until a call with a different context replaces them.
     */
    private  static QuickDialog loginDialog;
    private  static Context loginDialogContext;
    /**
     * Three colours cycled by getColorByIndex.
     */
    public  static String[] colors={"#73b4ff","#0874f0","#004493"};
    /**
     * Ten numerals for indexes 0 to 9, read by getNumByIndex.
     */
    public  static String[] nums={"一","二","三","四","五","六","七","八","九","十"};

    /**
     * The dialog is built with the caller's context and is reused while later calls pass the same
     * context. The click handlers reach it through the static field, not through a captured local.
     */
    public static void onToLogin(final Context mContext){
        // The context is compared by reference. A new activity instance therefore gets a new
        // dialog even for the same screen, and the old dialog is dropped.
        if(loginDialog==null||loginDialogContext!=mContext){
            loginDialogContext=mContext;
            loginDialog= DialogBuilder.create(mContext).setContentView(R.layout.base_dialog_to_login)
                    .setOnClickListener(R.id.tv_ok, v -> {
                        // The dialog is dismissed before routing, so it is no longer showing when
                        // the login screen opens.
                        loginDialog.dismiss();
                        ARouter.getInstance().build("/app/app/login")
                                .navigation();
                    }).setOnClickListener(R.id.tv_cancle, v -> {
                        loginDialog.dismiss();
                        // Cancelling dismisses the dialog and posts event 5, letting listeners
                        // elsewhere react to the refusal.
                        EventBeans.crate(5).post();
                    })
                    .setWidthScale(0.75f)
                    .create();
        }

        // The text is set on every call, not only when the dialog is built, so a reused dialog
        // shows it as well.
        final TextView mTitle =(TextView)loginDialog.getView(R.id.tv_content);

        mTitle.setText("你还没有登录，是否去登录?");
        loginDialog.show();
    }
    /**
     * 是否登陆者
     */
    public static boolean isAdminHintToast(Context context,String moduleType, String dataId) {
        // Only a logged-in user gets an answer here. A user without login info gets the login
        // prompt and false, with no toast.
        LoginInfo mInfo=AnJianTongApplication.getLoginInfo();
        if(mInfo!=null){
            boolean isAdmin = isAdmin(moduleType, dataId);
            if (!isAdmin) {
                // The toast appears only when the ownership check fails. The result is returned
                // either way, so callers just test it.
                TSUtil.show("非“创建者”无权限编辑");
            }
            return isAdmin;
        }else{
            onToLogin(context);
            return false;
        }
    }

    public static boolean isAdmin(Info mInfo) {
        // Requires a non-null record with a non-empty Id. The record's ModuleType and Id then go
        // through the same check as the two-argument form. getInfoByT fills both fields for the
        // nine record types it handles.
        boolean isAdmin = mInfo!=null&&!TextUtils.isEmpty(mInfo.Id)&&isAdmin(mInfo.ModuleType, mInfo.Id);
        return isAdmin;
    }
    /**
     * 是否登陆者
     */
    public static boolean isAdmin(String moduleType, String dataId) {
        // Returns false without login info.
        LoginInfo mInfo=AnJianTongApplication.getLoginInfo();
        if(mInfo!=null){
            // SecurityLevel 2 or 4 grants the right for any record, before the record lookup is
            // reached.
            if (AnJianTongApplication.getLoginInfo().SecurityLevel == 2) {
                return true;
            }
            if (AnJianTongApplication.getLoginInfo().SecurityLevel == 4) {
                return true;
            }
            //1、dataId不为空
            //2、dataId 是在列表则， Annal 的ISADMIN字段 为 0，界时为true
            if(!TextUtils.isEmpty(moduleType)&&!TextUtils.isEmpty(dataId)){
                // Only an ISAdmin of exactly 0 counts. Example: a record stored with ISAdmin 1
                // gives 1, so this returns false, while isMmanger returns true for the same
                // record.
                if(adminType(moduleType, dataId) == 0){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }
    /**
     * 是否管理员
     */
    public static boolean isMmanger(String moduleType, String dataId) {
        // Same login and SecurityLevel shortcut as isAdmin. It differs only in which ISAdmin
        // values pass.
        LoginInfo mInfo=AnJianTongApplication.getLoginInfo();
        if(mInfo!=null){
            if (AnJianTongApplication.getLoginInfo().SecurityLevel == 2) {
                return true;
            } else if (AnJianTongApplication.getLoginInfo().SecurityLevel == 4) {
                return true;
            }
            //1、dataId不为空
            //2、dataId 是在列表则， Annal 的ISADMIN字段 不小于 0 时为true
            if(!TextUtils.isEmpty(moduleType)&&!TextUtils.isEmpty(dataId)){
                // Any non-negative ISAdmin passes except 404, which adminType returns when no
                // record or module matches. Examples: 0 and 1 pass, -1 and 404 fail. A record
                // whose stored ISAdmin is 404 is therefore treated as not found.
                int adminType = adminType(moduleType, dataId);
                if(adminType >= 0 && adminType != 404){
                    return true;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }



    /**
     * Dispatches on the module key to the per-module lookup. An unknown key gives 404, the same
     * value as an unknown id. Callers must pass a non-null moduleType, since equals is called on
     * it.
     */
    private static int adminType(String moduleType, String dataId) {
        if (moduleType.equals(ZHU_ZHAI_JIAN_ZHU)) {
            return isMyZhuZhai(dataId);

        } else if (moduleType.equals(SAN_XIAO_CHANG_SUO)) {
            return isMySanXiao(dataId);

        } else if (moduleType.equals(GONG_YE_JIAN_ZHU)) {
            return isMyGongYe(dataId);

        } else if (moduleType.equals(GONG_GONG_CHANG_SUO)) {
            return isMyGongChang(dataId);

        } else if (moduleType.equals(GONG_YE_QI_YE)) {
            return isMyQiYe(dataId);

        } else if (moduleType.equals(CHU_ZU_FANG)) {
            return isMyChuZuFang(dataId);

        } else if (moduleType.equals(YI_BAN_DAN_WEI)) {
            return isMyYiBan(dataId);

        } else if (moduleType.equals(GONG_GONG_JIAN_ZHU)) {
            return isMyGongGong(dataId);

        } else if (moduleType.equals(LIN_SHI_GOU_JIAN_WU)) {
            return isMyLinShi(dataId);

        }  else if (moduleType.equals(XIAO_SAN_GONG_CHENG)) {
            return isMyXiaoSan(dataId);
        }
        return 404;
    }


    /**
     * 住宅建筑
     */
    private static int isMyZhuZhai(String dataId) {
        // Reads the shared data kept by the application. A probe record is then built with only
        // its id field set. contains and indexOf find a stored record only if the model's equals
        // treats the probe as equal to it. The stored record's ISAdmin is returned; a null list or
        // no match gives 404.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<JianZhuInfo> b = m.BindingAnnal;

        JianZhuInfo entity = new JianZhuInfo();
        entity.BuildingId = dataId;
        // contains and indexOf each scan the list, so the lookup walks it twice. The index is
        // always valid here because contains has just succeeded.
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 三小场所
     */
    private static int isMySanXiao(String dataId) {
        // Same lookup as isMyZhuZhai, against the small-places list. The id goes into RoomId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<SxInfo> s = m.SmallPlacesAnnal;

        SxInfo entity = new SxInfo();
        entity.RoomId = dataId;
        if (s != null && s.contains(entity)) {
            return s.get(s.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 小散工程
     */
    private static int isMyXiaoSan(String roomId) {
        // Same lookup against the small-engineering list. The id goes into EngineeringId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<XiaoSanInfo> bindingAnnal = m.SmallScatteredEngineering;
        XiaoSanInfo entity = new XiaoSanInfo();
        entity.EngineeringId = roomId;
        if (bindingAnnal != null && bindingAnnal.contains(entity)) {
            return bindingAnnal.get(bindingAnnal.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 工业建筑
     */
    private static int isMyGongYe(String dataId) {
        // Same lookup against the industrial-building list, keyed by BuildingId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<GyInfo> b = m.IndustrialBuildingAnnal;

        GyInfo entity = new GyInfo();
        entity.BuildingId = dataId;
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 公共场所
     */
    private static int isMyGongChang(String dataId) {
        // Same lookup against the public-places list, keyed by RoomId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<GcInfo> b = m.PublicPlacesAnnal;

        GcInfo entity = new GcInfo();
        entity.RoomId = dataId;
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 工业企业
     */
    private static int isMyQiYe(String dataId) {
        // Same lookup against the enterprise list, keyed by RoomId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<QyInfo> b = m.IndustrialEnterprise;

        QyInfo entity = new QyInfo();
        entity.RoomId = dataId;
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 出租房
     */
    private static int isMyChuZuFang(String dataId) {
        // Same lookup against the rented-house list, keyed by RoomId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<CzInfo> b = m.RentingHouse;
        CzInfo entity = new CzInfo();
        entity.RoomId = dataId;
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 一般单位
     */
    private static int isMyYiBan(String dataId) {
        // Same lookup against the general-unit list, keyed by RoomId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<YbInfo> b = m.GeneralUnit;

        YbInfo entity = new YbInfo();
        entity.RoomId = dataId;
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 公共建筑
     */
    private static int isMyGongGong(String dataId) {
        // Same lookup against the public-building list, keyed by BuildingId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<GgInfo> b = m.PublicBuilding;

        GgInfo entity = new GgInfo();
        entity.BuildingId = dataId;
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }

    /**
     * 临时构建物
     */
    private static int isMyLinShi(String dataId) {
        // Same lookup against the temporary-building list, keyed by BuildingId.
        MDataInfo m = AnJianTongApplication.getmDataInfo();
        List<LsInfo> b = m.TempBuilding;

        LsInfo entity = new LsInfo();
        entity.BuildingId = dataId;
        if (b != null && b.contains(entity)) {
            return b.get(b.indexOf(entity)).ISAdmin;

        } else {
            return 404;
        }
    }


    /**
     * Reads the version code from the package manager for this app's own package. If the package
     * lookup fails, it logs the error and returns 0.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("Error while collect package info", e);
        }
        return versionCode;

    }

    /**
     * Same lookup as getVersionCode. It returns null, not an empty string, when the package info
     * can't be read.
     */
    public static String getVersionName(Context ctx) {
        String versionName = null;
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("Error while collect package info", e);
        }
        return versionName;

    }

    /**
     * 找到某些字符串后的内容
     *
     * @param str
     * @return
     */
    public static String getString(String str) {
        // Null or empty input returns null, as does input without "4403".
        if (!StringUtils.isEmpty(str)) {
            int indexOf = str.indexOf("4403");
            if (indexOf != -1) {
                // Characters are collected from the first "4403" onward and stop at the first one
                // StringUtils.isNumOrStr rejects. The marker itself is part of the result only if
                // that predicate accepts its digits. Example: if the predicate accepts letters and
                // digits but not '-', "ab4403CD-9" yields "4403CD".
                String substring = str.substring(indexOf);
                char[] charArray = substring.toCharArray();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < charArray.length; i++) {
                    if (StringUtils.isNumOrStr(charArray[i])) {
                        builder.append(charArray[i]);
                    } else {
                        break;
                    }// if
                }// for
                return builder.toString();
            } // indexOf
        } // isEmpty

        return null;
    }

    public static String getAddress(String str) {
        if (!StringUtils.isEmpty(str)) {
            int indexOf = str.indexOf("4403");
            if (indexOf != -1) {
                String substring = str.substring(indexOf);
                char[] charArray = substring.toCharArray();
                StringBuilder builder = new StringBuilder();
                // The first 25 characters from the start of "4403" are skipped, and collection
                // stops at the first '咨'. Example: 30 characters after the marker's start with no
                // '咨' give the last 5. Text shorter than 26 characters gives an empty string, not
                // null.
                for (int i = 25; i < charArray.length; i++) {

                    if (charArray[i] != '咨') {
                        builder.append(charArray[i]);
                    } else {
                        break;
                    }// if
                }// for
                return builder.toString();
            } // indexOf
        } // isEmpty

        return null;
    }

    /**
     * 更新loginInfo
     *
     * @param info
     */
    public static void updataLoginInfo(UserInfo info) {

        // Does nothing when either object is missing. Fields are paired by exact name among the
        // fields each class declares itself, so inherited fields are not copied.
        if (info != null && AnJianTongApplication.getLoginInfo() != null) {
            Field[] UserInfoFields = info.getClass().getDeclaredFields();

            LoginInfo mLoginInfo = AnJianTongApplication.getLoginInfo();
            Field[] LoginInfoFields = mLoginInfo.getClass().getDeclaredFields();

            for (int m = 0; m < UserInfoFields.length; m++) {
                for (int n = 0; n < LoginInfoFields.length; n++) {
                    if (UserInfoFields[m].getName().equals(LoginInfoFields[n].getName())) {
                        Object o = null;
                        // A field that can't be read or written, for example because it isn't
                        // accessible or the types differ, throws here. The exception is printed
                        // and that pair is skipped while the rest of the copy goes on.
                        try {
                            o = UserInfoFields[m].get(info);
                            LoginInfoFields[n].set(mLoginInfo, o);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 数据同步
     *
     * @param type
     */
    public static <T extends BaseInfo> void dataSynchronized(List<T> BindingList, String type) {

        // A null list or missing shared data leaves everything unchanged.
        if (BindingList == null) {
            return;
        }


        if (AnJianTongApplication.getmDataInfo() == null) {
            return;
        }


        MDataInfo mDataInfo = AnJianTongApplication.getmDataInfo();
        Field[] MDataInfoFields = mDataInfo.getClass().getDeclaredFields();

        for (int n = 0; n < MDataInfoFields.length; n++) {

            // type must be the exact name of an MDataInfo field, such as BindingAnnal, not a
            // module key such as HouseBuilding. With no matching field, nothing is copied, but the
            // object is still stored and setTag is still called.
            if (MDataInfoFields[n].getName().equals(type)) {

                try {
                    Object object = MDataInfoFields[n].get(mDataInfo);

                    // A null field gets a new list. An existing list is cleared and refilled in
                    // place, so code that already holds that list sees the new contents.
                    if (object == null) {

                        object = new ArrayList<T>();
                        MDataInfoFields[n].set(mDataInfo, object);

                    } else {
                        List<T> list = (List<T>) object;
                        list.clear();
                    }

                    List<T> object2 = (List<T>) object;
                    object2.addAll(BindingList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

        }

        // Stores the same, already changed object back through the application setter.
        AnJianTongApplication.setmDataInfo(mDataInfo);
        setTag(BindingList);
    }



    /**
     * 设置定位信息
     *
     * @param myLocationModel
     */
    public static void setMyLocation(MyLocationModel myLocationModel) {

        // The location ids and names are copied straight onto the current login object, and the
        // same object is then handed back to setLoginInfo. A login object must already exist.
        LoginInfo loginInfo = AnJianTongApplication.getLoginInfo();        //地址


        loginInfo.ProvinceId=myLocationModel.shengId;
        loginInfo.ProvinceName=myLocationModel.shengName;
        loginInfo.CityId=myLocationModel.shiId;
        loginInfo.CityName=myLocationModel.shiName;
        loginInfo.AreaId=myLocationModel.quId;
        loginInfo.AreaName=myLocationModel.quName;
        loginInfo.StreetId=myLocationModel.jieDaoId;
        loginInfo.StreetName=myLocationModel.jieDaoName;
        loginInfo.CommunityId=myLocationModel.sheQuId;
        loginInfo.CommunityName=myLocationModel.sheQuName;
        AnJianTongApplication.setLoginInfo(AnJianTongApplication.getLoginInfo());
    }


    /**
     * 删除数据
     *
     * @param mInfo
     */
    public static void  removeData(BaseInfo mInfo){
        // The branch is chosen by runtime type, and removal uses the model's equals. Types outside
        // the nine checked here leave the data unchanged.
        if(mInfo instanceof JianZhuInfo){
            AnJianTongApplication.getmDataInfo().BindingAnnal.remove(mInfo);
        }else if(mInfo instanceof LsInfo){
            AnJianTongApplication.getmDataInfo().TempBuilding.remove(mInfo);
        }else if(mInfo instanceof GyInfo){
            AnJianTongApplication.getmDataInfo().IndustrialBuildingAnnal.remove(mInfo);
        }else if(mInfo instanceof GgInfo){
            AnJianTongApplication.getmDataInfo().PublicBuilding.remove(mInfo);
        }else if(mInfo instanceof YbInfo){
            AnJianTongApplication.getmDataInfo().GeneralUnit.remove(mInfo);
        }else if(mInfo instanceof SxInfo){
            AnJianTongApplication.getmDataInfo().SmallPlacesAnnal.remove(mInfo);
        }else if(mInfo instanceof QyInfo){
            AnJianTongApplication.getmDataInfo().IndustrialEnterprise.remove(mInfo);
        }else if(mInfo instanceof GcInfo){
            AnJianTongApplication.getmDataInfo().PublicPlacesAnnal.remove(mInfo);
        }else if(mInfo instanceof CzInfo){
            AnJianTongApplication.getmDataInfo().RentingHouse.remove(mInfo);
        }
    }




    public static String getColorByIndex(int index){
        // Cycles through the three colours: index 4 gives 4 % 3 = 1, "#0874f0". Java's % keeps the
        // sign, so the index must be non-negative; -1 would give -1.
        index=index%3;
        return  colors[index];
    }

    public static String getNumByIndex(int index){
        // Index 2 gives "三". Anything outside 0 to 9 gives an empty string instead of throwing.
        if(index>=0&&index<nums.length){
            return  nums[index];
        }else{
            return "";
        }
    }

    /**
     * 返回LinkString
     * @param start
     * @param end
     * @param data
     * @return
     */
    public static SpannableString getLinkString(int start, int end, String data) {
        SpannableString spStr = new SpannableString(data);
        // start and end must satisfy 0 ≤ start ≤ end ≤ data length, or setSpan throws.
        // INCLUSIVE_EXCLUSIVE makes text inserted at start take the span, but not text inserted at
        // end.
        spStr.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * 返回colorString
     * @param start
     * @param end
     * @param data
     * @return
     */
    public static SpannableString getColorString(int start, int end, String data) {
        SpannableString spStr = new SpannableString(data);
        // Same span rules as getLinkString, with a fixed foreground colour.
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f72c2c")), start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * 返回colorString
     * @param start
     * @param end
     * @param data
     * @return
     */
    public static SpannableString getColorString(int start, int end, String data,String colorString) {
        SpannableString spStr = new SpannableString(data);
        // colorString must be a format Color.parseColor accepts, such as "#RRGGBB". Otherwise it
        // throws IllegalArgumentException.
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }
    /**
     * 返回colorString
     * @param start
     * @param end
     * @param data
     * @return
     */
    public static SpannableString getBlueColorString(int start, int end, String data) {
        SpannableString spStr = new SpannableString(data);
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#0873ee")), start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The bold span is EXCLUSIVE_EXCLUSIVE while the colour span is INCLUSIVE_EXCLUSIVE. Text
        // inserted at start therefore gets the colour but not the bold.
        spStr.setSpan(new StyleSpan(Typeface.BOLD), start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }


    /**
     * 返回colorString
     * @param start
     * @param end
     * @param data
     * @return
     */
    public static SpannableString getLinkAndColorString(int start, int end, String data) {
        SpannableString spStr = new SpannableString(data);
        // Colour and underline cover the same range, with the same flags as getColorString.
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f72c2c")), start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }


    /**
     * 返回LinkStringSpan
     * @param start
     * @param end
     * @param spStr
     * @return
     */
    public static SpannableString getLinkString(int start, int end, SpannableString spStr) {

        // Changes the passed object and returns that same object, so spans from earlier calls stay
        // on it.
        spStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f72c2c")), start,end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * 隐患整改告知书文字显示
     * @return
     */
    public static String getTongZhiString(String time){
        // time is inserted as given, with a space on each side, and is not formatted.
        return "以上隐患必须在 "+time+" 前整改完毕，否则将追究法律责任";
    }




    public static <T extends BaseInfo> void setTag(List<T> BindingList) {
    }


    public static  <T extends BaseInfo> Info getInfoByT(T mT){
        // The fields common to every record are copied first. The branch below then sets
        // ModuleType, Id and Name. Building types take BuildingId and BuildingName, room types
        // take RoomId and RoomName. Types outside the nine handled leave those three fields at
        // their defaults.
        Info  mInfo=new Info();
        mInfo.Lat=mT.Lat;
        mInfo.Long=mT.Long;
        mInfo.Address=mT.Address;
        mInfo.ManageName=mT.ManageName;
        mInfo.ManagePhone=mT.ManagePhone;
        mInfo.OwnerName=mT.OwnerName;
        mInfo.OwnerPhone=mT.OwnerPhone;
        mInfo.HeadPicture=mT.HeadPicture;


        if(mT instanceof JianZhuInfo){
            mInfo.ModuleType=ZHU_ZHAI_JIAN_ZHU;
            JianZhuInfo mData=(JianZhuInfo)mT;
            mInfo.Id=mData.BuildingId;
            mInfo.Name=mData.BuildingName;
        }else if(mT instanceof GgInfo){
            mInfo.ModuleType=GONG_GONG_JIAN_ZHU;
            GgInfo mData=(GgInfo)mT;
            mInfo.Id=mData.BuildingId;
            mInfo.Name=mData.BuildingName;
        }else if(mT instanceof GyInfo){
            mInfo.ModuleType=GONG_YE_JIAN_ZHU;
            GyInfo mData=(GyInfo)mT;
            mInfo.Id=mData.BuildingId;
            mInfo.Name=mData.BuildingName;
        }else if(mT instanceof LsInfo){
            mInfo.ModuleType=LIN_SHI_GOU_JIAN_WU;
            LsInfo mData=(LsInfo)mT;
            mInfo.Id=mData.BuildingId;
            mInfo.Name=mData.BuildingName;
        }else if(mT instanceof SxInfo){
            mInfo.ModuleType=SAN_XIAO_CHANG_SUO;
            SxInfo mData=(SxInfo)mT;
            mInfo.Id=mData.RoomId;
            mInfo.Name=mData.RoomName;
        }else if(mT instanceof YbInfo){
            mInfo.ModuleType=YI_BAN_DAN_WEI;
            YbInfo mData=(YbInfo)mT;
            mInfo.Id=mData.RoomId;
            mInfo.Name=mData.RoomName;
        }else if(mT instanceof QyInfo){
            mInfo.ModuleType=GONG_YE_QI_YE;
            QyInfo mData=(QyInfo)mT;
            mInfo.Id=mData.RoomId;
            mInfo.Name=mData.RoomName;
        }else if(mT instanceof GcInfo){
            mInfo.ModuleType=GONG_GONG_CHANG_SUO;
            GcInfo mData=(GcInfo)mT;
            mInfo.Id=mData.RoomId;
            mInfo.Name=mData.RoomName;
        }else if(mT instanceof CzInfo){
            mInfo.ModuleType=CHU_ZU_FANG;
            CzInfo mData=(CzInfo)mT;
            mInfo.Id=mData.RoomId;
            mInfo.Name=mData.RoomName;
        }

        return mInfo;
    }

    public static  boolean isBuilding(String ModuleType){
        // Empty or null is logged and gives false.
        if(TextUtils.isEmpty(ModuleType)){
            LogUtils.e("===ModuleType is null=====");
            return false;
        }

        // Only the four building keys give true. The five place keys and any unknown key give
        // false.
        if(ModuleType.equals(ZHU_ZHAI_JIAN_ZHU)){
            return  true;
        }else if(ModuleType.equals(GONG_GONG_JIAN_ZHU)){
            return  true;
        }else if(ModuleType.equals(GONG_YE_JIAN_ZHU)){
            return true;
        }else if(ModuleType.equals(LIN_SHI_GOU_JIAN_WU)){
            return true;
        }else if(ModuleType.equals(SAN_XIAO_CHANG_SUO)){
            return false;
        }else if(ModuleType.equals(GONG_GONG_CHANG_SUO)){
            return false;
        }else if(ModuleType.equals(GONG_YE_QI_YE)){
            return  false;
        }else if(ModuleType.equals(YI_BAN_DAN_WEI)) {
            return false;
        }else if(ModuleType.equals(CHU_ZU_FANG)){
            return false;
        }

        return false;
    }


    public static String  getTypeByClass(Object mT){
        // mT must be non-null because getClass is called on it for the log line.
        Type parameterType = ClassUtils.parameterType(mT);
        LogUtils.i("=============="+mT.getClass().getSimpleName());
        // Class.toString() 形如 "class 包名.类名"
        String typeName = parameterType.toString();
        // Matches the exact text of the returned Type. A moved or renamed model class, or a
        // parameterized type, matches nothing and gives an empty string.
        if(typeName.equals("class com.valratro.lib_public.model.JianZhuInfo")){
            return ZHU_ZHAI_JIAN_ZHU;
        }else if(typeName.equals("class com.valratro.lib_public.model.SxInfo")){
            return SAN_XIAO_CHANG_SUO;
        }else if(typeName.equals("class com.valratro.lib_public.model.YbInfo")){
            return YI_BAN_DAN_WEI;
        }else if(typeName.equals("class com.valratro.lib_public.model.LsInfo")){
            return LIN_SHI_GOU_JIAN_WU;
        }else if(typeName.equals("class com.valratro.lib_public.model.GyInfo")){
            return GONG_YE_JIAN_ZHU;
        }else if(typeName.equals("class com.valratro.lib_public.model.QyInfo")){
            return GONG_YE_QI_YE;
        }else if(typeName.equals("class com.valratro.lib_public.model.GgInfo")){
            return GONG_GONG_JIAN_ZHU;
        }else if(typeName.equals("class com.valratro.lib_public.model.GcInfo")){
            return GONG_GONG_CHANG_SUO;
        }else if(typeName.equals("class com.valratro.lib_public.model.CzInfo")){
            return CHU_ZU_FANG;
        }

        return  "";
    }

    public static String  getTypeNameByType(String type){
        String str="";
        if(TextUtils.isEmpty(type)){
            return str;
        }
        // Maps a module key to its label. An empty, null or unknown key gives an empty string.
        // CHU_ZU_FANG is labelled "居住房".
        if(type.equals(ZHU_ZHAI_JIAN_ZHU)){
            return "住宅建筑";
        }else if(type.equals(SAN_XIAO_CHANG_SUO)){
            return "三小场所";
        }else if(type.equals(YI_BAN_DAN_WEI)){
            return "一般单位";
        }else if(type.equals(LIN_SHI_GOU_JIAN_WU)){
            return "临时构建物";
        }else if(type.equals(GONG_YE_QI_YE)){
            return "工业企业";
        }else if(type.equals(GONG_YE_JIAN_ZHU)){
            return "工业建筑";
        }else if(type.equals(GONG_GONG_JIAN_ZHU)){
            return "公共建筑";
        }else if(type.equals(GONG_GONG_CHANG_SUO)){
            return "公共场所";
        }else if(type.equals(CHU_ZU_FANG)){
            return "居住房";
        }
        return str;
    }



    public static void setLevel(MsgView mLevel, String level){
        // Empty or null hides the view with GONE, so it takes no layout space.
        if(!TextUtils.isEmpty(level)){
            mLevel.setVisibility(View.VISIBLE);
            mLevel.setText(level);

            // A, B and C each get their own colour. Any other non-empty text, lower-case "a"
            // included, gets the fourth colour.
            if("A".equals(level)){
                mLevel.setBackgroundColor(Color.parseColor("#01B80E"));
            }else if("B".equals(level)){
                mLevel.setBackgroundColor(Color.parseColor("#eded00"));
            }else if("C".equals(level)){
                mLevel.setBackgroundColor(Color.parseColor("#ffa500"));
            }else{
                mLevel.setBackgroundColor(Color.parseColor("#ff5645"));
            }

        }else{
            mLevel.setVisibility(View.GONE);
        }


    }

    /**
     * copy 档案
     *
     * @param
     * @param mContent
     */
    public static void copyArchives(Info mInfo, Context mContent) {
        // The payload carries only the type marker, the record Id and the ModuleType, serialized
        // to JSON. Scanning the code recovers these three values.
        ErWeiMaModel mErWeiMaModel = new ErWeiMaModel();
        mErWeiMaModel.t = COPY_ARCHIVES;
        // D is an inner class, so it needs an enclosing instance. A separate ErWeiMaModel is
        // created just for that.
        mErWeiMaModel.d = new ErWeiMaModel().new D();
        mErWeiMaModel.d.i = mInfo.Id;
        mErWeiMaModel.d.m = mInfo.ModuleType;

        String content = GsonUtils.toJson(mErWeiMaModel);
        // The JSON is drawn into a bitmap at size 200, which EncodingUtils takes as the image
        // dimension.
        Bitmap logBitmap = EncodingUtils.createCode(content, 200);
        File imageFilePath = FileUtil.createImageFilePath();
        String imageFilePathName = imageFilePath.getAbsolutePath();
        // The image is written at quality 100 before the dialog gets its path, so the file exists
        // when the dialog reads it.
        ImageCompressUtil.compress(logBitmap, imageFilePathName, 100);
        new DialogUtils().showDialog(mContent, imageFilePathName, mInfo.Name, mInfo.Address);

    }


    /**
     * 调用拨打电话
     *
     * @param activity
     */
    public static void callPhone(Activity activity, final String phoneNum) {
        ((BaseActivity) activity).showPopup("获取拨打、访问电话权限说明", "为方便用户在使用中遇到问题，通过电话联系平台人员，请您允许小安检获取拨打、访问权限");

        // The explanation popup is shown before the permission request and hidden again in
        // onDismiss. activity must be a BaseActivity, because it is cast for both calls.
        XPermission.with(activity).permissions(Permission.PHONE).request(new PermissionListener() {
            // ACTION_DIAL only opens the dialer with the number filled in. It doesn't place the
            // call, and the number is used as given.
            @Override
            public void onSucceed() {
                //电话权限获取成功
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                activity.startActivity(intent);
            }

            // Called when the request flow closes, so the explanation popup is hidden whatever the
            // result.
            @Override
            public void onDismiss() {
                ((BaseActivity) activity).DismissPopup();
            }
        });
    }

    /**
     * 检查支付宝是否安装
     *
     * @param context
     * @return
     */
    public static boolean checkAliPayInstalled(Context context) {
        // Builds a view intent for the app's custom URI scheme and asks the package manager for a
        // matching activity. A non-null component means some installed app claims the scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 检查是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks every installed package and returns true on the first exact match of the package
        // name. A null list or no match gives false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
