/*
 * Collects the relative paths of every server endpoint the app calls as compile-time String
 * constants, so that they can appear inside the @POST annotations in APIService, which accept only
 * constant expressions. APIService references each of the 54 constants here exactly once, so a
 * path value decides the URL of one interface method and nothing else. The paths fall under three
 * controllers: IndustrialBuildingApi for most operations, BasisApi for one check, and
 * ArchivesPrintApi for the archive printing calls.
 */
package com.lantevo.gongyejianzhu.net;

/**
 * Holds only static final String constants, so the compiler inlines their values into the classes
 * that read them. After a path is edited, APIService must be recompiled with it, which a normal
 * full build does.
 */
public class API {
    /**
     * Every path begins with a slash, and Retrofit resolves such a path against the host of its
     * base URL, dropping any path segments that base URL carries. A prefix placed in the base URL
     * is therefore lost, and any shared prefix has to be written into these strings.
     */
    public static final String building_info_by_id = "/WebApi/IndustrialBuildingApi/GetBuildingHomeInfo";
    public static final String get_jian_cha_by_id =  "/WebApi/IndustrialBuildingApi/GetNewExamineInfo";
    public static final String get_zi_bao_by_id = "/WebApi/IndustrialBuildingApi/GetSelfExamineInfo";
    public static final String ren_zheng_info = "/WebApi/IndustrialBuildingApi/ApplyCertification";
    public static final String get_unrectified_dangers = "/WebApi/IndustrialBuildingApi/GetUnrectifiedDangers"; //获取需整改隐患
    public static final String get_user_home_info = "/WebApi/IndustrialBuildingApi/GetUserHomeInfo";
    public static final String get_tong_ji_info = "/WebApi/IndustrialBuildingApi/GetStatistics";
    public static final String get_self_examine_page = "/WebApi/IndustrialBuildingApi/GetSelfExaminePage"; // 自查记录列表
    public static final String post_jian_cha_yi_chang = "/WebApi/IndustrialBuildingApi/AddExamineDangerList";// 日常检查,自查,上传检查异常
    public static final String get_user_rectify_info = "/WebApi/IndustrialBuildingApi/GetUserRectifyInfo";// 获取用户需整改信息
    public static final String get_danger_rectify_list  = "/WebApi/IndustrialBuildingApi/GetDangerRectifyList"; // 获取隐患整改列表 （自查）使用
    public static final String get_new_jian_cha = "/WebApi/IndustrialBuildingApi/GetExamineDangers"; // 获取未整改隐患,日常检查使用
    public static final String get_xiao_fang_she_bei = "/WebApi/IndustrialBuildingApi/GetDeviceList";
    public static final String get_xiao_fang_she_si = "/WebApi/IndustrialBuildingApi/GetDeviceInfo";
    /**
     * One endpoint covers both creating and changing a device record, so APIService has a single
     * method for it (updateXiaoFangSheSi) rather than separate add and update calls.
     */
    public static final String update_xiao_fang_she_shi = "/WebApi/IndustrialBuildingApi/UpdateDevice";// 添加、修改消防设施 根据id 判断
    public static final String add_xiao_fang_xie_yi = "/WebApi/IndustrialBuildingApi/AddFireSafety"; // 添加、修改 消防协议根据id 判断
    public static final String get_fang_huo_gong_yue_list = "/WebApi/IndustrialBuildingApi/GetTreatyList"; //防火公约列表
    public static final String add_fang_huo_gong_yue = "/WebApi/IndustrialBuildingApi/UpTreaty"; // 新建或修改防火公约   根据id 判断
    public static final String get_fang_huo_gong_yue_detail = "/WebApi/IndustrialBuildingApi/GetTreatyInfo"; // 查看防火公约
    public static final String get_an_quan_cheng_nuo_list = "/WebApi/IndustrialBuildingApi/GetDutyList"; // 安全承诺 负责人/法人数list
    public static final String get_an_quan_cheng_nuo_detail = "/WebApi/IndustrialBuildingApi/GetDutyInfo"; // 某负责人/法人信息
    public static final String add_an_quan_cheng_nuo = "/WebApi/IndustrialBuildingApi/UpDuty"; // 修改或新建 页面提交
    public static final String get_amin_info_list = "/WebApi/IndustrialBuildingApi/GetKeeperList"; // 管理员list
    public static final String delete_amin_info = "/WebApi/IndustrialBuildingApi/DelKeeper"; // 删除管理员
    public static final String add_amin_info = "/WebApi/IndustrialBuildingApi/AddKeeper"; // 添加管理员
    public static final String edit_amin_name = "/WebApi/IndustrialBuildingApi/UpdateKeeper"; // 修改管理员姓名
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/IndustrialBuildingApi/GetSafetyInfo"; // 制度信息
    public static final String get_an_quan_zhi_du = "/WebApi/IndustrialBuildingApi/GetSafetyList"; // 制度列表
    public static final String add_an_quan_zhi_du = "/WebApi/IndustrialBuildingApi/UpSafety"; // 新建修改制度 根据id 判断新建或修改
    public static final String get_ying_ji_cuo_shi = "/WebApi/IndustrialBuildingApi/GetEmergencyInfo"; // 处置措施
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/IndustrialBuildingApi/GetEmergencyList"; // 处置措施列表
    public static final String add_ying_ji_cuo_shi = "/WebApi/IndustrialBuildingApi/UpEmergency"; // 新增修改处置措施
    public static final String get_xiao_fang_pei_xun = "/WebApi/IndustrialBuildingApi/GetTrainPage"; // 消防培训列表
    public static final String add_xiao_fang_pei_xun = "/WebApi/IndustrialBuildingApi/AddTrain"; // 新建修改消防培训
    public static final String get_jian_guan = "/WebApi/IndustrialBuildingApi/GetDocumentPage"; // 监管文书列表
    public static final String add_jian_guan = "/WebApi/IndustrialBuildingApi/AddDocument"; // 添加修正文书
    public static final String jian_guan_zheng_gai = "/WebApi/IndustrialBuildingApi/RectifyDocument"; // 提交签名 监管文书整改
    public static final String get_jian_cha_list  = "/WebApi/IndustrialBuildingApi/GetExaminePage";// 获取日常检查列表
    public static final String get_jian_zhu_info = "/WebApi/IndustrialBuildingApi/GetBuildingInfo";// 获得基本信息
    public static final String upload_zheng_gai = "/WebApi/IndustrialBuildingApi/AddReformNotice";// 上传整改图片以及文字
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/IndustrialBuildingApi/AddExamineSignature"; // 整改通知签名
    public static final String new_add_jian_zhu = "/WebApi/IndustrialBuildingApi/AddBuildingInfo"; // 新增建筑
    public static final String update_jian_zhu_info = "/WebApi/IndustrialBuildingApi/UpdateBuildingInfo"; // 更新建筑
    public static final String get_user_binding = "/WebApi/IndustrialBuildingApi/GetUserBinding"; // 获取绑定用户
    /**
     * The only path under BasisApi rather than IndustrialBuildingApi, so a change to the
     * IndustrialBuildingApi prefix does not apply here.
     */
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo"; // 输入建筑 自动判断是否绑定
    public static final String get_user_create_list = "/WebApi/IndustrialBuildingApi/GetUserCreateBinding";// 查看已加入列表
    /**
     * This constant and the six after it are the ArchivesPrintApi group, and they back the seven
     * getDangAn methods in APIService.
     */
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintIndustrialBuildingInfo";// 基本信息档案
    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintIndustrialFireSafety"; // 协议书档案
    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintIndustrialExamine";// 检查打印
    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintIndustrialDocument";// 监管文书
    public static final String dang_an_pei_xun_ji_lu = "/WebApi/ArchivesPrintApi/PrintIndustrialTrain";// 培训
    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintIndustrialDevice"; // 消防设施
    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintIndustrialEmergency"; // 应急
    /**
     * Named in upper case unlike its neighbours, but used the same way: it backs
     * getXiaoFangXieYiShuList, the first method of APIService.
     */
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/IndustrialBuildingApi/GetFireSafety"; // 消防协议list

}
