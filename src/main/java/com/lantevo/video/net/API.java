/*
 * Holds server endpoint paths as public static final String constants. Each value is a path only,
 * starting with a slash, with no host, scheme or query string, so the base address and any
 * parameters must come from elsewhere. Most listing, detail, exam and video paths sit under
 * AdvertscApi; rules, cases and documents sit under LawsRuleApi, activities under
 * OnlineActivityApi and the draw under LuckDrawApi. Because these are compile-time constants, Java
 * inlines them into every class that reads them, so changing one requires recompiling those
 * callers. get_page_zhao_pin_list and get_page_ye_wu_list hold the identical path, so editing one
 * leaves the other unchanged.
 */
package com.lantevo.video.net;

/**
 * API常量集合
 */

public class API {

    /* 接口名称集 */
    public static final String get_type_list_item = "/WebApi/AdvertscApi/GetAdvertscItem";

    /**
     * Accident-case list path; this path and the two below all use the LawsRuleApi controller, as
     * does get_fa_gui_type_list further down.
     */
    public static final String get_shi_gu_list = "/WebApi/LawsRuleApi/GetAccidentCaseList";
    /**
     * Regulations list path; the list of regulation types comes from the separate
     * get_fa_gui_type_list path, so both must be kept in step if the controller is renamed.
     */
    public static final String get_fa_gui_list = "/WebApi/LawsRuleApi/GetLawsRuleList";
    /**
     * Government-documents list path under the same LawsRuleApi controller, returned as a full
     * list rather than through a page-named endpoint like the AdvertscApi listings.
     */
    public static final String get_zheng_fu_file_list = "/WebApi/LawsRuleApi/GetGovernmentDocumentsList";
    /* 法规类型 */
    public static final String get_fa_gui_type_list = "/WebApi/LawsRuleApi/GetLawsRuleItem";
    /* 分页数据 */
    /** 分页数据 招聘列表*/
    public static final String get_page_zhao_pin_list = "/WebApi/AdvertscApi/GetBusinessNeedsList";
    /** 分页数据 招聘详情*/
    public static final String get_page_zhao_pin_detail = "/WebApi/AdvertscApi/GetJobWantedInfo";
    /** 分页数据，找服务列表*/
    public static final String get_page_service_list = "/WebApi/AdvertscApi/GetSafetyCompanyList";
    /** 分页数据，找服务详情*/
    public static final String get_page_service_detail = "/WebApi/AdvertscApi/GetSafetyCompanyInfo";
    /** 更多列表 找服务 获取服务类型*/
    public static final String GET_SERVICE_TYPE = "/WebApi/AdvertscApi/GetSafetyCompanyItem";
    /** 分页数据，安全教育详情*/
    public static final String get_page_jiao_yu_detail = "/WebApi/AdvertscApi/GetSafetyTeachInfo";
    /** 分页数据，安全教育列表*/
    public static final String get_page_jiao_yu_list = "/WebApi/AdvertscApi/GetSafetyTeachList";
    /** 业务需求详情*/
    public static final String get_ye_wu_detail = "/WebApi/AdvertscApi/GetBusinessNeedsInfo";
    /** 分页数据，业务需求列表*/
    public static final String get_page_ye_wu_list = "/WebApi/AdvertscApi/GetBusinessNeedsList";
    /** 分页数据，人才信息详情*/
    public static final String get_page_ren_cai_detail = "/WebApi/AdvertscApi/GetCVInfo";
    /** 分页数据，人才信息列表*/
    public static final String get_page_ren_cai_list = "/WebApi/AdvertscApi/GetCVList";
    /** 分页数据，安全商城详情*/
    public static final String get_page_shang_cheng_detail = "/WebApi/AdvertscApi/GetSafetyShopInfo";
    /** 分页数据，安全商城列表*/
    public static final String get_page_shang_cheng_list = "/WebApi/AdvertscApi/GetSafetyShopList";
    /** 分页数据，便民详情*/
    public static final String get_page_bian_min_detail = "/WebApi/AdvertscApi/GetConvenientServiceInfo";
    /** 分页数据，便民列表*/
    public static final String get_page_bian_min_list = "/WebApi/AdvertscApi/GetConvenientServiceList";
    /** 分页数据，抽奖活动列表*/
    public static final String get_page_huo_dong_list = "/WebApi/OnlineActivityApi/GetPrizeActivityPage";
    /** 在线活动 添加完成记录*/
    public static final String add_huo_dong_completion_by_type = "/WebApi/OnlineActivityApi/AddPrizeActivityCompletion";
    /** 获取用户奖励 */
    public static final String get_huo_dong_reward = "/WebApi/OnlineActivityApi/GetUserReward";

    /** 获取抽奖活动信息 */
    public static final String get_activity_info = "/WebApi/LuckDrawApi/GetActivityInfo";
    /** 发送弹幕 */
    public static final String post_send_barrage = "/WebApi/LuckDrawApi/SendBarrage";
    /* 获取奖品集合 */
    public static final String get_prize_list = "/WebApi/LuckDrawApi/GetPrizeList";
    /* 获取中奖名单 */
    public static final String get_won_priz_list = "/WebApi/LuckDrawApi/GetWonPrizList";
    /* 焦点观察 列表*/
    public static final String JIAO_DIAN_GUAN_CHA_LIST = "/WebApi/AdvertscApi/GetFocusObservationList";
    /* 焦点观察 类型*/
    public static final String JIAO_DIAN_GUAN_CHA_TYPE = "/WebApi/AdvertscApi/GetFocusObservationItem";
    /* 安全产品 列表*/
    public static final String AN_QUAN_CHAN_PIN_LIST = "/WebApi/AdvertscApi/GetSecurityProductList";
    /* 安全产品 列表 page*/
    public static final String AN_QUAN_CHAN_PIN_LIST_PAGE = "/WebApi/AdvertscApi/GetSecurityProductPage";
    /* 安全产品 详情*/
    public static final String AN_QUAN_CHAN_PIN_DETAIL = "/WebApi/AdvertscApi/GetSecurityProductInfo";
    /* 安全产品 类型*/
    public static final String AN_QUAN_CHAN_PIN_TYPE = "/WebApi/AdvertscApi/GetSecurityProductItem";
    /* 安全视频*/
    public static final String AN_QUAN_SHI_PIN = "/WebApi/AdvertscApi/GetSecurityVideoList";
    /** 在线活动详情 */
    public static final String get_huo_dong_info = "/WebApi/OnlineActivityApi/GetPrizeActivityInfo";
    /** 在线活动的视频 */
    public static final String get_huo_dong_video_list = "/WebApi/OnlineActivityApi/GetPrizeActivityVideoList";
    /** 试卷开始考试 */
    public static final String huo_dong_shi_start_exam = "/WebApi/AdvertscApi/StartExam";
    /** 试卷结束考试 */
    public static final String huo_dong_end_exam = "/WebApi/AdvertscApi/EndExam";
    /** 公司视频分页列表 */
    public static final String GONG_SI_DOU_YIN = "/WebApi/AdvertscApi/SafetyCompanyVideoPage";
    /** 门店列表 */
    public static final String GET_STORE_LIST ="/WebApi/AdvertscApi/GetStoreList";
}
