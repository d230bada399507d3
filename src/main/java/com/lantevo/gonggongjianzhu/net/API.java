/*
 * Holds the relative server paths for the public-building feature as string constants, grouped by
 * screen. The groups cover building info, home-page statistics and inspections, self-checks, fire
 * devices, liaison keepers, supervision filings, duty letters, safety rules, fire pacts, emergency
 * measures, fire-safety agreements, rectification notices and archive printing. Every path starts
 * with /WebApi/: one goes to BasisApi, the printing ones go to ArchivesPrintApi, and the rest go
 * to PublicBuildingApi. The paths carry no scheme or host, so the code that issues requests must
 * add a base address in front.
 */
package com.lantevo.gonggongjianzhu.net;

/**
 * These static final String fields with literal values are compile-time constants, which Java
 * copies into every class that refers to them, so changing a path means rebuilding those classes
 * too. Duty letters, safety rules, fire pacts and emergency measures each have a list path, a
 * detail path and an Up path used for adding. The agreement pair uses AddFireSafety to create a
 * record and GetFireSafety to read one. The class declares no methods and serves only as a
 * namespace.
 */
public class API {
    //基本信息----> 修改建筑
    public static final String update_jian_zhu_info = "/WebApi/PublicBuildingApi/UpdateBuildingInfo";
    //基本信息----> 获取建筑信息
    public static final String get_jian_zhu_info = "/WebApi/PublicBuildingApi/GetBuildingInfo";
    //基本信息----> 添加建筑
    public static final String new_add_jian_zhu = "/WebApi/PublicBuildingApi/AddBuildingInfo";
    //基本信息----> 用户可管理建筑列表
    public static final String get_user_create_list = "/WebApi/PublicBuildingApi/GetUserCreateBinding";
    // 首页----->首页获取用户已绑定建筑列表
    public static final String get_user_binding = "/WebApi/PublicBuildingApi/GetUserBinding";
    //首页----->获取建筑主页
    public static final String get_user_home_info = "/WebApi/PublicBuildingApi/GetUserHomeInfo";
    // 首页----->检查单位地址码是否已经占用
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";
    // 首页----->根据id 获取建筑
    public static final String building_info_by_id = "/WebApi/PublicBuildingApi/GetBuildingHomeInfo";
    // 首页----->根据id 获取统计信息
    public static final String get_tong_ji_info = "/WebApi/PublicBuildingApi/GetStatistics";
    //首页----->获取检查列表
    public static final String get_jian_cha_list = "/WebApi/PublicBuildingApi/GetExaminePage";
    //首页----->获取检查列表byId
    public static final String get_jian_cha_by_id = "/WebApi/PublicBuildingApi/GetNewExamineInfo";
    // 首页----->请求整改书
    public static final String get_new_jian_cha = "/WebApi/PublicBuildingApi/GetExamineDangers";
    // 首页----->获取缺陷列表  只查询已列为隐患的项目
    public static final String get_unrectified_dangers = "/WebApi/PublicBuildingApi/GetUnrectifiedDangers";
    //自查自报 列表信息
    public static final String get_self_examine_page ="/WebApi/PublicBuildingApi/GetSelfExaminePage";
    //自查自报 根据id获取自查信息
    public static final String get_zi_bao_by_id ="/WebApi/PublicBuildingApi/GetSelfExamineInfo";
    //更新消防设施
    public static final String update_xiao_fang_she_shi = "/WebApi/PublicBuildingApi/UpdateDevice";

    //上传整改通知签名
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/PublicBuildingApi/AddExamineSignature";
    //提交所有的异常
    public static final String post_jian_cha_yi_chang = "/WebApi/PublicBuildingApi/AddExamineDangerList";

    //用户身份认证信息。
    public static final String ren_zheng_info = "/WebApi/PublicBuildingApi/ApplyCertification";

    //获取消防培训列表
    public static final String get_xiao_fang_pei_xun = "/WebApi/PublicBuildingApi/GetTrainPage";
    //添加消防培训
    public static final String add_xiao_fang_pei_xun = "/WebApi/PublicBuildingApi/AddTrain";
    //获取隐患整改列表
    public static final String get_danger_rectify_list = "/WebApi/PublicBuildingApi/GetDangerRectifyList";
    //获取消防设施详情
    public static final String get_xiao_fang_she_si = "/WebApi/PublicBuildingApi/GetDeviceInfo";
    //获取消防设备列表
    public static final String get_xiao_fang_she_bei = "/WebApi/PublicBuildingApi/GetDeviceList";
    //获取与入驻单位的对接人列表
    public static final String get_amin_info_list = "/WebApi/PublicBuildingApi/GetKeeperList";
    //添加与入驻单位的对接人
    public static final String add_amin_info = "/WebApi/PublicBuildingApi/AddKeeper";
    //修改与入驻单位的对接人
    public static final String edit_amin_name = "/WebApi/PublicBuildingApi/UpdateKeeper";
    //删除与入驻单位的对接人
    public static final String delete_amin_info = "/WebApi/PublicBuildingApi/DelKeeper";
    //监管备案列表获取
    public static final String get_jian_guan = "/WebApi/PublicBuildingApi/GetDocumentPage";

    //公共建筑监管备案
    public static final String add_jian_guan = "/WebApi/PublicBuildingApi/AddDocument";
    //获取责任书详情
    public static final String get_an_quan_cheng_nuo_detail = "/WebApi/PublicBuildingApi/GetDutyInfo";
    //请求责任书列表
    public static final String get_an_quan_cheng_nuo_list ="/WebApi/PublicBuildingApi/GetDutyList";
    //添加责任书
    public static final String add_an_quan_cheng_nuo ="/WebApi/PublicBuildingApi/UpDuty";
    //请求安全制度列表
    public static final String get_an_quan_zhi_du ="/WebApi/PublicBuildingApi/GetSafetyList";
    //添加安全制度
    public static final String add_an_quan_zhi_du = "/WebApi/PublicBuildingApi/UpSafety";
    //获取安全制度详情
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/PublicBuildingApi/GetSafetyInfo";
    //列表获取防火公约
    public static final String get_fang_huo_gong_yue_list ="/WebApi/PublicBuildingApi/GetTreatyList";
    //根据id获取防火公约
    public static final String get_fang_huo_gong_yue_detail ="/WebApi/PublicBuildingApi/GetTreatyInfo";
    //添加防火公约
    public static final String add_fang_huo_gong_yue ="/WebApi/PublicBuildingApi/UpTreaty";
    //根据id获取应急措施
    public static final String get_ying_ji_cuo_shi ="/WebApi/PublicBuildingApi/GetEmergencyInfo";
    //获取应急措施列表
    public static final String get_ying_ji_cuo_shi_list ="/WebApi/PublicBuildingApi/GetEmergencyList";
    //添加应急措施
    public static final String add_ying_ji_cuo_shi ="/WebApi/PublicBuildingApi/UpEmergency";
    //获取用户测评不合格和整改计时信息
    public static final String get_user_rectify_info ="/WebApi/PublicBuildingApi/GetUserRectifyInfo";
    //制作消防安全协议书
    public static final String add_xiao_fang_xie_yi ="/WebApi/PublicBuildingApi/AddFireSafety";
    //获取消防安全协议书详情
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/PublicBuildingApi/GetFireSafety";
    //提交整改通知
    public static final String upload_zheng_gai = "/WebApi/PublicBuildingApi/AddReformNotice";
    //获取整改通知回执单
    public static final String jian_guan_zheng_gai ="/WebApi/PublicBuildingApi/RectifyDocument";

    // 档案打印---->建筑基本信息
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintPublicBuildingInfo";
    //档案打印---->获取消防协议书
    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintBuildingFireSafety";
    //档案打印---->监管记录txt
    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintBuildingDocument";
    //档案打印---->检查记录
    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintBuildingExamine";
    //档案打印---->培训记录
    public static final String dang_an_pei_xun_ji_lu = "/WebApi/ArchivesPrintApi/PrintBuildingTrain";
    //档案打印---->应急措施
    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintBuildingEmergency";
    //档案打印---->消防设施
    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintBuildingDevice";
}
