/*
 * Declares the app's web API as a Retrofit interface: each method pairs a path constant from API
 * with an HTTP POST and the type its reply is parsed into. Retrofit.create turns the interface
 * into a proxy, and every call returns an RxJava Observable wrapping a BaseBean of that type, so
 * an RxJava call adapter and a body converter must be registered with Retrofit. Every method
 * except getPlacesitem takes one BaseFormModel<String> as the request body, which the converter
 * serializes. Nothing is sent until the Observable is subscribed, and each new subscription sends
 * the request again.
 */
package com.landera.sanxiao.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.PlacesItem;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.landera.sanxiao.model.ChengNuoShu;
import com.landera.sanxiao.model.FangHuoGongYue;
import com.landera.sanxiao.model.SanXiaoDetail;
import com.landera.sanxiao.model.XiaoFangXieYi;
import com.landera.sanxiao.model.YingJiCuoShi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Holds no state or default methods; every member is an abstract endpoint bound by its annotation.
 */
public interface APIService {

    @POST(API.GET_PLACES_ITEM)
    Observable<BaseBean<PlacesItem>> getPlacesitem();

    /**
     * Retrofit reads the full declared return type through reflection, so nested generics such as
     * BaseBean<UserRoomInfo> survive erasure and tell the converter what to parse.
     */
    @POST(API.get_user_home_info)
    Observable<BaseBean<UserRoomInfo>> getUserHomeInfo(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_self_examine_page)
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> sxRequest);

    @POST(API.room_info_by_id)
    Observable<BaseBean<SxInfo>> getRoomInfoById(@Body BaseFormModel<String> sxRequest);

    /**
     * This and three other methods, getUnrectifiedDangers, getSelfExamineInfo and
     * getJianChaInfoById, parse the same RiChangJianCha of SxInfo reply, so a change to that model
     * affects all four.
     */
    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_unrectified_dangers)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> sxRequest);

    /**
     * Returns a plain list rather than a PageModel, unlike getSelfExaminePage.
     */
    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> sxRequest);

    /**
     * The pledge, treaty, emergency and fire-safety detail calls, and their list calls, parse into
     * the model classes of this package; most other replies use lib_public models.
     */
    @POST(API.get_an_quan_cheng_nuo_detail)
    Observable<BaseBean<ChengNuoShu>> getChengNuoShuDetail(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_fang_huo_gong_yue_detail)
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Body BaseFormModel<String> sxRequest);

    /**
     * YingJiCuoShi compares by EmergencyId, so a record from this call and one from
     * getYingJiCuoShiList match in list lookups whenever their ids agree.
     */
    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShu(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_an_quan_zhi_du_by_id)
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_fang_huo_gong_yue_list)
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> sxRequest);

    //出租方房屋防火安全自治
    @POST(API.get_an_quan_cheng_nuo_list)
    Observable<BaseBean<List<ChengNuoShu>>> getChengNuoShuList(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_an_quan_zhi_du)
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> sxRequest);


    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> sxRequest);

    /**
     * A delete call that replies with a list of AdminInfo, unlike the add and edit calls for the
     * same records, which reply with Object.
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> sxRequest);

    /**
     * The six archive print calls all declare BaseBean<Object>, so their payloads are left without
     * a declared model type.
     */
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> sxRequest);

    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> sxRequest);

    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> sxRequest);

    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> sxRequest);

    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> sxRequest);

    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> sxRequest);

    //添加相关业务
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> sxRequest);

    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> sxRequest);

    /**
     * Posts to the GetRoomInfo path and parses one SanXiaoDetail, the flat room record of this
     * package.
     */
    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<SanXiaoDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_fang_huo_gong_yue)
    Observable<BaseBean<Object>> addFangHuoGongYue(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_an_quan_cheng_nuo)
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_an_quan_zhi_du)
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> sxRequest);


    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> sxRequest);

    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> sxRequest);


    /**
     * Returns SxInfo items, the same element type as getUserBinding below.
     */
    @POST(API.get_user_create_list)
    Observable<BaseBean<List<SxInfo>>> getUserCreateList(@Body BaseFormModel<String> sxRequest);


    @POST(API.get_user_binding)
    Observable<BaseBean<List<SxInfo>>> getUserBinding(@Body BaseFormModel<String> sxRequest);

    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> sxRequest);

    /**
     * Unlike most write calls, parses its reply into an Examine instead of leaving it untyped.
     */
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> sxRequest);

    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> sxRequest);


    /**
     * This and getXiaoFangSheSi post to different paths but parse the same XiaoFangSheBeiList
     * reply.
     */
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> sxRequest);

    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> sxRequest);

    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_zi_bao_by_id)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> sxRequest);


    /**
     * Yields a bare list of ZiChaInfo, whereas getSelfExaminePage wraps the same element type in a
     * PageModel.
     */
    @POST(API.get_danger_rectify_list)
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> sxRequest);

    /**
     * ZGDetailInfo is parameterised with SxInfo, in the same way as RiChangJianCha in the
     * inspection calls.
     */
    @POST(API.get_user_rectify_info)
    Observable<BaseBean<ZGDetailInfo<SxInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> sxRequest);

    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> sxRequest);

    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getJianChaInfoById(@Body BaseFormModel<String> sxRequest);

    /**
     * Like the other upload and signature calls, its reply stays an untyped BaseBean<Object>.
     */
    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> sxRequest);

}
