/*
 * Holds the relative paths of the server endpoints as string constants; APIService names them in
 * its @POST annotations, so each constant decides where one Retrofit method sends its request.
 * Paths fall under /WebApi/HouseBuildingApi/, except one under /WebApi/BasisApi/ and a final group
 * under /WebApi/ArchivesPrintApi/.
 */
package com.obvelia.zhuzhai.net;

/**
 * Only static constants, so nothing needs an instance. They must stay static final String
 * literals, because Java accepts only compile-time constants as annotation values such as those in
 * APIService.
 */
public class API {

    /**
     * Each path begins with '/', so Retrofit resolves it against the host of the base URL and
     * drops any path part the base URL carries; a sub-path in the base URL has no effect on these
     * calls.
     */
    public static final String get_building_class_list = "/WebApi/HouseBuildingApi/GetBuildingClass";
    public static final String new_add_jian_zhu = "/WebApi/HouseBuildingApi/AddBuildingInfo";
    /**
     * The one path outside HouseBuildingApi, under BasisApi.
     */
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";
    public static final String get_jian_zhu_info = "/WebApi/HouseBuildingApi/GetBuildingInfo";
    public static final String update_jian_zhu_info = "/WebApi/HouseBuildingApi/UpdateBuildingInfo";
    public static final String get_my_create_list = "/WebApi/HouseBuildingApi/GetUserCreateBinding";
    public static final String ren_zheng_info = "/WebApi/HouseBuildingApi/ApplyCertification";
    public static final String get_building_info_by_id = "/WebApi/HouseBuildingApi/GetBuildingHomeInfo";
    public static final String get_new_jian_cha = "/WebApi/HouseBuildingApi/GetExamineDangers";
    public static final String get_jian_cha_list = "/WebApi/HouseBuildingApi/GetExaminePage";
    public static final String get_jian_cha_by_id = "/WebApi/HouseBuildingApi/GetNewExamineInfo";
    public static final String get_zi_bao_by_id = "/WebApi/HouseBuildingApi/GetSelfExamineInfo";
    public static final String get_jian_guan = "/WebApi/HouseBuildingApi/GetDocumentPage";
    public static final String get_xiao_fang_she_bei = "/WebApi/HouseBuildingApi/GetDeviceList";
    /**
     * Only this assignment ties a constant name to its path segment, and the server sees only the
     * string; this constant, for example, sends to GetDeviceInfo.
     */
    public static final String get_xiao_fang_she_si = "/WebApi/HouseBuildingApi/GetDeviceInfo";
    public static final String update_xiao_fang_she_shi = "/WebApi/HouseBuildingApi/UpdateDevice";
    public static final String add_xiao_fang_she_bei = "/WebApi/HouseBuildingApi/AddDevice";
    public static final String add_xiao_fang_xie_yi = "/WebApi/HouseBuildingApi/AddFireSafety";
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/HouseBuildingApi/GetEmergencyList";
    public static final String get_ying_ji_cuo_shi = "/WebApi/HouseBuildingApi/GetEmergencyInfo";
    public static final String add_ying_ji_cuo_shi = "/WebApi/HouseBuildingApi/UpEmergency";
    public static final String get_self_examine_page = "/WebApi/HouseBuildingApi/GetSelfExaminePage";
    public static final String get_ze_ren_shu_list = "/WebApi/HouseBuildingApi/GetDutyList";
    public static final String get_ze_ren_shu_detail = "/WebApi/HouseBuildingApi/GetDutyInfo";
    public static final String add_ze_ren_shu = "/WebApi/HouseBuildingApi/UpDuty";
    public static final String get_xiao_fang_pei_xun = "/WebApi/HouseBuildingApi/GetTrainPage";
    public static final String add_xiao_fang_pei_xun = "/WebApi/HouseBuildingApi/AddTrain";
    public static final String get_an_quan_zhi_du = "/WebApi/HouseBuildingApi/GetSafetyList";
    public static final String add_an_quan_zhi_du = "/WebApi/HouseBuildingApi/UpSafety";
    public static final String get_amin_info_list = "/WebApi/HouseBuildingApi/GetKeeperList";
    public static final String delete_amin_info = "/WebApi/HouseBuildingApi/DelKeeper";
    public static final String edit_amin_name = "/WebApi/HouseBuildingApi/UpdateKeeper";
    public static final String add_amin_info = "/WebApi/HouseBuildingApi/AddKeeper";
    /**
     * The only upper-case name here; any rename must be repeated in the APIService annotation that
     * uses it, or the build fails.
     */
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/HouseBuildingApi/GetFireSafety";
    public static final String add_jian_guan = "/WebApi/HouseBuildingApi/AddDocument";
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/HouseBuildingApi/GetSafetyInfo";
    public static final String get_tong_ji_info = "/WebApi/HouseBuildingApi/GetStatistics";
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/HouseBuildingApi/AddExamineSignature";

    /**
     * Paths from here to RectifyDocument keep the HouseBuildingApi prefix; the blank line only
     * groups them and has no effect on routing.
     */
    public static final String get_user_binding = "/WebApi/HouseBuildingApi/GetUserBinding";
    public static final String get_user_rectify_info = "/WebApi/HouseBuildingApi/GetUserRectifyInfo";
    public static final String upload_zheng_gai = "/WebApi/HouseBuildingApi/AddReformNotice";
    public static final String get_user_home_info = "/WebApi/HouseBuildingApi/GetUserHomeInfo";
    public static final String get_unrectified_dangers = "/WebApi/HouseBuildingApi/GetUnrectifiedDangers";
    public static final String post_jian_cha_yi_chang = "/WebApi/HouseBuildingApi/AddExamineDangerList";
    public static final String get_danger_rectify_list = "/WebApi/HouseBuildingApi/GetDangerRectifyList";
    public static final String jian_guan_zheng_gai = "/WebApi/HouseBuildingApi/RectifyDocument";

    /**
     * Print paths under ArchivesPrintApi; APIService declares the reply of each as
     * BaseBean<Object>.
     */
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintBuildingInfo";
    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintExamine";
    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintFireSafety";
    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintDevice";
    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintEmergency";
    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintDocument";

}
