/*
 * Holds the relative request paths of the server's web API as string constants, grouped under
 * block comments, with trailing comments sketching the JSON body each expects. APIService reads
 * them inside its @POST annotations, so every value must stay a compile-time constant, a static
 * final String built only from literals, or that interface stops compiling. Each path starts with
 * a slash, which Retrofit treats as absolute: it replaces any path already in the base URL instead
 * of appending to it. For example, a base URL ending in /app/ combined with
 * /WebApi/SmallPlacesApi/GetStatistics resolves to /WebApi/SmallPlacesApi/GetStatistics on the
 * same host.
 */
package com.landera.sanxiao.net;

/**
 * Only static final paths, with no state and no methods.
 */
public class API {

    /**
     * 登陆
     */
    public static final String get_base_id = "/WebApi/BasisApi/GetBaseId";//{"UserId":""}
    /**
     * Read by getUserHomeInfo, whose reply is parsed as UserRoomInfo.
     */
    public static final String get_user_home_info = "/WebApi/SmallPlacesApi/GetUserHomeInfo";//{"Token":"","UserId":""}
    /**
     * Read by getSelfExaminePage, which parses the reply as a PageModel of ZiChaInfo rather than a
     * bare list.
     */
    public static final String get_self_examine_page = "/WebApi/SmallPlacesApi/GetSelfExaminePage";//{"Token":"","UserId":""}

    /**
     * home
     */

    //{"Token":"","UserId":"","Name":"","PlacesNature":"%%","BuildingNo":"","RoomNo":"","AreaGridId":"","TinyGridId":"","PageIndex":1,"PageSize":10}
    public static final String get_jian_zhu_info = "/WebApi/SmallPlacesApi/GetRoomInfo";
    //{"Token":"","UserId":"","RoomId":""}
    public static final String room_info_by_id = "/WebApi/SmallPlacesApi/GetRoomHomeInfo";
    //{"Token":"","UserId":""}
    public static final String get_tong_ji_info = "/WebApi/SmallPlacesApi/GetStatistics";
    //{"Token":"","UserId":"","Page":1,"Size":10}//"Date":"" if jian cha/ zheng gai
    public static final String get_new_jian_cha = "/WebApi/SmallPlacesApi/GetExamineDangers";
    //{"UserId":"","Token":"","ExamineStatus":"-1","IsExamine":"1","PageIndex":1,"PageSize":10,"KeyWords":""}
    public static final String get_jian_cha_list = "/WebApi/SmallPlacesApi/GetExaminePage";
    //{"TreatyId":""} 出租房屋防火公约详情 get_fang_huo_gong_yue_detail
    public static final String get_fang_huo_gong_yue_detail = "/WebApi/SmallPlacesApi/GetTreatyInfo";
    //{"EmergencyId":""} 应急疏散预案详情get_ying_ji_cuo_shi
    public static final String get_ying_ji_cuo_shi = "/WebApi/SmallPlacesApi/GetEmergencyInfo";
    //{"SafetyId":""} 场所安全制度详情 get_an_quan_zhi_du_by_id
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/SmallPlacesApi/GetSafetyInfo";
    /**
     * Read by getYingJiCuoShiList; each returned YingJiCuoShi compares equal to another only by
     * EmergencyId.
     */
    public static final String get_ying_ji_cuo_shi_list = "/WebApi/SmallPlacesApi/GetEmergencyList";//{"Token":"","UserId":"","Name":"","PageIndex":1,"PageSize":10}

    /**
     * 场所信息详情页
     */
    //{"RoomId":""}
    public static final String get_fang_huo_gong_yue_list = "/WebApi/SmallPlacesApi/GetTreatyList";

    /**
     * No sample body is given here; getJianGuanList posts to it and expects a list of JianGuan.
     */
    public static final String get_jian_guan = "/WebApi/SmallPlacesApi/GetDocumentPage";

    /**
     * This and the next five constants share the ArchivesPrintApi prefix, and every APIService
     * method that uses them declares BaseBean<Object>, so their replies get no model type.
     */
    public static final String dang_an_get_ji_ben_info = "/WebApi/ArchivesPrintApi/PrintSmallPlacesInfo";

    public static final String dang_an_get_xie_yi_shu = "/WebApi/ArchivesPrintApi/PrintSmallPlacesFireSafety";

    public static final String dang_an_jian_guan_txt = "/WebApi/ArchivesPrintApi/PrintSmallPlacesDocument";

    public static final String dang_an_jian_cha = "/WebApi/ArchivesPrintApi/PrintSmallPlacesExamine";

    public static final String dang_an_xiao_fang_she_bei = "/WebApi/ArchivesPrintApi/PrintSmallPlacesDevice";

    public static final String dang_an_ying_ji_cuo_shi = "/WebApi/ArchivesPrintApi/PrintSmallPlacesEmergency";

    /**
     * Single-record lookup keyed by FireSafetyId; getXiaoFangXieYiShu parses the reply into
     * XiaoFangXieYi.
     */
    public static final String get_xiao_fang_xie_yi = "/WebApi/SmallPlacesApi/GetFireSafety";//{"FireSafetyId":""} 消防安全责任书详情
    public static final String get_an_quan_zhi_du = "/WebApi/SmallPlacesApi/GetSafetyList";//{"Token":"","UserId":"","CodeKey":"HomeRoomEdit","Name":"","PageIndex":1,"PageSize":10}
    /**
     * Read by getChengNuoShuList; the matching single-record path is get_an_quan_cheng_nuo_detail
     * further down, parsed into the same ChengNuoShu type.
     */
    public static final String get_an_quan_cheng_nuo_list = "/WebApi/SmallPlacesApi/GetPledgeList";
    public static final String get_xiao_fang_pei_xun = "/WebApi/SmallPlacesApi/GetTrainPage";

    /**
     * These four Keeper paths feed addAdminInfo, getAdminInfoList, deleteAdminInfo and
     * editAdminName; the delete call, like the list call, replies with a list of AdminInfo.
     */
    public static final String add_amin_info = "/WebApi/SmallPlacesApi/AddKeeper";//{"KeeperId":"","RoomId":"","Name":"","IdentityCard":"","CellPhone":"","RightId":"","Remark":""}
    public static final String get_amin_info_list = "/WebApi/SmallPlacesApi/GetKeeperList";//{"Token":"","UserId":"","RoomId":""}
    public static final String delete_amin_info = "/WebApi/SmallPlacesApi/DelKeeper";
    public static final String edit_amin_name = "/WebApi/SmallPlacesApi/UpdateKeeper";//{"Token":"","UserId":"","KeeperId":"","Name":"","Sex":"1"}

    //{"Token":"","UserId":"","RoomName":"","PlacesNature":1,"BuildingNo":"","OldPlaceNo":"","AreaId":"","AreaGridId":"","TinyGridId":"","Address":"","OwnerName":"","OwnerCard":"","OwnerPhone":"","ManageName":"","ManageCard":"","ManagePhone":"","Imgs":[{"ImgUrl":""}],"CompanyId":""}
    public static final String new_add_jian_zhu = "/WebApi/SmallPlacesApi/AddRoomInfo";

    //{"Token":"","UserId":"","CodeKey":"","Name":"","PageIndex":1,"PageSize":10}
    public static final String get_user_create_list = "/WebApi/SmallPlacesApi/GetUserCreateBinding";
    /**
     * Read by getUserBinding; like get_user_create_list it returns a list of SxInfo, and the two
     * differ only in path.
     */
    public static final String get_user_binding = "/WebApi/SmallPlacesApi/GetUserBinding";//{"Token":"","UserId":"","CodeKey":"PageIndex":1,"PageSize":10}
    //{"Token":"","UserId":"","RoomId":"","CompanyId":""}
    public static final String get_xiao_fang_she_bei = "/WebApi/SmallPlacesApi/GetDeviceList";
    /**
     * Shares the XiaoFangSheBeiList reply type with get_xiao_fang_she_bei, through
     * getXiaoFangSheSi.
     */
    public static final String get_xiao_fang_she_si = "/WebApi/SmallPlacesApi/GetDeviceInfo";

    /**
     * Read by getSelfExamineInfo, which parses the same RiChangJianCha of SxInfo shape as
     * get_new_jian_cha, get_jian_cha_by_id and get_unrectified_dangers, so a change to that model
     * touches all four.
     */
    public static final String get_zi_bao_by_id = "/WebApi/SmallPlacesApi/GetSelfExamineInfo";//{"Token":"","UserId":"","RoomId":""}
    /**
     * Read by getDangerRectifyList, which returns a bare list of ZiChaInfo with no page wrapper.
     */
    public static final String get_danger_rectify_list = "/WebApi/SmallPlacesApi/GetDangerRectifyList";//{"Token":"","UserId":"","RoomId":""}

    public static final String get_jian_cha_by_id = "/WebApi/SmallPlacesApi/GetNewExamineInfo";//{"Token":"","UserId":"","type":""}


    /**
     * Single-record lookup for a pledge, parsed into ChengNuoShu by getChengNuoShuDetail.
     */
    public static final String get_an_quan_cheng_nuo_detail = "/WebApi/SmallPlacesApi/GetPledgeInfo";//{"PledgeId ":""}

    /**
     * checkPlaceNo declares BaseBean<Object>, so the payload of this check has no declared model
     * type.
     */
    public static final String check_place_no = "/WebApi/BasisApi/CheckPlaceNo";//{"PlaceNo":""} //检查场所

    /**
     * The four Up paths for treaty, pledge, emergency and safety records each carry their own
     * record id beside RoomId, Imgs and the two signature fields in their sample bodies.
     */
    public static final String add_fang_huo_gong_yue = "/WebApi/SmallPlacesApi/UpTreaty";//{"Token":"","UserId":"","TreatyId":"","RoomId":"","TreatyTitle":"","Imgs":[],"StationSignature":"","DutySignature":""}

    public static final String add_an_quan_cheng_nuo = "/WebApi/SmallPlacesApi/UpPledge";//{"PledgeId":"","Token":"","UserId":"","RoomId":"","PledgeTitle":"","Imgs":[],"StationSignature":"","DutySignature":"","PledgeRemark":""}

    public static final String add_ying_ji_cuo_shi = "/WebApi/SmallPlacesApi/UpEmergency";//{"EmergencyId":"","Token":"","UserId":"","RoomId":"","EmergencyTitle":"","Imgs":[{"ImgUrl":""}],"StationSignature":"","DutySignature":"","EmergencyRemark":""}

    /**
     * Its sample body holds hire and rent names and signatures, the same four values XiaoFangXieYi
     * carries back from get_xiao_fang_xie_yi.
     */
    public static final String add_xiao_fang_xie_yi = "/WebApi/SmallPlacesApi/AddFireSafety";//{"Token":"","UserId":"","HireName":"","HireSignature":"","RentName":"","RentSignature":""}

    /**
     * No sample body is given for this path or add_jian_guan, and both APIService methods reply
     * with an untyped BaseBean<Object>.
     */
    public static final String add_xiao_fang_pei_xun = "/WebApi/SmallPlacesApi/AddTrain";

    public static final String add_jian_guan = "/WebApi/SmallPlacesApi/AddDocument";

    public static final String add_an_quan_zhi_du = "/WebApi/SmallPlacesApi/UpSafety";//{"SafetyId":"","Token":"","UserId":"","RoomId":"","SafetyTitle":"","Imgs":[{"ImgUrl":""}],"StationSignature":"","DutySignature":"","SafetyRemark":""}

    //{"Token":"","UserId":"","RoomName":"","PlacesNature":1,"AreaGridId":"","TinyGridId":"","BuildingNo":"","Address":"","OwnerName":"","OwnerCard":"","OwnerPhone":"","ManageName":"","ManagePhone":"","OldPlaceNo":null,"CompanyId":"","CommunityId":""}
    public static final String update_jian_zhu_info = "/WebApi/SmallPlacesApi/UpdateRoomInfo";

    //{"Token":"","UserId":"","RealName":"","IdNumber":"","CellPhone":"","PlaceNo":"","Imgs":[{"ImgUrl":"Img/abc.png","ImgType":1},{"ImgUrl":"Img/abc1.png","ImgType":2}]}
    public static final String ren_zheng_info = "/WebApi/SmallPlacesApi/ApplyCertification";

    //{"Token":"","UserId":"","ExamineDangerId":"","ExamineId":"","RoomId":"","ExamineDangerType":"","ExamineDangerRemark":"","RectifyTime":"","Status":"","Imgs":[{"ImgUrl":""}],"ExamineStatus":0,"IsExamine":0}
    public static final String post_jian_cha_yi_chang = "/WebApi/SmallPlacesApi/AddExamineDangerList";

    //{"Token":"","UserId":"","RoomId":"","Month":"","Status":"","Imgs":[{"ImgUrl":""}],"ExamineStatus":1}
    public static final String upload_zheng_gai = "/WebApi/SmallPlacesApi/AddReformNotice";

    //{"Token":"","UserId":"","RoomId":"","Month":"2021-05","Status":"","Imgs":[]}
    public static final String get_user_rectify_info = "/WebApi/SmallPlacesApi/GetUserRectifyInfo";

    //{"Token":"","UserId":"","EquipmentNum":"","InUse":"","MobileState":"","Service":"","Press":"","Repair":"","Valve":"","HoseReel":"","Hose":"","Nozzle":"","BadType":"","Power":"","Alarm":"","FireExtinguisher":"","Examine":"","ExamineRemark":"","Remark":""}

    public static final String update_xiao_fang_she_shi = "/WebApi/SmallPlacesApi/UpdateDevice";

    /**
     * jianGuanZhengGai posts here; no sample body is given and the reply stays untyped.
     */
    public static final String jian_guan_zheng_gai = "/WebApi/SmallPlacesApi/RectifyDocument";

    /**
     * Read by zhenggaiQianMing, whose reply is an untyped BaseBean<Object>.
     */
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/SmallPlacesApi/AddExamineSignature";

    /**
     * Sample body adds an IsExamine flag beside RoomId; getUnrectifiedDangers parses the reply as
     * RiChangJianCha of SxInfo.
     */
    public static final String get_unrectified_dangers = "/WebApi/SmallPlacesApi/GetUnrectifiedDangers";//{"Token":"","UserId":"","RoomId":"","IsExamine":0}

    /**
     * Its APIService method, getPlacesitem, is the only one that takes no body parameter.
     */
    public static final String GET_PLACES_ITEM = "/WebApi/SmallPlacesApi/GetPlacesItem";
}
