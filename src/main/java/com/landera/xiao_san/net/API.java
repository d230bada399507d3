/*
 * Holds the relative paths of the server endpoints as string constants, referenced from the @POST
 * annotations of APIService. Paths fall under three prefixes: SmallPlacesApi, ArchivesPrintApi for
 * the archive print calls, and BasisApi for shared lookups. Each value is a compile-time constant,
 * so it can be used as an annotation value. It is also inlined into the classes that use it, so a
 * changed path needs those classes recompiled.
 */
package com.landera.xiao_san.net;

/**
 * Every path starts with a slash, which Retrofit resolves against the host of its base URL,
 * dropping any path the base URL itself carries.
 */
public class API {

    //获取小商小贩列表
    public static final String get_user_create_list = "/WebApi/SmallPlacesApi/GetUserCreateBinding";

    //新增小商小贩
    public static final String new_add_jian_zhu = "/WebApi/SmallPlacesApi/AddRoomInfo";

    //建筑列表
    public static final String get_user_binding = "/WebApi/SmallPlacesApi/GetUserBinding";

    //获得小商小贩首页信息
    public static final String room_info_by_id = "/WebApi/SmallPlacesApi/GetRoomHomeInfo";

    //根据账号获取用户信息
    public static final String get_user_home_info = "/WebApi/SmallPlacesApi/GetUserHomeInfo";

    //根据id获取建筑基本信息
    public static final String get_jian_zhu_info = "/WebApi/SmallPlacesApi/GetRoomInfo";

    //修改建筑基本信息
    public static final String update_jian_zhu_info = "/WebApi/SmallPlacesApi/UpdateRoomInfo";

    // 获取安全承诺书详情
    public static final String get_an_quan_cheng_nuo_detail = "/WebApi/SmallPlacesApi/GetPledgeInfo";


    //获取生成pdf档案的建筑信息
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintSmallPlacesInfo";

    //建筑管理
    public static final String get_jian_guan = "/WebApi/SmallPlacesApi/GetDocumentPage";

    //整改日志
    public static final String get_danger_rectify_list = "/WebApi/SmallPlacesApi/GetDangerRectifyList";

    //添加建筑管理
    public static final String add_jian_guan = "/WebApi/SmallPlacesApi/AddDocument";

    //获取档案中的建筑管理
    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintSmallPlacesDocument";

    /**
     * Archive version of the emergency list; APIService types its answer as BaseBean<Object>, like
     * the other ArchivesPrintApi calls.
     */
    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintSmallPlacesEmergency";

    //获取档案中的消防设施
    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintSmallPlacesDevice";

    //获取档案中的消防协议
    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintSmallPlacesFireSafety";

    //获取档案安全检查
    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintSmallPlacesExamine";

    //应急措施
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/SmallPlacesApi/GetEmergencyList";

    //检查是否存在当前编号
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";

    //安全承诺书
    public static final String get_an_quan_cheng_nuo_list = "/WebApi/SmallPlacesApi/GetPledgeList";

    //添加应急措施
    public static final String add_ying_ji_cuo_shi = "/WebApi/SmallPlacesApi/UpEmergency";

    //获取应急措施详情
    public static final String get_ying_ji_cuo_shi = "/WebApi/SmallPlacesApi/GetEmergencyInfo";

    //添加承诺书
    public static final String add_an_quan_cheng_nuo = "/WebApi/SmallPlacesApi/UpPledge";

    //获取检查列表
    public static final String get_jian_cha_list = "/WebApi/SmallPlacesApi/GetExaminePage";

    //获取消防设施列表
    public static final String get_xiao_fang_she_bei = "/WebApi/SmallPlacesApi/GetDeviceList";

    //添加消防协议
    public static final String add_xiao_fang_xie_yi = "/WebApi/SmallPlacesApi/AddFireSafety";

    //获取消防协议
    public static final String get_xiao_fang_xie_yi = "/WebApi/SmallPlacesApi/GetFireSafety";

    //获取消防培训
    public static final String get_xiao_fang_pei_xun = "/WebApi/SmallPlacesApi/GetTrainPage";

    //添加消防培训
    public static final String add_xiao_fang_pei_xun = "/WebApi/SmallPlacesApi/AddTrain";

    //获取安全制度
    public static final String get_an_quan_zhi_du = "/WebApi/SmallPlacesApi/GetSafetyList";

    //根据id获取安全制度
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/SmallPlacesApi/GetSafetyInfo";

    //添加安全制度
    public static final String add_an_quan_zhi_du = "/WebApi/SmallPlacesApi/UpSafety";

    /**
     * Detail of one check; its answer is RiChangJianCha<SxInfo>, the same type as
     * get_new_jian_cha, get_zi_bao_by_id and get_unrectified_dangers.
     */
    public static final String get_jian_cha_by_id = "/WebApi/SmallPlacesApi/GetNewExamineInfo";

    //整改通知签名
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/SmallPlacesApi/AddExamineSignature";

    //修改消防设施
    public static final String update_xiao_fang_she_shi = "/WebApi/SmallPlacesApi/UpdateDevice";

    //添加管理人员
    public static final String add_amin_info = "/WebApi/SmallPlacesApi/AddKeeper";

    /**
     * Sits under BasisApi with check_place_no rather than under SmallPlacesApi.
     */
    public static final String get_base_id = "/WebApi/BasisApi/GetBaseId";

    //安全管理人员列表
    public static final String get_amin_info_list = "/WebApi/SmallPlacesApi/GetKeeperList";

    //修改管理人员的名字
    public static final String edit_amin_name = "/WebApi/SmallPlacesApi/UpdateKeeper";

    //删除管理人员
    public static final String delete_amin_info = "/WebApi/SmallPlacesApi/DelKeeper";

    //设施详情
    public static final String get_xiao_fang_she_si = "/WebApi/SmallPlacesApi/GetDeviceInfo";

    //获取首页统计信息
    public static final String get_tong_ji_info = "/WebApi/SmallPlacesApi/GetStatistics";

    //获取整改情况
    public static final String get_user_rectify_info = "/WebApi/SmallPlacesApi/GetUserRectifyInfo";

    //认证信息
    public static final String ren_zheng_info = "/WebApi/SmallPlacesApi/ApplyCertification";

    //（新）获取检查隐患信息
    public static final String get_new_jian_cha = "/WebApi/SmallPlacesApi/GetExamineDangers";

    //自查列表
    public static final String get_self_examine_page = "/WebApi/SmallPlacesApi/GetSelfExaminePage";

    /**
     * The three treaty paths list, read and save records that APIService maps to FangHuoGongYue;
     * saving goes through UpTreaty, as emergency, pledge and safety saves go through UpEmergency,
     * UpPledge and UpSafety.
     */
    public static final String get_fang_huo_gong_yue_list = "/WebApi/SmallPlacesApi/GetTreatyList";

    public static final String get_fang_huo_gong_yue_detail = "/WebApi/SmallPlacesApi/GetTreatyInfo";

    public static final String add_fang_huo_gong_yue = "/WebApi/SmallPlacesApi/UpTreaty";

    /**
     * Read with the same RiChangJianCha<SxInfo> answer type as the check detail, here for one
     * self-examination entry.
     */
    public static final String get_zi_bao_by_id = "/WebApi/SmallPlacesApi/GetSelfExamineInfo";

    /**
     * Upload of a reform notice; APIService gets back an untyped BaseBean<Object>.
     */
    public static final String upload_zheng_gai = "/WebApi/SmallPlacesApi/AddReformNotice";

    /**
     * Rectification for a document entry, answered with BaseBean<Object>.
     */
    public static final String jian_guan_zheng_gai = "/WebApi/SmallPlacesApi/RectifyDocument";

    /**
     * Posts a list of examine dangers in one call; the answer carries an Examine object rather
     * than Object.
     */
    public static final String post_jian_cha_yi_chang = "/WebApi/SmallPlacesApi/AddExamineDangerList";

    // 获取未整改的隐患
    public static final String get_unrectified_dangers = "/WebApi/SmallPlacesApi/GetUnrectifiedDangers";
    /**
     * The only upper-case name here; APIService posts it without a request body.
     */
    public static final String GET_PLACES_ITEM = "/WebApi/SmallPlacesApi/GetPlacesItem";
}
