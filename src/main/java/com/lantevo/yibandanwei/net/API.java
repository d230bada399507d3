/*
 * Holds the server endpoint paths as string constants, one per remote operation. They cover room
 * and place info, keeper management, inspections, self-checks and rectification, pledges,
 * emergency measures, fire-safety agreements, devices, training and supervision documents. Archive
 * print data sits under /WebApi/ArchivesPrintApi/. The paths are static final literals because
 * APIService uses them as @POST annotation values, which Java accepts only as compile-time
 * constants. Java inlines such constants into every class that uses them, so changing one means
 * recompiling those classes.
 */
package com.lantevo.yibandanwei.net;

/**
 * Each path starts with a slash, so Retrofit resolves it against the host of its base URL and
 * drops any path the base URL carries. get_xiao_fang_xie_yi and GET_XIAO_FANG_XIE_YI hold the same
 * path. APIService reads only the lowercase one, for both the agreement list and detail methods,
 * so editing the uppercase constant alone changes no request. Constant names do not always match
 * the server action, for example get_jian_zhu_info maps to GetRoomInfo, so match by the path
 * value.
 */
public class API {
    /**
     * 通过ID获取场所首页信息
     */
    public static final String Room_info_by_id = "/WebApi/GeneralUnitApi/GetRoomHomeInfo";
    /**
     * 申请认证
     */
    public static final String ren_zheng_info = "/WebApi/GeneralUnitApi/ApplyCertification";
    /**
     * 检查门牌号是否唯一
     */
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";
    /**
     * 获取管理员信息列表
     */
    public static final String get_amin_info_list = "/WebApi/GeneralUnitApi/GetKeeperList";
    /**
     * 添加管理员
     */
    public static final String add_amin_info = "/WebApi/GeneralUnitApi/AddKeeper";
    /**
     * 删除管理员
     */
    public static final String delete_amin_info = "/WebApi/GeneralUnitApi/DelKeeper";
    /**
     * 编辑管理员
     */
    public static final String edit_amin_name = "/WebApi/GeneralUnitApi/UpdateKeeper";

    /**
     * 获取用户绑定的场所列表
     */
    public static final String get_user_binding = "/WebApi/GeneralUnitApi/GetUserBinding";

    /**
     * 获取用户创建的场所列表
     */
    public static final String get_user_create_list = "/WebApi/GeneralUnitApi/GetUserCreateBinding";

    /**
     * 新增场所信息
     */
    public static final String new_add_jian_zhu = "/WebApi/GeneralUnitApi/AddRoomInfo";
    /**
     * 检查记录
     */
    public static final String get_jian_cha_list = "/WebApi/GeneralUnitApi/GetExaminePage";
    /**
     * 获取检查隐患项
     */
    public static final String get_new_jian_cha = "/WebApi/GeneralUnitApi/GetExamineDangers";
    /**
     * 获取统计信息
     */
    public static final String get_tong_ji_info = "/WebApi/GeneralUnitApi/GetStatistics";

    /**
     * 添加检查异常
     */
    public static final String post_jian_cha_yi_chang = "/WebApi/GeneralUnitApi/AddExamineDangerList";

    /**
     * 安全承诺书列表
     */
    public static final String get_an_quan_cheng_nuo_list = "/WebApi/GeneralUnitApi/GetPledgeList";
    /**
     * 新建安全承诺书
     */
    public static final String add_an_quan_cheng_nuo = "/WebApi/GeneralUnitApi/UpPledge";
    /**
     * 安全承诺书详情
     */
    public static final String get_an_quan_cheng_nuo_detail = "/WebApi/GeneralUnitApi/GetPledgeInfo";
    /**
     * 应急措施列表
     */
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/GeneralUnitApi/GetEmergencyList";
    /**
     * 应急措施详情
     */
    public static final String get_ying_ji_cuo_shi = "/WebApi/GeneralUnitApi/GetEmergencyInfo";
    /**
     * 新建应急措施
     */
    public static final String add_ying_ji_cuo_shi = "/WebApi/GeneralUnitApi/UpEmergency";

    /**
     * 新建消防协议书
     */
    public static final String add_xiao_fang_xie_yi = "/WebApi/GeneralUnitApi/AddFireSafety";
    /**
     * 消防协议书
     */
    public static final String get_xiao_fang_xie_yi = "/WebApi/GeneralUnitApi/GetFireSafety";
    /**
     * 消防协议书
     */
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/GeneralUnitApi/GetFireSafety";
    /**
     * 通过ID获取检查记录
     */
    public static final String get_jian_cha_by_id = "/WebApi/GeneralUnitApi/GetNewExamineInfo";
    /**
     * 添加检查签名
     */
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/GeneralUnitApi/AddExamineSignature";
    /**
     * 获取场所信息
     */
    public static final String get_jian_zhu_info = "/WebApi/GeneralUnitApi/GetRoomInfo";
    /**
     * 更新场所信息
     */
    public static final String update_jian_zhu_info = "/WebApi/GeneralUnitApi/UpdateRoomInfo";
    /**
     * 获取自查列表
     */
   public static final String get_self_examine_page = "/WebApi/GeneralUnitApi/GetSelfExaminePage";

    /**
     * 整改列表
     */
   public static final String get_danger_rectify_list = "/WebApi/GeneralUnitApi/GetDangerRectifyList";

    /**
     * 获取用户场所信息
     */
   public static final String get_user_home_info = "/WebApi/GeneralUnitApi/GetUserHomeInfo";

    /**
     * 获取用户整改信息
     */
   public static final String get_user_rectify_info = "/WebApi/GeneralUnitApi/GetUserRectifyInfo";
    /**
     * 通过ID获取自查信息
     */
   public static final String get_zi_bao_by_id = "/WebApi/GeneralUnitApi/GetSelfExamineInfo";
    /**
     * 消防设施列表
     */
    public static final String get_xiao_fang_she_bei  = "/WebApi/GeneralUnitApi/GetDeviceList";

    /**
     * 消防设施详情
     */
    public static final String get_xiao_fang_she_si = "/WebApi/GeneralUnitApi/GetDeviceInfo";
    /**
     * 更新消防设施
     */
    public static final String update_xiao_fang_she_shi = "/WebApi/GeneralUnitApi/UpdateDevice";

    /**
     * 消防培训记录列表
     */
    public static final String get_xiao_fang_pei_xun = "/WebApi/GeneralUnitApi/GetTrainPage";
    /**
     * 消防培训记录新建
     */
    public static final String add_xiao_fang_pei_xun = "/WebApi/GeneralUnitApi/AddTrain";

    /**
     * 监管记录列表
     */
    public static final String get_jian_guan = "/WebApi/GeneralUnitApi/GetDocumentPage";
    /**
     * 新建监管记录
     */
    public static final String add_jian_guan = "/WebApi/GeneralUnitApi/AddDocument";
    /**
     * 监管检查整改
     */
    public static final String jian_guan_zheng_gai = "/WebApi/GeneralUnitApi/RectifyDocument";

    /**
     * 未整改隐患
     */
    public static final String get_unrectified_dangers = "/WebApi/GeneralUnitApi/GetUnrectifiedDangers";

    /**
     * 上传整改通知
     */
    public static final String upload_zheng_gai = "/WebApi/GeneralUnitApi/AddReformNotice";

    /**
     * 单位档案基本信息
     */
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintGeneralUnitInfo";

    /**
     * 消防协议书
     */
    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintGeneralUnitFireSafety";

    /**
     * 应急措施
     */
    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintGeneralUnitEmergency";

    /**
     * 消防设施
     */
    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintGeneralUnitDevice";
    /**
     * 检查记录
     */
    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintGeneralUnitExamine";
    /**
     * 监管记录
     */
    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintGeneralUnitDocument";
}
