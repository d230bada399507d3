/*
 * Fixed table of server endpoint addresses kept as string constants, grouped by feature with
 * divider comments. Every value except the token URL is a relative path starting with /WebApi or
 * /ws, so it only works once resolved against a base host. Paths containing {address}, and one
 * also {name}, carry placeholder segments that must be filled in before a request is made; the
 * rest, under controllers such as BasisApi, ClockInApi, MemberApi and PayApi, are complete as
 * written.
 */
package com.valratro.lib_public.net;

/**
 * Holds only public static final String fields initialised with literals, so they are compile-time
 * constants that Java inlines into calling classes; editing a value means recompiling every class
 * that uses it.
 */
public class API {

    //微信登录获取Token
    public static final String WEI_XIN_GET_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";
    //地址查问地理位置
    public static final String get_address_by_location = "/ws/geocoder/v1";

    //获取用户信息
    public static final String get_user_info = "/WebApi/BasisApi/GetUserInfo";
    //发送短信
    public static final String send_phone_code = "/WebApi/BasisApi/SenCode";
    //获取房间银环隐患详情
    public static final String get_yin_huan_detail_by_id = "/WebApi/BasisApi/GetDangerReportInfo";
    //获取楼栋下所有信息
    public static final String get_building_info_by_id = "/WebApi/{address}/GetBuildingHomeInfo";
    //获取地址房间下所有信息
    public static final String get_room_info_by_id = "/WebApi/{address}/GetRoomHomeInfo";
    //绑定用户详情
    public static final String get_bind_search = "/WebApi/BasisApi/GetBindSearch";
    //绑定房间
    public static final String bind_room = "/WebApi/BasisApi/BindRoom";
    //解除绑定房间
    public static final String un_bind_room = "/WebApi/BasisApi/UnBindRoom";
    //年度计划检查列表
    public static final String get_annual_plan_list = "/WebApi/{address}/GetAnnualPlanList";
    //年度计划检查明细
    public static final String get_annual_plan_info = "/WebApi/{address}/GetAnnualPlanInfo";
    //编辑年度检查
    public static final String up_annual_plan = "/WebApi/{address}/UpAnnualPlan";
    //安全责任
    public static final String get_safe_duty_info = "/WebApi/{address}/GetSafeDutyInfo";
    /**
     * Lists safety-duty records, following the List and Info pairing of the annual-plan endpoints,
     * whose comments call GetAnnualPlanList a list and GetAnnualPlanInfo a detail.
     */
    public static final String get_safe_duty_list = "/WebApi/{address}/GetSafeDutyList";
    /**
     * Update endpoint for the same feature, sharing the Up prefix of UpAnnualPlan, UpTreaty,
     * UpSafety and UpSafetyNotice, whose comments describe editing or submitting. Its name starts
     * with a capital letter unlike its neighbours, so exact-case references must match it.
     */
    public static final String Up_Safe_Duty = "/WebApi/{address}/UpSafeDuty";
    //同步网格
    public static final String GET_AREA_BY_GEOCEDER = "/WebApi/BasisApi/GetAreaByGeocoder";
    //获取微网格
    public static final String GET_WEI_WANG_GE = "/WebApi/BasisApi/GetTinyGrid";
    //公司列表
    public static final String get_company_list = "/WebApi/BasisApi/GetCompanyList";
    //网格列表
    public static final String get_city_list = "/WebApi/BasisApi/GetGrid";
    //接受和拒绝邀请绑定公司
    public static final String get_company_user_binding = "/WebApi/BasisApi/GetCompanyUserBinding";
    //邀请公司成员
    public static final String invite_company_user = "/WebApi/BasisApi/InviteCompanyUser";
    //停用公司成员
    public static final String seal_company_user = "/WebApi/BasisApi/SealCompanyUser";
    // 防火公约列表
    public static final String get_fang_huo_gong_yue_list = "/WebApi/{address}/GetTreatyList";
    //防火公约详情
    public static final String get_fang_huo_gong_yue_detail = "/WebApi/{address}/GetTreatyInfo";
    //添加删除编辑防火公约
    public static final String add_fang_huo_gong_yue = "/WebApi/{address}/UpTreaty";
    //添加消防隐患
    public static final String add_xiao_fang_yin_huan = "/WebApi/{address}/AddDangerReport";
    //删除添加角色
    public static final String get_company_user_manage = "/WebApi/BasisApi/GetCompanyUserManage";
    //获取公司管理员列表
    public static final String get_company_manage = "/WebApi/BasisApi/GetCompanyManage";
    //转让
    public static final String company_transfer_keeper = "/WebApi/BasisApi/CompanyTransferKeeper";
    //转让管理员
    public static final String give_way_amin = "/WebApi/{address}/TransferKeeper";
    //批量添加管理员
    public static final String give_way_manager = "/WebApi/{address}/BatchAddKeeper";
    //重新认证
    public static final String ren_zheng_cancle = "/WebApi/{address}/AnewCertification";
    //认证信息
    public static final String ren_zheng_fail_info = "/WebApi/{address}/CertificationInfo";
    //结构列表
    public static final String get_structure_list = "/WebApi/{address}/GetStructureList";
    //签字
    public static final String zheng_gai_tong_zhi_qian_ming = "/WebApi/{address}/AddExamineSignature";
    //风险评级
    public static final String add_risk_rating = "/WebApi/{address}/AddRisk";
    //修改结构信息
    public static final String up_structure = "/WebApi/{address}/UpStructure";
    //月检查拍个自查时候去查看楼栋列表
    public static final String get_building_room = "/WebApi/BasisApi/GetBuildingRoom";
    //复制房间间信息
    public static final String copy_info = "/WebApi/{address}/CopyRoomInfo";
    //当月检查记录详情（分享详情接口）
    public static final String get_share_examine_info = "/WebApi/{address}/GetShareExamineInfo";
    //获取房间Id集合
    public static final String get_room_building = "/WebApi/BasisApi/GetRoomBuilding";
    //获取每月检查记录
    public static final String get_month_examine = "/WebApi/{address}/GetMonthExamine";
    //危险源列表
    public static final String get_risk_info = "/WebApi/{address}/GetRiskInfo";
    //安全制度列表
    public static final String get_an_quan_zhi_du = "/WebApi/{address}/GetSafetyList";
    //安全制度详情根据ID
    public static final String get_an_quan_zhi_du_by_id = "/WebApi/{address}/GetSafetyInfo";
    //安全制度提交
    public static final String add_an_quan_zhi_du = "/WebApi/{address}/UpSafety";
    //房间编辑和删除
    public static final String delete_building_or_room_info = "/WebApi/{address}/{name}";
    /**
     * -----------------------------------分割线：整改复查-----------------------------------------
     **/
    //隐患相关操作
    //获取隐患列表
    public static final String get_check__yin_huan_list = "/WebApi/{address}/GetDangerTrace";
    //获取隐患流程By Id
    public static final String get_check__yin_huan_detail_by_id = "/WebApi/{address}/GetDangerCycle";
    //整改自查隐患
    public static final String yin_huan_zheng_gai = "/WebApi/{address}/AmendDangerReport";

    /**
     *---------------------------分割线：投诉隐患------------------------------------------------
     */
    //投诉隐患分页
    public static final String get_tou_su_yin_huan_list = "/WebApi/{address}/GetAllDangerPage";
    //添加隐患评论
    public static final String add_danger_comment = "/WebApi/{address}/AddDangerComment";
    //隐患评论分页列表
    public static final String get_danger_comment_list = "/WebApi/{address}/GetDangerCommentPage";

    /**
     *-------------------------分割线::更多------------------------------------------------------
     */

    //上传图片
    public static final String upload_image = "/WebApi/BasisApi/Upload";

    /**
     * -------------------------分割线::安全告知书------------------------------------------------
     */
    //安全告知书列表
    public static final String get_safety_notice_list = "/WebApi/{address}/GetSafetyNoticeList";
    //告知书详情
    public static final String get_safety_notice_info = "/WebApi/{address}/GetSafetyNoticeInfo";
    //修改告知书/提交告知书
    public static final String up_safety_notice = "/WebApi/{address}/UpSafetyNotice";

    /**
     *--------------------------------分割线:打卡-----------------------------------------
     */
    //打卡中心成员树
    public static final String da_ka_get_department = "/WebApi/ClockInApi/GetDepartment";
    //部门下的成员列表
    public static final String da_ka_get_department_user = "/WebApi/ClockInApi/GetDepartmentUser";
    //添加部门成员
    public static final String da_ka_add_department_user = "/WebApi/ClockInApi/AddDepartmentUser";
    //删除部门成员
    public static final String da_ka_del_department_user = "/WebApi/ClockInApi/DelDepartmentUser";
    //添加部门
    public static final String da_ka_add_department = "/WebApi/ClockInApi/AddDepartment";
    //删除部门
    public static final String da_ka_del_department = "/WebApi/ClockInApi/DelDepartment";
    //添加/修改档案
    public static final String da_ka_add_archives = "/WebApi/ClockInApi/AddArchives";
    //获取跟人关联的打卡项目
    public static final String da_ka_get_user_examine_item = "/WebApi/ClockInApi/GetUserExamineItem";
    //获取跟人关联的更多打卡项目
    public static final String da_ka_get_user_examine_item_more = "/WebApi/ClockInApi/GetUserMoreExamineItem";
    //获取打卡调查内容
    public static final String da_ka_get_examine_info = "/WebApi/ClockInApi/GetExamineInfo";
    //获取打卡项目分页列表
    public static final String da_ka_get_examine_page = "/WebApi/ClockInApi/GetExaminePage";
    //添加打卡
    public static final String da_ka_add_examine = "/WebApi/ClockInApi/AddExamine";
    //获取打卡设置列表
    public static final String da_ka_get_Item_List = "/WebApi/ClockInApi/GetItemList";
    //添加打卡设置
    public static final String da_ka_add_item = "/WebApi/ClockInApi/AddItem";
    //删除打卡设置
    public static final String da_ka_del_item = "/WebApi/ClockInApi/DelItem";
    //添加用户绑定
    public static final String da_ka_add_user_item = "/WebApi/ClockInApi/AddUserItem";
    //获取使用人绑定的打卡项目
    public static final String da_ka_get_user_binding = "/WebApi/ClockInApi/GetUserBinding";
    //获取用户档案
    public static final String da_ka_get_archives = "/WebApi/ClockInApi/GetArchives";
    //打卡统计人列表
    public static final String da_ka_get_tong_ji_user_list = "/WebApi/ClockInApi/UserClockInList";
    //打卡统计人详情
    public static final String da_ka_get_tong_ji_user_info = "/WebApi/ClockInApi/UserClockInInfo";
    //打卡统计
    public static final String da_ka_get_tong_ji_all = "/WebApi/ClockInApi/ClockInCensus";

    /**
     *--------------------------------分割线:钱包-----------------------------------------
     */
    //获取用户余额
    public static final String get_qian_bao_yu_e = "/WebApi/MemberApi/GetUserFundInfo";
    //获取余额明细
    public static final String get_yu_e_detail_by_page = "/WebApi/MemberApi/GetFundRecordPage";
    //微信支付绑定微信
    public static final String wei_xin_pay_bind = "/WebApi/PayApi/BindWechat";
    //用户充值
    public static final String user_chong_zhi = "/WebApi/MemberApi/UserRecharge";
    //领取红包
    public static final String ling_jiang_red_packet = "/WebApi/PayApi/GetAliPayRedPacket";
    //领取红包//微信
    public static final String ling_jiang_red_packet_wechat = "/WebApi/PayApi/GetWeChatPayRedPacket";
    //支付宝绑定账号
    public static final String zhi_fu_bao_pay_bind = "/WebApi/PayApi/BindAliPay";
    //支付宝授权地址
    public static final String zhi_fu_bao_pay_shou_quan = "/WebApi/PayApi/GetAliPayOuthUrl";
    //删除/编辑/新增公司用户
    public static final String modify_company_user = "/WebApi/BasisApi/ModifyCompanyUser";
    //查询公司用户
    public static final String get_company_user = "/WebApi/BasisApi/GetCompanyUser";
    //重点场所监管台账分页列表
    public static final String get_jian_guan_czf = "/WebApi/RentingHouseApi/GetDocumentPage";
    /**
     * This constant and the seven after it reuse the GetDocumentPage action of get_jian_guan_czf
     * and differ only in the controller segment, here HouseBuildingApi. Unlike the {address} paths
     * they are complete and need no substitution.
     */
    public static final String get_jian_guan_zzjz = "/WebApi/HouseBuildingApi/GetDocumentPage";
    /**
     * Each suffix names one place type across three groups: sx selects SmallPlacesApi in this list
     * constant, in add_jian_guan_sx and in jian_guan_zheng_gai_sx.
     */
    public static final String get_jian_guan_sx = "/WebApi/SmallPlacesApi/GetDocumentPage";
    /**
     * ggjz goes to PublicBuildingApi while ggcs goes to PublicPlaceApi, so the two suffixes are
     * not interchangeable despite the shared prefix.
     */
    public static final String get_jian_guan_ggjz = "/WebApi/PublicBuildingApi/GetDocumentPage";
    /**
     * Its add and rectify counterparts are add_jian_guan_ggcs and jian_guan_zheng_gai_ggcs, both
     * also under PublicPlaceApi.
     */
    public static final String get_jian_guan_ggcs = "/WebApi/PublicPlaceApi/GetDocumentPage";
    /**
     * gyjz targets IndustrialBuildingApi and gyqy below targets IndustrialEnterpriseApi; as with
     * the gg pair, a one-letter suffix mix-up sends the request to a different controller.
     */
    public static final String get_jian_guan_gyjz = "/WebApi/IndustrialBuildingApi/GetDocumentPage";
    public static final String get_jian_guan_gyqy = "/WebApi/IndustrialEnterpriseApi/GetDocumentPage";
    /**
     * TempBuildingApi sits eighth in this group and in the add group, but fourth in the rectify
     * group, so the groups cannot be aligned by position.
     */
    public static final String get_jian_guan_lsgjw = "/WebApi/TempBuildingApi/GetDocumentPage";
    /**
     * GeneralUnitApi ends all three groups; adding a place type means adding a list, an add and a
     * rectify constant with one shared suffix so callers can pick them consistently.
     */
    public static final String get_jian_guan_ybdw = "/WebApi/GeneralUnitApi/GetDocumentPage";
    //重点场所监管台账添加
    public static final String add_jian_guan_czf = "/WebApi/RentingHouseApi/AddDocument";
    /**
     * The add group keeps the list group's order and controllers, swapping GetDocumentPage for
     * AddDocument; czf above is its only entry under RentingHouseApi.
     */
    public static final String add_jian_guan_zzjz = "/WebApi/HouseBuildingApi/AddDocument";
    public static final String add_jian_guan_sx = "/WebApi/SmallPlacesApi/AddDocument";
    public static final String add_jian_guan_ggjz = "/WebApi/PublicBuildingApi/AddDocument";
    /**
     * PublicPlaceApi creation; compare add_jian_guan_ggjz above, which goes to PublicBuildingApi
     * instead.
     */
    public static final String add_jian_guan_ggcs = "/WebApi/PublicPlaceApi/AddDocument";
    public static final String add_jian_guan_gyjz = "/WebApi/IndustrialBuildingApi/AddDocument";
    /**
     * Creates an IndustrialEnterpriseApi record, the step paired with get_jian_guan_gyqy for
     * paging and jian_guan_zheng_gai_gyqy for rectification.
     */
    public static final String add_jian_guan_gyqy = "/WebApi/IndustrialEnterpriseApi/AddDocument";
    public static final String add_jian_guan_lsgjw = "/WebApi/TempBuildingApi/AddDocument";
    /**
     * Last add constant; like the others in this group it has no {address} placeholder, so the
     * whole controller path is fixed at compile time.
     */
    public static final String add_jian_guan_ybdw = "/WebApi/GeneralUnitApi/AddDocument";
    //重点场所监管台账整改
    public static final String jian_guan_zheng_gai_czf = "/WebApi/RentingHouseApi/RectifyDocument";
    /**
     * The rectify group calls RectifyDocument on the same nine controllers, but lists lsgjw right
     * after sx, so match constants to place types by suffix, never by index.
     */
    public static final String jian_guan_zheng_gai_zzjz = "/WebApi/HouseBuildingApi/RectifyDocument";
    public static final String jian_guan_zheng_gai_sx = "/WebApi/SmallPlacesApi/RectifyDocument";
    /**
     * TempBuildingApi rectification, fourth here though eighth in the list and add groups.
     */
    public static final String jian_guan_zheng_gai_lsgjw = "/WebApi/TempBuildingApi/RectifyDocument";
    public static final String jian_guan_zheng_gai_ggjz = "/WebApi/PublicBuildingApi/RectifyDocument";
    /**
     * PublicPlaceApi rectification, distinct from the PublicBuildingApi entry just above despite
     * the similar suffix.
     */
    public static final String jian_guan_zheng_gai_ggcs = "/WebApi/PublicPlaceApi/RectifyDocument";
    public static final String jian_guan_zheng_gai_gyjz = "/WebApi/IndustrialBuildingApi/RectifyDocument";
    public static final String jian_guan_zheng_gai_gyqy = "/WebApi/IndustrialEnterpriseApi/RectifyDocument";
    /**
     * GeneralUnitApi rectification; together with get_jian_guan_ybdw and add_jian_guan_ybdw it
     * completes the paging, creation and rectification trio for this suffix.
     */
    public static final String jian_guan_zheng_gai_ybdw = "/WebApi/GeneralUnitApi/RectifyDocument";
    //签章
    public static final String GET_QIAN_ZHANG = "/WebApi/BasisApi/GetAreaSignature";
    //添加份数量接口
    public static final String ADD_STORE_REPORT = "/WebApi/AdvertscApi/AddStoreReport";
}
