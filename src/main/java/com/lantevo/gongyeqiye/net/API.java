/*
 * Collects the relative URL paths of the server's POST endpoints as string constants, which
 * APIService passes to Retrofit's @POST annotations. Most paths sit under
 * /WebApi/IndustrialEnterpriseApi; check_place_no uses /WebApi/BasisApi, and the final print group
 * uses /WebApi/ArchivesPrintApi. No request data or state lives here. Changing a value changes
 * which endpoint every APIService method that names that constant reaches.
 */
package com.lantevo.gongyeqiye.net;

public class API {
    //请求房间信息
    public static final String Room_info_by_id = "/WebApi/IndustrialEnterpriseApi/GetRoomHomeInfo";
    //查询建筑信息
    public static final String get_jian_zhu_info = "/WebApi/IndustrialEnterpriseApi/GetRoomInfo";
    //新增建筑
    public static final String new_add_jian_zhu = "/WebApi/IndustrialEnterpriseApi/AddRoomInfo";
    //更新建筑信息
    public static final String update_jian_zhu_info = "/WebApi/IndustrialEnterpriseApi/UpdateRoomInfo";
    //查询检查列表
    public static final String get_jian_cha_list = "/WebApi/IndustrialEnterpriseApi/GetExaminePage";
    //查询自查详情
    public static final String get_zi_bao_by_id = "/WebApi/IndustrialEnterpriseApi/GetSelfExamineInfo";
    //查询检查整改记录
    public static final String get_jian_cha_by_id = "/WebApi/IndustrialEnterpriseApi/GetNewExamineInfo";
    //获取自查列表
    public static final String get_self_examine_page = "/WebApi/IndustrialEnterpriseApi/GetSelfExaminePage";
    //获取整改通知
    public static final String get_danger_rectify_list = "/WebApi/IndustrialEnterpriseApi/GetDangerRectifyList";
    //上传整改回复
    public static final String upload_zheng_gai = "/WebApi/IndustrialEnterpriseApi/AddReformNotice";
    //获取新日常检查
    public static final String get_new_jian_cha = "/WebApi/IndustrialEnterpriseApi/GetExamineDangers";
    //新提交日常检查
    public static final String post_jian_cha_yi_chang = "/WebApi/IndustrialEnterpriseApi/AddExamineDangerList";
    //查询未整改项
    public static final String get_unrectified_dangers = "/WebApi/IndustrialEnterpriseApi/GetUnrectifiedDangers";
    //整改签名
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/IndustrialEnterpriseApi/AddExamineSignature";
    //消防设施状态查询
    public static final String get_xiao_fang_she_bei = "/WebApi/IndustrialEnterpriseApi/GetDeviceList";
    //更新消防设施状态
    public static final String update_xiao_fang_she_shi = "/WebApi/IndustrialEnterpriseApi/UpdateDevice";
    //根据ID查询消防设施详情
    public static final String get_xiao_fang_she_si = "/WebApi/IndustrialEnterpriseApi/GetDeviceInfo";
    //获取消防安全协议书内容
    public static final String get_xiao_fang_xie_yi = "/WebApi/IndustrialEnterpriseApi/GetFireSafety";
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/IndustrialEnterpriseApi/GetFireSafety";
    //查询统计信息
    public static final String get_tong_ji_info = "/WebApi/IndustrialEnterpriseApi/GetStatistics";
    //添加消防安全协议书
    public static final String add_xiao_fang_xie_yi = "/WebApi/IndustrialEnterpriseApi/AddFireSafety";
    //资质认证申请
    public static final String ren_zheng_info = "/WebApi/IndustrialEnterpriseApi/ApplyCertification";
    //获取个人整改信息
    public static final String get_user_rectify_info = "/WebApi/IndustrialEnterpriseApi/GetUserRectifyInfo";
    //获取用户绑定的企业列表
    public static final String get_user_binding = "/WebApi/IndustrialEnterpriseApi/GetUserBinding";
    //获取用户创建的企业列表
    public static final String get_user_create_list = "/WebApi/IndustrialEnterpriseApi/GetUserCreateBinding";
    //获取个人主页信息
    public static final String get_user_home_info = "/WebApi/IndustrialEnterpriseApi/GetUserHomeInfo";
    //获取监管信息
    public static final String get_jian_guan = "/WebApi/IndustrialEnterpriseApi/GetDocumentPage";
    //添加监管信息
    public static final String add_jian_guan = "/WebApi/IndustrialEnterpriseApi/AddDocument";
    //监管整改
    public static final String jian_guan_zheng_gai = "/WebApi/IndustrialEnterpriseApi/RectifyDocument";
    //查询消防培训
    public static final String get_xiao_fang_pei_xun = "/WebApi/IndustrialEnterpriseApi/GetTrainPage";
    //添加消防培训
    public static final String add_xiao_fang_pei_xun = "/WebApi/IndustrialEnterpriseApi/AddTrain";
    //查询消防安全承诺书
    public static final String get_cheng_nuo_shu_detail = "/WebApi/IndustrialEnterpriseApi/GetPledgeInfo";
    //新增消防安全承诺书
    public static final String add_cheng_nuo_shu = "/WebApi/IndustrialEnterpriseApi/UpPledge";
    //查询消防安全承诺书List
    public static final String get_cheng_nuo_shu_list = "/WebApi/IndustrialEnterpriseApi/GetPledgeList";
    //查询消防安全责任书
    public static final String get_an_quan_ze_ren_shu_detail = "/WebApi/IndustrialEnterpriseApi/GetDutyInfo";
    //新增消防安全责任书
    public static final String add_an_quan_ze_ren_shu = "/WebApi/IndustrialEnterpriseApi/UpDuty";
    //查询消防安全责任书List
    public static final String get_an_quan_ze_ren_shu_list = "/WebApi/IndustrialEnterpriseApi/GetDutyList";
    //查询消防安全制度
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/IndustrialEnterpriseApi/GetSafetyInfo";
    //增加消防安全制度
    public static final String add_an_quan_zhi_du = "/WebApi/IndustrialEnterpriseApi/UpSafety";
    //查询消防安全制度List
    public static final String get_an_quan_zhi_du = "/WebApi/IndustrialEnterpriseApi/GetSafetyList";
    //查询应急措施
    public static final String get_ying_ji_cuo_shi = "/WebApi/IndustrialEnterpriseApi/GetEmergencyInfo";
    //增加应急措施
    public static final String add_ying_ji_cuo_shi = "/WebApi/IndustrialEnterpriseApi/UpEmergency";
    //查询应急措施List
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/IndustrialEnterpriseApi/GetEmergencyList";
    //查询管理员信息List
    public static final String get_amin_info_list = "/WebApi/IndustrialEnterpriseApi/GetKeeperList";
    /**
     * 添加管理员信息
     */
    public static final String add_amin_info = "/WebApi/IndustrialEnterpriseApi/AddKeeper";
    /**
     * 修改管理员信息
     */
    public static final String edit_amin_name = "/WebApi/IndustrialEnterpriseApi/UpdateKeeper";
    /**
     * 删除管理员信息
     */
    public static final String delete_amin_info = "/WebApi/IndustrialEnterpriseApi/DelKeeper";
    /**
     * 检测编号是否可用
     */
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";
    /**
     * 打印档案接口
     */
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintIndustrialEnterpriseInfo";
    /**
     * Like dang_an_get_ji_ben_info above, these five paths go to the ArchivesPrintApi controller
     * instead of IndustrialEnterpriseApi, and each ends in a PrintIndustrialEnterprise name for
     * one part of the enterprise archive. APIService reads the response of each path in this group
     * as a bare Object rather than a model class, so editing these values only redirects the print
     * calls and touches no parsing code.
     */
    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintIndustrialEnterpriseFireSafety";
    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintIndustrialEnterpriseEmergency";
    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintIndustrialEnterpriseExamine";
    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintIndustrialEnterpriseDocument";
    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintIndustrialEnterpriseDevice";
}
