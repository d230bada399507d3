/*
 * Relative endpoint paths under /WebApi, which APIService uses as @POST values through a static
 * import. They must stay compile-time String constants because annotation attributes accept only
 * constant expressions. Each starts with "/", so Retrofit resolves it against the root of the base
 * URL's host and drops any path the base URL carries.
 */
package com.landera.anjiangtong.net;

public class API {
    /**
     * Account, login, user data, push message, search and version endpoints all sit under the
     * BasisApi controller.
     */
    public static final String SET_RESET_PASSWORD = "/WebApi/BasisApi/ResetPassword";
    public static final String send_phone_code = "/WebApi/BasisApi/SenCode";
    public static final String LOGIN = "/WebApi/BasisApi/Login";
    public static final String SET_MY_LOACTION = "/WebApi/BasisApi/ModifyUserArea";
    public static final String update_user_info = "/WebApi/BasisApi/ModifyUser";
    public static final String update_user_phone = "/WebApi/BasisApi/ModifyAccount";
    public static final String get_user_info = "/WebApi/BasisApi/GetUserInfo";
    public static final String get_user_count = "/WebApi/BasisApi/GetUserStatistics";
    public static final String get_message_list = "/WebApi/BasisApi/GetPushList";
    public static final String read_push_message = "/WebApi/BasisApi/ReadPush";
    public static final String delete_message = "/WebApi/BasisApi/DelPush";
    public static final String get_unread_message_count = "/WebApi/BasisApi/GetUnread";
    public static final String get_my_manager = "/WebApi/BasisApi/GetUserManageSearch";
    public static final String get_user_binding = "/WebApi/BasisApi/GetUserBinding";
    public static final String get_xiao_fang_yin_huan_by_user = "/WebApi/BasisApi/GetUserReportPage";
    public static final String GET_SCAN_INFO = "/WebApi/BasisApi/QRCodeSearch";
    public static final String GET_ZHU_ZAI_INFO = "/WebApi/BasisApi/SearchPage";
    public static final String GET_ZHU_ZAI_REN_LING = "/WebApi/BasisApi/SearchClaimPage";
    public static final String get_version_info = "/WebApi/BasisApi/GetAPPVersion";
    public static final String get_company_user_leader = "/WebApi/BasisApi/GetCompanyUserLeader";

    /**
     * Claim endpoints are split across module controllers. The industrial-building and
     * house-building ones end in ClaimBuilding and the others in ClaimRoom, so a path cannot be
     * built from the module name alone.
     */
    public static final String ren_ling_san_xiao = "/WebApi/SmallPlacesApi/ClaimRoom"; //认领三小
    public static final String ren_ling_gong_ye = "/WebApi/IndustrialBuildingApi/ClaimBuilding"; //认领工业
    public static final String ren_ling_qi_ye = "/WebApi/IndustrialEnterpriseApi/ClaimRoom"; //认领企业
    public static final String ren_ling_jian_zhu = "/WebApi/HouseBuildingApi/ClaimBuilding";  //认领住宅
    public static final String ren_ling_chu_zu_wu = "/WebApi/RentingHouseApi/ClaimRoom"; //认领出租房
    public static final String ren_ling_gong_chang = "/WebApi/PublicPlaceApi/ClaimRoom"; //认领公共场所
}
