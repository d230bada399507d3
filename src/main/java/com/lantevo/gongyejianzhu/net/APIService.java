/*
 * Declares the app's HTTP calls as a Retrofit interface: Retrofit generates the implementation,
 * and each method posts its BaseFormModel<String> argument as the request body to the path in its
 * @POST annotation. Every method returns an RxJava 2 Observable of BaseBean<T>, where T is the
 * shape the response payload is parsed into. The Retrofit instance that builds this interface
 * therefore needs an RxJava 2 call adapter and a converter that can write the body and read
 * BaseBean. No request is sent until a caller subscribes, and each new subscription sends the
 * request again.
 */
package com.lantevo.gongyejianzhu.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GyInfo;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.lantevo.gongyejianzhu.model.AnQuanZhiDu;
import com.lantevo.gongyejianzhu.model.FangHuoGongYue;
import com.lantevo.gongyejianzhu.model.GongYeDetail;
import com.lantevo.gongyejianzhu.model.XiaoFangXieYi;
import com.lantevo.gongyejianzhu.model.YingJiCuoShi;
import com.lantevo.gongyejianzhu.model.ZeRenShu;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Most add, update and archive calls declare BaseBean<Object>, which leaves the payload unmapped
 * to any app model; callers get it in whatever generic form the converter produces. The exceptions
 * among the changing calls are addSxInfo (String), postJianChaYiChang (Examine) and
 * deleteAdminInfo (list of AdminInfo).
 */
public interface APIService {

    @POST(API.GET_XIAO_FANG_XIE_YI)
    Observable<BaseBean<List<XiaoFangXieYi>>> getXiaoFangXieYiShuList(@Body BaseFormModel<String> body);

    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> body);

    @POST(API.get_fang_huo_gong_yue_list)
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Body BaseFormModel<String> body);

    @POST(API.get_fang_huo_gong_yue_detail)
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Body BaseFormModel<String> body);

    @POST(API.add_fang_huo_gong_yue)
    Observable<BaseBean<Object>> addFangHuoGongYue(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_cheng_nuo_list)
    Observable<BaseBean<List<ZeRenShu>>> getChengNuoShuList(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_cheng_nuo_detail)
    Observable<BaseBean<ZeRenShu>> getChengNuoShuDetail(@Body BaseFormModel<String> body);

    @POST(API.add_an_quan_cheng_nuo)
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> body);

    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> body);

    /**
     * Although this call deletes, its response is declared as a list of AdminInfo, so the
     * converter parses the payload as that list. A payload of another shape fails conversion and
     * reaches the subscriber as an error rather than as a value.
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> body);

    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> body);

    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_zhi_du_by_id)
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_zhi_du)
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> body);

    @POST(API.add_an_quan_zhi_du)
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> body);

    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> body);

    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> body);

    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> body);

    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> body);

    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> body);

    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> body);

    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> body);

    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> body);

    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> body);

    /**
     * This call, getSelfExamineInfo, getNewsJianChaInfo and getUnrectifiedDangers all parse into
     * RiChangJianCha<GyInfo>, so a change to that model or to its type argument changes the
     * parsing of all four responses.
     */
    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<GyInfo>>> getJianChaInfoById(@Body BaseFormModel<String> body);

    @POST(API.get_zi_bao_by_id)
    Observable<BaseBean<RiChangJianCha<GyInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> body);

    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<GongYeDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> body);

    /**
     * GyInfo, returned directly here, is also the type argument of RiChangJianCha and ZGDetailInfo
     * and the list element of getUserBinding and getUserCreateList. Changing its fields changes
     * how every one of those responses is read.
     */
    @POST(API.building_info_by_id)
    Observable<BaseBean<GyInfo>> getRoomInfoById(@Body BaseFormModel<String> body);

    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> body);

    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> body);

    /**
     * Unlike updataSxInfo, which leaves its payload as Object, this call expects the server to
     * return a String payload.
     */
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> body);

    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> body);

    @POST(API.get_user_binding)
    Observable<BaseBean<List<GyInfo>>> getUserBinding(@Body BaseFormModel<String> body);

    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> body);

    @POST(API.get_user_create_list)
    Observable<BaseBean<List<GyInfo>>> getUserCreateList(@Body BaseFormModel<String> body);

    /**
     * The seven archive calls from here through getDangAnYingJiCuoShi all declare an Object
     * payload, so nothing they return is parsed into a model here.
     */
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> body);

    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> body);


    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> body);

    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> body);

    @POST(API.dang_an_pei_xun_ji_lu)
    Observable<BaseBean<Object>> getDangAnPeiXunJiLu(@Body BaseFormModel<String> body);

    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> body);

    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> body);

    /**
     * This call and getXiaoFangSheBeiList both parse their payload into XiaoFangSheBeiList, so
     * that one model has to fit both responses.
     */
    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> body);

    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> body);

    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> body);

    @POST(API.get_user_rectify_info)
    Observable<BaseBean<ZGDetailInfo<GyInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> body);

    /**
     * Parses a plain List<ZiChaInfo>, while getSelfExaminePage wraps the same element type in
     * PageModel, so the two responses are not interchangeable.
     */
    @POST(API.get_danger_rectify_list)
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> body);

    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<GyInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> body);

    /**
     * Unlike the add and update calls that declare Object, this upload hands back its result
     * parsed as an Examine.
     */
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> body);

    @POST(API.get_self_examine_page)
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> body);

    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> body);

    @POST(API.get_unrectified_dangers)
    Observable<BaseBean<RiChangJianCha<GyInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> body);

    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> body);

    /**
     * Starts with an upper-case letter, unlike the other methods, and callers must use that exact
     * name.
     */
    @POST(API.get_user_home_info)
    Observable<BaseBean<UserRoomInfo>> GetUserHomeInfo(@Body BaseFormModel<String> body);
}
