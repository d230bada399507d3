/*
 * Holds the relative endpoint paths that APIService's @POST annotations use, as static final
 * String literals, since annotation values must be compile-time constants. Most paths sit under
 * RentingHouseApi, one sits under BasisApi, and the print paths sit under ArchivesPrintApi. Each
 * starts with a slash, which Retrofit resolves against the host root of its base URL, dropping any
 * path the base URL carries. Changing a value retargets every method annotated with it.
 */
package com.lantevo.chuzufang.net;

public class API {
    //获取用户账号下小房
    public static final String get_user_binding = "/WebApi/RentingHouseApi/GetUserBinding";
    //获取用户账号下关联的小房
    public static final String get_user_create_list = "/WebApi/RentingHouseApi/GetUserCreateBinding";
    //获取小房信息
    public static final String Room_info_by_id = "/WebApi/RentingHouseApi/GetRoomHomeInfo";

    /**
     * Keeper paths for list, add, delete and update. APIService types the delete result as a list
     * of AdminInfo, while add and update get untyped results.
     */
    public static final String get_amin_info_list = "/WebApi/RentingHouseApi/GetKeeperList";
    public static final String add_amin_info = "/WebApi/RentingHouseApi/AddKeeper";
    public static final String delete_amin_info = "/WebApi/RentingHouseApi/DelKeeper";
    public static final String edit_amin_name = "/WebApi/RentingHouseApi/UpdateKeeper";
    //消防设施
    public static final String get_xiao_fang_she_bei = "/WebApi/RentingHouseApi/GetDeviceList";
    //设施详情，修改设施
    public static final String get_xiao_fang_she_si = "/WebApi/RentingHouseApi/GetDeviceInfo";
    /**
     * Reading and updating a single device use two separate paths, bound to getXiaoFangSheSi and
     * updateXiaoFangSheSi.
     */
    public static final String update_xiao_fang_she_shi = "/WebApi/RentingHouseApi/UpdateDevice";

    //安全制度列表
    public static final String get_an_quan_zhi_du = "/WebApi/RentingHouseApi/GetSafetyList";
    //安全制度详情
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/RentingHouseApi/GetSafetyInfo";
    //添加安全制度
    public static final String add_an_quan_zhi_du = "/WebApi/RentingHouseApi/UpSafety";
    //检查Placeno
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";

    //添加小房
    public static final String new_add_jian_zhu = "/WebApi/RentingHouseApi/AddRoomInfo";
    //获取建筑基本信息
    public static final String get_jian_zhu_info = "/WebApi/RentingHouseApi/GetRoomInfo";
    //修改建筑信息
    public static final String update_jian_zhu_info = "/WebApi/RentingHouseApi/UpdateRoomInfo";


    //人口信息
    public static final String get_insert_person_info_list = "/WebApi/RentingHouseApi/GetHousePeopleList";
    //人口信息详情
    public static final String get_insert_person_info_detail = "/WebApi/RentingHouseApi/GetHousePeopleInfo";
    //新增人口信息
    public static final String add_insert_person_info = "/WebApi/RentingHouseApi/AddHousePeople";
    //编辑人口信息
    public static final String update_insert_person_info = "/WebApi/RentingHouseApi/UpdateHousePeople";

    //获取所有检查版本
    public static final String get_new_jian_cha = "/WebApi/RentingHouseApi/GetExamineDangers";
    //获取检查列表
    public static final String get_jian_cha_list = "/WebApi/RentingHouseApi/GetExaminePage";
    //获取检查详情
    public static final String get_jian_cha_by_id = "/WebApi/RentingHouseApi/GetNewExamineInfo";
    //提交检查异常
    public static final String post_jian_cha_yi_chang = "/WebApi/RentingHouseApi/AddExamineDangerList";
    //提交整改通知书签名
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/RentingHouseApi/AddExamineSignature";

    //应急措施
    public static final String get_ying_ji_cuo_shi = "/WebApi/RentingHouseApi/GetEmergencyInfo";
    /**
     * The add path is an Up* name rather than Add*, bound to addYingJiCuoShi, and the list path is
     * bound to getYingJiCuoShiList.
     */
    public static final String add_ying_ji_cuo_shi = "/WebApi/RentingHouseApi/UpEmergency";
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/RentingHouseApi/GetEmergencyList";

    /**
     * List, detail and Up* submission, bound to a FangHuoGongYue list, a single FangHuoGongYue,
     * and an untyped result.
     */
    public static final String get_fang_huo_gong_yue_list = "/WebApi/RentingHouseApi/GetFireNoticeList";
    public static final String get_fang_huo_gong_yue_detail = "/WebApi/RentingHouseApi/GetFireNoticeInfo";
    public static final String add_fang_huo_gong_yue = "/WebApi/RentingHouseApi/UpFireNotice";

    /**
     * Same list, detail and Up* shape, with results typed as ChengNuoShu.
     */
    public static final String get_an_quan_cheng_nuo_list = "/WebApi/RentingHouseApi/GetPledgeList";
    public static final String get_an_quan_cheng_nuo_detail = "/WebApi/RentingHouseApi/GetPledgeInfo";
    public static final String add_an_quan_cheng_nuo = "/WebApi/RentingHouseApi/UpPledge";

    /**
     * APIService binds this read path to two methods, both typed to a single XiaoFangXieYi.
     */
    public static final String get_xiao_fang_xie_yi = "/WebApi/RentingHouseApi/GetFireSafety";
    public static final String add_xiao_fang_xie_yi = "/WebApi/RentingHouseApi/AddFireSafety";

    /**
     * A paged read and an add, bound to a PeiXun list and an untyped result.
     */
    public static final String get_xiao_fang_pei_xun = "/WebApi/RentingHouseApi/GetTrainPage";
    public static final String add_xiao_fang_pei_xun = "/WebApi/RentingHouseApi/AddTrain";

    public static final String get_tong_ji_info = "/WebApi/RentingHouseApi/GetStatistics";

    /**
     * Document page read and add. RectifyDocument below is its own path with its own method.
     */
    public static final String get_jian_guan = "/WebApi/RentingHouseApi/GetDocumentPage";
    public static final String add_jian_guan = "/WebApi/RentingHouseApi/AddDocument";

    public static final String jian_guan_zheng_gai = "/WebApi/RentingHouseApi/RectifyDocument";

    public static final String ren_zheng_info = "/WebApi/RentingHouseApi/ApplyCertification";

    /**
     * Holds the same path value as get_xiao_fang_xie_yi, so both name one endpoint, but changing
     * one leaves the other as it was.
     */
    public static final String GET_XIAO_FANG_XIE_YI = "/WebApi/RentingHouseApi/GetFireSafety";
    //打印
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintRentingHouseInfo";
    /**
     * One print path per section under ArchivesPrintApi, following the basic-info path above. Each
     * print path binds to an untyped result.
     */
    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintRentingHouseFireSafety";
    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintRentingHouseDevice";
    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintRentingHouseDocument";
    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintRentingHouseExamine";
    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintRentingHouseEmergency";
    //添加整改通知书
    public static final String upload_zheng_gai = "/WebApi/RentingHouseApi/AddReformNotice";

}
