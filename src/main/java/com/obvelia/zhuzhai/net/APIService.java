/*
 * Declares the server calls as Retrofit methods: each one POSTs its BaseFormModel<String> argument
 * as the request body to the path held in the matching API constant and yields an RxJava
 * Observable of a BaseBean wrapping the reply. The type parameter of BaseBean decides what the
 * reply payload is converted into, whether a single model, a list, a paged PageModel, or Object
 * where no model class is named. The calls at the end, on ArchivesPrintApi paths, all return
 * BaseBean<Object>.
 */
package com.obvelia.zhuzhai.net;

import alan.net.BaseBean;

import com.obvelia.zhuzhai.model.JIanZhuDetail;
import com.obvelia.zhuzhai.model.XiaoFangXieYi;
import com.obvelia.zhuzhai.model.YingJiCuoShi;
import com.obvelia.zhuzhai.model.ZeRenShu;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.BuildingClass;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.JianZhuInfo;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations; a method returning
 * Observable needs an RxJava call adapter on the Retrofit instance, and with the usual RxJava 2
 * adapter the HTTP request runs each time the Observable is subscribed, not when the method is
 * called.
 */
public interface APIService {

    @POST(API.get_building_class_list)
    Observable<BaseBean<BuildingClass>> getBuildingClassList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addJianZhuInfo(@Body BaseFormModel<String> baseFormModel);


    /**
     * Object as payload type binds no model class to the reply; the same holds for every call
     * below declared with BaseBean<Object>.
     */
    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> baseFormModel);


    /**
     * Decodes into a JIanZhuDetail; if the converter builds it through its no-argument
     * constructor, a count or size the reply leaves unassigned stays at -1 and can be told apart
     * from zero.
     */
    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<JIanZhuDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> baseFormModel);


    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataJianZhuInfo(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_my_create_list)
    Observable<BaseBean<List<JianZhuInfo>>> getMyCreateList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_building_info_by_id)
    Observable<BaseBean<JianZhuInfo>> getBuildingInfoById(@Body BaseFormModel<String> baseFormModel);


    /**
     * This, getJianChaInfoById, getSelfExamineInfo and getUnrectifiedDangers all decode into the
     * same RiChangJianCha<JianZhuInfo> shape, so a change to that generic model affects all four
     * calls.
     */
    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<JianZhuInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<JianZhuInfo>>> getJianChaInfoById(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_zi_bao_by_id)
    Observable<BaseBean<RiChangJianCha<JianZhuInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> baseFormModel);


    /**
     * This and getXiaoFangSheSi hit different endpoints yet decode into the same
     * XiaoFangSheBeiList type.
     */
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> baseFormModel);


    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> baseFormModel);


    @POST(API.add_xiao_fang_she_bei)
    Observable<BaseBean<Object>> addXiaoFangSheBei(@Body BaseFormModel<String> baseFormModel);


    /**
     * Its path comes from GET_XIAO_FANG_XIE_YI, the only upper-case constant in API; renaming
     * constants means updating these annotation references.
     */
    @POST(API.GET_XIAO_FANG_XIE_YI)
    Observable<BaseBean<List<XiaoFangXieYi>>> getXiaoFangXieYiShuList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> baseFormModel);


    /**
     * List items are YingJiCuoShi, whose equals compares only EmergencyId, so contains, indexOf
     * and remove on this list match entries by that id, and an entry with a null id never matches.
     */
    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> baseFormModel);


    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> baseFormModel);


    /**
     * Unlike the plain lists elsewhere, this reply is wrapped in PageModel, and its item type
     * ZiChaInfo is the one getDangerRectifyList returns as a plain List.
     */
    @POST(API.get_self_examine_page)
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_ze_ren_shu_list)
    Observable<BaseBean<List<ZeRenShu>>> getZeRenShuList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_ze_ren_shu_detail)
    Observable<BaseBean<ZeRenShu>> getZeRenShuDetail(@Body BaseFormModel<String> baseFormModel);


    @POST(API.add_ze_ren_shu)
    Observable<BaseBean<Object>> addZeRenShu(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_an_quan_zhi_du)
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> baseFormModel);


    @POST(API.add_an_quan_zhi_du)
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> baseFormModel);


    /**
     * Although it deletes, its reply is declared as List<AdminInfo>, the type getAdminInfoList
     * returns, whereas most other calls that change data here declare Object.
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> baseFormModel);


    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> baseFormModel);


    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> baseFormModel);


    @POST(API.get_an_quan_zhi_du_by_id)
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> baseFormModel);


    /**
     * From here on the parameter is named BaseFormModel, the same as its type; only the name
     * differs, and the request body is sent the same way.
     */
    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> BaseFormModel);


    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> BaseFormModel);


    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> BaseFormModel);


    @POST(API.get_user_binding)
    Observable<BaseBean<List<JianZhuInfo>>> getUserBinding(@Body BaseFormModel<String> BaseFormModel);

    //获取整改通知书
    @POST(API.get_user_rectify_info)
    Observable<BaseBean<ZGDetailInfo<JianZhuInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> BaseFormModel);

    //上传整改
    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> BaseFormModel);

    //获取个人信息
    @POST(API.get_user_home_info)
    Observable<BaseBean<UserRoomInfo>> getUserHomeInfo(@Body BaseFormModel<String> BaseFormModel);

    /**
     * Shares the RiChangJianCha<JianZhuInfo> reply type with the examine calls above; every call
     * after it, through the archive group at the end, follows the same single-body POST pattern
     * with differing reply types.
     */
    @POST(API.get_unrectified_dangers)
    Observable<BaseBean<RiChangJianCha<JianZhuInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> BaseFormModel);

    //提交日常检查隐患
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> BaseFormModel);

    //获取隐患列表
    @POST(API.get_danger_rectify_list)
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> BaseFormModel);

    //简管整改
    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> BaseFormModel);


//    档案部分

    //基本信息
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>>  getDangAnJiBenInfo(@Body BaseFormModel<String> BaseFormModel);

    //检查
    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>>  getDangAnJianCha(@Body BaseFormModel<String> BaseFormModel);

    //获取消防协议书
    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>>  getDangAnXieYi(@Body BaseFormModel<String> BaseFormModel);

    //消防设备
    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>>  getDangAnXiaoFangSheBei(@Body BaseFormModel<String> BaseFormModel);

    //获应急措施
    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>>  getDangAnYingJiCuoShi(@Body BaseFormModel<String> BaseFormModel);

    //简管详情
    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>>  getDangAnJianGuan(@Body BaseFormModel<String> BaseFormModel);
}
