/*
 * Holds ARouter route prefixes and page names, and turns scanned QR data or an Info into
 * navigation. toPageByCode dispatches on the scanned type t. For building details, it expands the
 * short module code into a ModuleType name and hands it to toDetailByInfo. toDetailByInfo builds
 * the module-specific model and opens that module's floor-detail route. toCopyArchives fetches
 * building or room data and shows it in a copy dialog.
 */
package com.valratro.lib_public.utils;

import alan.presenter.QuickObserver;
import alan.utils.TSUtil;

import android.app.Activity;
import android.text.TextUtils;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.BuildingInfo;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.ErWeiMaModel;
import com.valratro.lib_public.model.GcInfo;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RoomInfo;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.net.AppPresenter;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteUrl {
    /**
     * Module prefixes end in a slash, so a page name appends directly: ZHU_ZHAI plus "floordetail"
     * gives "/zhuzhai/zhuzhai/floordetail".
     */
    public static final String APP = "/app/app/";
    public static final String PUBLIC_MODEL = "/lib_public/public/";
    public static final String OTHER_VIDEO_MODULE = "/video/video/";
    public static final String GONG_GONG_JIAN_ZHU = "/gonggongjianzhu/gonggongjianzhu/";
    public static final String XIAO_SAN_GONG_CHENG = "/xiaosan/xiaosangongcheng/";
    public static final String GONG_GONG_CHANG_SUO = "/gonggongchangsuo/gonggongchangsuo/";
    public static final String YI_BAN_DAN_WEI = "/yibandanwei/yibandanwei/";
    public static final String LIN_SHI_GOU_JIAN_WU = "/linshigoujianwu/linshigoujianwu/";
    public static final String XIAO_FANG_AN_QUAN = "/jiancha/xiaofanganquan/";
    public static final String ZHU_ZHAI = "/zhuzhai/zhuzhai/";
    public static final String SAN_XIAO = "/sanxiao/sanxiao/";
    public static final String GONG_YE_JIAN_ZHU = "/gongyejianzhu/gongyejianzhu/";
    public static final String GONG_YE_QI_YE = "/gongyeqiye/gongyeqiye/";
    public static final String CHU_ZU_FANG = "/chuzufang/chuzufang/";
    public static final String ZHI_SHI_TI_KU = "/lib_zhishitiku/zhishitiku/";

    /**
     * These two routes share the "/lib_equipment/" group and differ only in the last segment.
     */
    public static final String equipment_install = "/lib_equipment/equipment_install/";
    public static final String equipment_user_data = "/lib_equipment/equipment_user_data/";


    /**
     * The lower-case constants are page names without a slash, meant to follow one of the prefixes
     * above.
     */
    public static final String map = "map";

    public static final String jiao_dian_guan_cha_list = "jiaodianguanchalist";
    public static final String zu_zi_list = "zuzilist";

    public static final String introductory_video = "introductoryvideo";
    public static final String createFloor = "createFloor";
    public static final String list_floor_datail = "listFloorDetail";

    public static final String web_view_message = "webviewmessage";


    public static final String type_explain = "typeExplain";

    //管理
    public static final String manage = "manage";


    public static final String login = "login";
    public static final String floorDetail = "floordetail";


    public static final String all_list = "all_list";
    public static final String admin_list = "adminlist";
    public static final String video_list = "videolist";
    public static final String webView = "webview";

    public static final String setting_transfer = "settingtransfer";
    public static final String jian_cha_ji_lu = "jianchajilu";
    public static final String check_yin_huan_list = "checkyinhuanlist";
    public static final String ren_zheng_info = "renzhenginfo";


    public static final String yin_huan_shang_bao = "yinhuanshangbao";
    public static final String yin_huan_zheng_gai = "yinhuanzhenggai";
    public static final String an_quan_chan_pin_list = "anquanchanpinlist";
    public static final String an_quan_ren_cai_list = "anquanrencailist";
    public static final String fa_gui_list = "faguilist";// 法规 list
    public static final String you_hui_lian_meng = "youhuilianmeng";// 优惠联盟
    public static final String shang_cheng_list = "shangchenglist";// 商城
    public static final String huo_dong_list = "huodonglist";// 活动 list
    public static final String chou_jiang = "luckdraw";// 抽奖
    public static final String tou_su_yin_huan_list = "tousuyinhuanlist"; //投诉隐患举报

    public static final String TI_KU = "zhishitiku";// 知识题库
    public static final String AN_QUAN_DA_KA = "anquandaka";// 安全大咖


    /**
     * Its value differs from chou_jiang, so the two are distinct page names.
     */
    public static final String chou_jiang_new = "choujiang";


    /**
     * A null model or an empty t returns silently, without a toast.
     */
    public static void toPageByCode(Activity context, ErWeiMaModel erWeiMaModel) {
        if (erWeiMaModel == null || TextUtils.isEmpty(erWeiMaModel.t))
            return;
        // For type "s", d carries an id i and a short module code m. The switch expands each
        // recognised code into the ModuleType name that toDetailByInfo checks. All nine codes have
        // a matching branch there, for example "rh" becomes "RentingHouse".
        if ("s".equals(erWeiMaModel.t)) {//表示建筑的详情页面
            if (erWeiMaModel.d != null) {
                erWeiMaModel.info = new Info();
                erWeiMaModel.info.Id = erWeiMaModel.d.i;
                switch (erWeiMaModel.d.m) {
                    case "hb":
                        erWeiMaModel.info.ModuleType = "HouseBuilding";
                        break;
                    case "ib":
                        erWeiMaModel.info.ModuleType = "IndustrialBuilding";
                        break;
                    case "pb":
                        erWeiMaModel.info.ModuleType = "PublicBuilding";
                        break;
                    case "pp":
                        erWeiMaModel.info.ModuleType = "PublicPlace";
                        break;
                    case "ie":
                        erWeiMaModel.info.ModuleType = "IndustrialEnterprise";
                        break;
                    case "rh":
                        erWeiMaModel.info.ModuleType = "RentingHouse";
                        break;
                    case "gu":
                        erWeiMaModel.info.ModuleType = "GeneralUnit";
                        break;
                    case "tb":
                        erWeiMaModel.info.ModuleType = "TempBuilding";
                        break;
                    case "sp":
                        erWeiMaModel.info.ModuleType = "SmallPlaces";
                        break;
                }

            }
            // When d is null, info is whatever the model already carried, and only a null info
            // shows the unsupported toast. An unrecognised code leaves ModuleType unset by the
            // switch, and toDetailByInfo decides. Example: d.m "rh", d.i 42 opens
            // "/chuzufang/chuzufang/floordetail" with a CzInfo whose RoomId is 42.
            if (erWeiMaModel.info != null) {
                toDetailByInfo(erWeiMaModel.info);
            } else {
                TSUtil.show("暂不支持该类型二维码的识别");
            }

        } else if ("y".equals(erWeiMaModel.t)) {//表示组织详情
            // AnJianTongApplication.getLoginInfo() must return a logged-in value here, because
            // zuZiModel is read from it directly.
            ARouter.getInstance().build(PUBLIC_MODEL + "zuzilist")
                    .withSerializable("ZuZiModel", AnJianTongApplication.getLoginInfo().zuZiModel)
                    .withSerializable("ErWeiMaModel", erWeiMaModel)
                    .navigation();
        } else if ("c_a".equals(erWeiMaModel.t)) {//表示复制房间或建筑
            // Type "c_a" shows the same toast as an unknown type; this method does not call
            // toCopyArchives.
            TSUtil.show("暂不支持该类型二维码的识别");
        } else {
            TSUtil.show("暂不支持该类型二维码的识别");
        }
    }

    /**
     * erWeiMaModel and its d must be non-null. AnJianTong.isBuilding on the short code selects the
     * building endpoint or the room endpoint. Both responses are copied into the same Info fields
     * and passed to DialogUtils.showCopyInfo. The dialog runs later, in the observer's onResponse.
     */
    public static void toCopyArchives(Activity context, ErWeiMaModel erWeiMaModel) {
        boolean isBuilding = AnJianTong.isBuilding(erWeiMaModel.d.m);
        if (isBuilding) {
            new AppPresenter().getBuildingInfoById(erWeiMaModel.d.i, erWeiMaModel.d.m, new QuickObserver<BuildingInfo>(context) {
                @Override
                public void onResponse(BuildingInfo buildingInfo) {
                    Info info = new Info();
                    info.Id = buildingInfo.BuildingId;
                    // Unlike toPageByCode, ModuleType here keeps the raw short code from the scan,
                    // not the expanded name.
                    info.ModuleType = erWeiMaModel.d.m;
                    info.Name = buildingInfo.BuildingName;
                    info.OwnerName = buildingInfo.OwnerName;
                    info.OwnerPhone = buildingInfo.OwnerPhone;
                    info.Address = buildingInfo.Address;
                    info.FilePath = buildingInfo.FilePath;
                    info.ProvinceName = buildingInfo.ProvinceName;
                    info.CityName = buildingInfo.CityName;
                    info.AreaName = buildingInfo.AreaName;
                    info.StreetName = buildingInfo.StreetName;
                    info.CommunityName = buildingInfo.CommunityName;
                    new DialogUtils().showCopyInfo(context, info);
                }
            });
        } else {
            new AppPresenter().getRoomInfoById(erWeiMaModel.d.i, erWeiMaModel.d.m, new QuickObserver<RoomInfo>(context) {
                @Override
                public void onResponse(RoomInfo roomInfo) {
                    Info info = new Info();
                    // The room branch takes Id from RoomId where the building branch uses
                    // BuildingId; ISAdmin is not set in either branch.
                    info.Id = roomInfo.RoomId;
                    info.ModuleType = erWeiMaModel.d.m;
                    info.Name = roomInfo.RoomName;
                    info.OwnerName = roomInfo.OwnerName;
                    info.OwnerPhone = roomInfo.OwnerPhone;
                    info.Address = roomInfo.Address;
                    info.FilePath = roomInfo.FilePath;
                    info.ProvinceName = roomInfo.ProvinceName;
                    info.CityName = roomInfo.CityName;
                    info.AreaName = roomInfo.AreaName;
                    info.StreetName = roomInfo.StreetName;
                    info.CommunityName = roomInfo.CommunityName;
                    new DialogUtils().showCopyInfo(context, info);
                }
            });
        }
    }

    /**
     * info must be non-null; comparing against the constant lets a null ModuleType fall through to
     * the toast. Each branch copies Id and ISAdmin into one module model and passes it under a key
     * equal to that class's simple name.
     */
    public static void toDetailByInfo(Info info) {
        if ("HouseBuilding".equals(info.ModuleType)) {
            JianZhuInfo jianZhuInfo = new JianZhuInfo();
            // The building kinds are HouseBuilding, IndustrialBuilding, PublicBuilding and
            // TempBuilding. They put the id into BuildingId.
            jianZhuInfo.BuildingId = info.Id;
            jianZhuInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(ZHU_ZHAI + "floordetail")
                    .withSerializable("JianZhuInfo", jianZhuInfo)
                    .navigation();
        } else if ("SmallPlaces".equals(info.ModuleType)) {
            SxInfo sxInfo = new SxInfo();
            // The place or unit kinds are SmallPlaces, PublicPlace, IndustrialEnterprise,
            // RentingHouse and GeneralUnit. They put the id into RoomId.
            sxInfo.RoomId = info.Id;
            sxInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(SAN_XIAO + "floordetail")
                    .withSerializable("SxInfo", sxInfo)
                    .navigation();
        } else if ("IndustrialBuilding".equals(info.ModuleType)) {
            GyInfo gyInfo = new GyInfo();
            gyInfo.BuildingId = info.Id;
            gyInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(GONG_YE_JIAN_ZHU + "floordetail")
                    .withSerializable("GyInfo", gyInfo)
                    .navigation();

        } else if ("PublicBuilding".equals(info.ModuleType)) {
            GgInfo ggInfo = new GgInfo();
            ggInfo.BuildingId = info.Id;
            ggInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(GONG_GONG_JIAN_ZHU + "floordetail")
                    .withSerializable("GgInfo", ggInfo)
                    .navigation();


        } else if ("PublicPlace".equals(info.ModuleType)) {
            GcInfo gcInfo = new GcInfo();
            gcInfo.RoomId = info.Id;
            gcInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(GONG_GONG_CHANG_SUO + "floordetail")
                    .withSerializable("GcInfo", gcInfo)
                    .navigation();
        } else if ("IndustrialEnterprise".equals(info.ModuleType)) {
            QyInfo qyInfo = new QyInfo();
            qyInfo.RoomId = info.Id;
            qyInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(GONG_YE_QI_YE + "floordetail")
                    .withSerializable("QyInfo", qyInfo)
                    .navigation();
        } else if ("RentingHouse".equals(info.ModuleType)) {
            CzInfo czInfo = new CzInfo();
            czInfo.RoomId = info.Id;
            czInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(CHU_ZU_FANG + "floordetail")
                    .withSerializable("CzInfo", czInfo)
                    .navigation();
        } else if ("GeneralUnit".equals(info.ModuleType)) {
            YbInfo ybInfo = new YbInfo();
            ybInfo.RoomId = info.Id;
            ybInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(YI_BAN_DAN_WEI + "floordetail")
                    .withSerializable("YbInfo", ybInfo)
                    .navigation();
        } else if ("TempBuilding".equals(info.ModuleType)) {
            LsInfo lsInfo = new LsInfo();
            lsInfo.BuildingId = info.Id;
            lsInfo.ISAdmin = info.ISAdmin;
            ARouter.getInstance().build(LIN_SHI_GOU_JIAN_WU + "floordetail")
                    .withSerializable("LsInfo", lsInfo)
                    .navigation();
        } else {
            // This branch covers any ModuleType not listed above, including the short codes that
            // toCopyArchives stores.
            TSUtil.show("当前类型不支持跳转");
        }
    }
}
