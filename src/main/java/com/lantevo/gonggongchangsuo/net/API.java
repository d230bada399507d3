/*
 * Collects the relative server paths of the public-place fire-safety client as string constants,
 * which APIService reads inside its Retrofit @POST annotations. Annotation values must be
 * compile-time constants, so each path is a static final String literal rather than a value built
 * at runtime. The paths fall under three prefixes: /WebApi/PublicPlaceApi for day-to-day records,
 * /WebApi/BasisApi for the place-number check and /WebApi/ArchivesPrintApi for archive printing.
 * Renaming a constant means renaming its use in APIService, and changing a value changes which
 * endpoint that method reaches.
 */
package com.lantevo.gonggongchangsuo.net;

/**
 * Each path begins with a slash, so Retrofit resolves it against the root of the base URL's host;
 * any path segment the base URL carries is replaced rather than extended.
 */
public class API {
    /**
     * 获取消防协议
     */
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/PublicPlaceApi/GetFireSafety";
    /**
     * 房间管理员信息列表
     */
    public static final String get_amin_info_list = "/WebApi/PublicPlaceApi/GetKeeperList";
    /**
     * 房间管理员信息添加
     */
    public static final String add_amin_info = "/WebApi/PublicPlaceApi/AddKeeper";
    /**
     *房间管理员信息删除
     */
    public static final String delete_amin_info="/WebApi/PublicPlaceApi/DelKeeper";
    /**
     * 房间管理员信息更新
     */
    public static final String edit_amin_name="/WebApi/PublicPlaceApi/UpdateKeeper";
    /**
     * 新增检查列表
     */
    public static final String get_new_jian_cha ="/WebApi/PublicPlaceApi/GetExamineDangers";
    /**
     * 房间的基本信息
     */
    public static final String get_jian_zhu_info="/WebApi/PublicPlaceApi/GetRoomInfo";
    /**
     * 根据id查询日常检查信息
     */
    public static final String get_jian_cha_by_id="/WebApi/PublicPlaceApi/GetNewExamineInfo";
    /**
     * 查询用户创建的公共场所
     */
    public static final String get_user_create_list="/WebApi/PublicPlaceApi/GetUserCreateBinding";
    /**
     * 检查公共场所编号
     */
    public static final String check_place_no="/WebApi/BasisApi/CheckPlaceNo";
    /**
     * 查询用户参与的公共场所
     */
    public static final String get_user_binding="/WebApi/PublicPlaceApi/GetUserBinding";
    /**
     * 查询场所下的用户信息
     */
    public static final String get_user_home_info="/WebApi/PublicPlaceApi/GetUserHomeInfo";
    /**
     * 根据id查询公共场所信息
     */
    public static final String Room_info_by_id="/WebApi/PublicPlaceApi/GetRoomHomeInfo";
    /**
     * 申请认证
     */
    public static final String ren_zheng_info="/WebApi/PublicPlaceApi/ApplyCertification";
    /**
     * 高风险或未整改的危险隐患列表
     */
    public static final String get_danger_rectify_list="/WebApi/PublicPlaceApi/GetDangerRectifyList";
    /**
     * 隐患检查提交
     */
    public static final String post_jian_cha_yi_chang="/WebApi/PublicPlaceApi/AddExamineDangerList";
    /**
     * 获取自查列表
     */
    public static final String get_self_examine_page="/WebApi/PublicPlaceApi/GetSelfExaminePage";
    /**
     * 日常检查列表
     */
    public static final String get_jian_cha_list="/WebApi/PublicPlaceApi/GetExaminePage";
    /**
     * 根据id获取自查信息
     */
    public static final String get_zi_bao_by_id="/WebApi/PublicPlaceApi/GetSelfExamineInfo";
    /**
     * 统计信息
     */
    public static final String get_tong_ji_info="/WebApi/PublicPlaceApi/GetStatistics";
    /**
     * 建筑新增
     */
    public static final String new_add_jian_zhu="/WebApi/PublicPlaceApi/AddRoomInfo";
    /**
     * 基础建筑信息更新
     */
    public static final String update_jian_zhu_info="/WebApi/PublicPlaceApi/UpdateRoomInfo";
    /**
     * 公共场所检查未整改危险隐患
     */
    public static final String get_unrectified_dangers="/WebApi/PublicPlaceApi/GetUnrectifiedDangers";
    /**
     * 查询正改信息
     */
    public static final String get_user_rectify_info="/WebApi/PublicPlaceApi/GetUserRectifyInfo";
    /**
     * Path for uploading a rectification notice. APIService calls it through upLoadZhengGai, whose
     * reply payload is typed as Object.
     */
    public static final String upload_zheng_gai="/WebApi/PublicPlaceApi/AddReformNotice";
    /**
     * 正改通知签名
     */
    public static final String zheng_gai_tong_zhi_qian_ming="/WebApi/PublicPlaceApi/AddExamineSignature";
    /**
     * 安全制度
     */
    /**
     * 获取安全制度列表
     */
    public static final String get_an_quan_zhi_du="/WebApi/PublicPlaceApi/GetSafetyList";
    /**
     * 根据id查询安全制度
     */
    public static final String get_an_quan_zhi_du_by_id="/WebApi/PublicPlaceApi/GetSafetyInfo";

    /**
     * 更新安全制度
     */
    public static final String add_an_quan_zhi_du="/WebApi/PublicPlaceApi/UpSafety";
    /**
     * 消防宣传教育培训记录
     */
    public static final String add_xiao_fang_pei_xun="/WebApi/PublicPlaceApi/AddTrain";
    /**
     * Paged training-record query that pairs with AddTrain above. APIService reads its result as a
     * plain List of PeiXun.
     */
    public static final String get_xiao_fang_pei_xun="/WebApi/PublicPlaceApi/GetTrainPage";
    /**
     * 安全承诺
     */
    public static final String add_an_quan_cheng_nuo="/WebApi/PublicPlaceApi/UpDuty";
    /**
     * 查看承诺列表
     */
    public static final String get_an_quan_cheng_nuo_list="/WebApi/PublicPlaceApi/GetDutyList";
    /**
     * Detail of one safety commitment, which getChengNuoShuDetail reads as a single ZeRenShu; the
     * list path above yields a List instead.
     */
    public static final String get_an_quan_cheng_nuo_detail="/WebApi/PublicPlaceApi/GetDutyInfo";
    /**
     * 消防责任书(消防协议)
     */
    public static final String add_xiao_fang_xie_yi="/WebApi/PublicPlaceApi/AddFireSafety";
    /**
     * Holds the same path as GET_XIAO_FANG_XIE_YI at the top of the class. The two are separate
     * constants, so editing one value leaves the other pointing at the old endpoint.
     */
    public static final String get_xiao_fang_xie_yi="/WebApi/PublicPlaceApi/GetFireSafety";
    /**
     * 防火公约
     */
    public static final String add_fang_huo_gong_yue="/WebApi/PublicPlaceApi/UpFireNotice";
    /**
     * List path for the fire-prevention convention, which is read as a List of FangHuoGongYue.
     */
    public static final String get_fang_huo_gong_yue_list="/WebApi/PublicPlaceApi/GetFireNoticeList";
    /**
     * Detail path for one convention, which is read as a single FangHuoGongYue rather than a List.
     */
    public static final String get_fang_huo_gong_yue_detail="/WebApi/PublicPlaceApi/GetFireNoticeInfo";
    /**
     * 消防设施器数
     */
    public static final String get_xiao_fang_she_bei="/WebApi/PublicPlaceApi/GetDeviceList";
    /**
     * Single-device path. APIService reads both this reply and the device list above into the same
     * XiaoFangSheBeiList type.
     */
    public static final String get_xiao_fang_she_si="/WebApi/PublicPlaceApi/GetDeviceInfo";
    /**
     * The reply to this device update is read as Object, so no device data comes back typed.
     */
    public static final String update_xiao_fang_she_shi="/WebApi/PublicPlaceApi/UpdateDevice";//消防设施更新接口
    /**
     * 应急措施
     */
    public static final String add_ying_ji_cuo_shi="/WebApi/PublicPlaceApi/UpEmergency";
    /**
     * Emergency-measure list, which is read as a List of YingJiCuoShi.
     */
    public static final String get_ying_ji_cuo_shi_list="/WebApi/PublicPlaceApi/GetEmergencyList";
    /**
     * Emergency-measure detail, which is read as a single YingJiCuoShi from the same body type as
     * the list.
     */
    public static final String get_ying_ji_cuo_shi="/WebApi/PublicPlaceApi/GetEmergencyInfo";
    /**
     * 监管
     */
    public static final String get_jian_guan="/WebApi/PublicPlaceApi/GetDocumentPage";
    /**
     * Add path for supervision documents, next to the paged GetDocumentPage query; its reply is
     * read as Object.
     */
    public static final String add_jian_guan="/WebApi/PublicPlaceApi/AddDocument";
    /**
     * Rectify path for supervision documents; like the add path, its reply is read only as Object.
     */
    public static final String jian_guan_zheng_gai="/WebApi/PublicPlaceApi/RectifyDocument";
    /**
     * 档案归档接口
     */
    //公共场所基本信息列表
    public static final String dang_an_get_ji_ben_info="/WebApi/ArchivesPrintApi/PrintPublicPlaceInfo";
    //消防协议列表
    public static final String dang_an_get_xie_yi_shu="/WebApi/ArchivesPrintApi/PrintPublicPlaceFireSafety";
    //检查列表
    public static final String dang_an_jian_cha="/WebApi/ArchivesPrintApi/PrintPublicPlaceExamine";
    //应急措施
    public static final String dang_an_ying_ji_cuo_shi="/WebApi/ArchivesPrintApi/PrintPublicPlaceEmergency";
    //监管列表
    public static final String dang_an_jian_guan_txt="/WebApi/ArchivesPrintApi/PrintPublicPlaceDocument";
    //培训记录
    public static final String dang_an_pei_xun_ji_lu="/WebApi/ArchivesPrintApi/PrintPublicPlaceTrain";
    //消防设备
    public static final String dang_an_xiao_fang_she_bei="/WebApi/ArchivesPrintApi/PrintPublicPlaceDevice";
}
