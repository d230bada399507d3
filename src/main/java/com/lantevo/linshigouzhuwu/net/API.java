/*
 * Collects, grouped by feature, each server path the app posts to, and APIService binds each one
 * to a Retrofit method through its @POST annotation. Annotation values must be compile-time
 * constants, so these fields have to stay static final Strings set from literals. Each path starts
 * with a slash, so Retrofit resolves it against the host root of the client's base URL instead of
 * appending it to a base path. Most routes are under TempBuildingApi, the archive print routes
 * under ArchivesPrintApi, and the place check under BasisApi. Changing a value moves the request
 * only: the expected response type comes from the return type of the APIService method.
 */
package com.lantevo.linshigouzhuwu.net;

/**
 * API
 */
public class API {

    /**
     * 统计
     */
    public static final String get_tong_ji_info = "/WebApi/TempBuildingApi/GetStatistics";
    /**
     * 新增房间
     */
    public static final String new_add_jian_zhu = "/WebApi/TempBuildingApi/AddBuildingInfo";
    /**
     * 房间基本信息
     */
    public static final String get_jian_zhu_info = "/WebApi/TempBuildingApi/GetBuildingInfo";
    /**
     * 检查地址
     */
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";
    /**
     * Bound to APIService.getUserBinding, which reads the response as a list of LsInfo.
     */
    public static final String get_user_binding = "/WebApi/TempBuildingApi/GetUserBinding";
    /**
     * Bound to getUserCreateList, which shares request and response types with getUserBinding, so
     * only this path tells the two calls apart.
     */
    public static final String get_user_create_list = "/WebApi/TempBuildingApi/GetUserCreateBinding";
    /**
     * 修改房间信息
     */
    public static final String update_jian_zhu_info = "/WebApi/TempBuildingApi/UpdateBuildingInfo";
    /************************************ 小房设施 ********************************************/
    /**
     * 详情
     */
    public static final String building_info_by_id = "/WebApi/TempBuildingApi/GetBuildingHomeInfo";
    /**
     * 列表
     */
    public static final String get_xiao_fang_she_bei = "/WebApi/TempBuildingApi/GetDeviceList";
    /**
     * Bound to getXiaoFangSheSi, which reads the same XiaoFangSheBeiList type as the list call
     * above, so detail and list responses parse into one model.
     */
    public static final String get_xiao_fang_she_si = "/WebApi/TempBuildingApi/GetDeviceInfo";
    /**
     * 修改
     */
    public static final String update_xiao_fang_she_shi = "/WebApi/TempBuildingApi/UpdateDevice";

    /************************************小房协议书 ********************************************/
    /**
     * 新增
     */
    public static final String add_xiao_fang_xie_yi = "/WebApi/TempBuildingApi/AddFireSafety";
    /**
     * 列表
     */
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/TempBuildingApi/GetFireSafety";
/************************************责任书********************************************/
    /**
     * 责任书 列表
     */
    public static final String get_an_quan_cheng_nuo_list = "/WebApi/TempBuildingApi/GetDutyList";
    /**
     * 责任书 详情
     */
    public static final String get_an_quan_cheng_nuo_detail = "/WebApi/TempBuildingApi/GetDutyInfo";

    /**
     * 责任书 新增
     */
    public static final String add_an_quan_cheng_nuo = "/WebApi/TempBuildingApi/UpDuty";
    /*************************************防火公约******************************************/
    /**
     * 防火公约 列表
     */
    public static final String get_fang_huo_gong_yue_list = "/WebApi/TempBuildingApi/GetTreatyList";
    /**
     * 防火公约 详情
     */
    public static final String get_fang_huo_gong_yue_detail = "/WebApi/TempBuildingApi/GetTreatyInfo";
    /**
     * 防火公约 新增
     */
    public static final String add_fang_huo_gong_yue = "/WebApi/TempBuildingApi/UpTreaty";
    /************************************ 应急措施 *******************************************/
    /**
     * 应急措施 列表
     */
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/TempBuildingApi/GetEmergencyList";
    /**
     * 应急措施 详情
     */
    public static final String get_ying_ji_cuo_shi = "/WebApi/TempBuildingApi/GetEmergencyInfo";
    /**
     * 应急措施新增
     */
    public static final String add_ying_ji_cuo_shi = "/WebApi/TempBuildingApi/UpEmergency";
    /*********************************新增整改通知单****************************************/
    /**
     * 批量添加整改通知单
     */
    public static final String jian_guan_zheng_gai = "/WebApi/TempBuildingApi/RectifyDocument";
    /**
     * 日常检查 新增的查询
     */
    public static final String get_new_jian_cha = "/WebApi/TempBuildingApi/GetExamineDangers";
//*************************** 培训 ***********************************************************
    /**
     * 列表
     */
    public static final String get_xiao_fang_pei_xun = "/WebApi/TempBuildingApi/GetTrainPage";
    /**
     * 新增
     */
    public static final String add_xiao_fang_pei_xun = "/WebApi/TempBuildingApi/AddTrain";

    /************************************监管***********************************************/
    /**
     * 监管列表
     */
    public static final String get_jian_guan = "/WebApi/TempBuildingApi/GetDocumentPage";
    /**
     * 监管整改
     */
    public static final String add_jian_guan = "/WebApi/TempBuildingApi/AddDocument";
    /*********************************** 日常检查 ********************************************/
    /**
     * 日常检查列表
     */
    public static final String get_jian_cha_list = "/WebApi/TempBuildingApi/GetExaminePage";
    /**
     * 第一步 查询
     */
    public static final String get_jian_cha_by_id = "/WebApi/TempBuildingApi/GetNewExamineInfo";
    /**
     * 第一步 提交
     */
    public static final String post_jian_cha_yi_chang = "/WebApi/TempBuildingApi/AddExamineDangerList";
    /**
     * 第二步 正改通知单
     */
    public static final String upload_zheng_gai = "/WebApi/TempBuildingApi/AddReformNotice";
    /**
     * 第三步 正改通知单签名
     */
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/TempBuildingApi/AddExamineSignature";
    /************************************** 认证 **********************************************/
    /**
     * 产权证认证
     */
    public static final String ren_zheng_info = "/WebApi/TempBuildingApi/ApplyCertification";

    /************************************ 档案下载 ********************************************/
    /**
     * 基本信息
     */
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintTempBuildingInfo";
    /**
     * 检查记录
     */
    public static final String dang_an_jian_cha= "/WebApi/ArchivesPrintApi/PrintTempExamine";
    /**
     * 监管信息
     */
    public static final String dang_an_jian_guan_txt= "/WebApi/ArchivesPrintApi/PrintTempDocument";
    /**
     * 消防设备
     */
    public static final String dang_an_xiao_fang_she_bei= "/WebApi/ArchivesPrintApi/PrintTempDevice";
    /**
     * 消防协议书
     */
    public static final String dang_an_get_xie_yi_shu= "/WebApi/ArchivesPrintApi/PrintTempFireSafety";
    /**
     * 应急措施
     */
    public static final String dang_an_ying_ji_cuo_shi= "/WebApi/ArchivesPrintApi/PrintTempEmergency";
    /************************************** 管理员 **********************************************/
    /**
     * 获取管理员信息
     */
    public static final String get_amin_info_list = "/WebApi/TempBuildingApi/GetKeeperList";

    /**
     * Bound to addAdminInfo, whose response payload is typed Object.
     */
    public static final String add_amin_info = "/WebApi/TempBuildingApi/AddKeeper";
    /**
     * Bound to editAdminName; like the add call, its payload is typed Object.
     */
    public static final String edit_amin_name = "/WebApi/TempBuildingApi/UpdateKeeper";

    /**
     * Bound to deleteAdminInfo, which, unlike add and edit, reads a list of AdminInfo, the same
     * shape getAdminInfoList returns.
     */
    public static final String delete_amin_info = "/WebApi/TempBuildingApi/DelKeeper";







}
