/*
 * Declares a Retrofit interface in which each method POSTs one BaseFormModel<String> body to a
 * path from API. Each returns an RxJava 2 Observable of a BaseBean that wraps the typed payload.
 * Retrofit generates the implementation, so its Retrofit instance needs a converter for bodies and
 * an RxJava 2 call adapter. With that adapter, each subscription sends a fresh request, and a
 * non-2xx response arrives as onError rather than as a value. Methods typed BaseBean<Object> leave
 * the payload unmapped, so callers can only rely on the wrapper.
 */
package com.lantevo.chuzufang.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.net.BaseFormModel;
import com.lantevo.chuzufang.model.ChengNuoShu;
import com.lantevo.chuzufang.model.ChuZuFangDetail;
import com.lantevo.chuzufang.model.FangHuoGongYue;
import com.lantevo.chuzufang.model.PersonInfo;
import com.lantevo.chuzufang.model.XiaoFangXieYi;
import com.lantevo.chuzufang.model.YingJiCuoShi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Method names don't always match the path names in API, such as the keeper calls named admin, so
 * find an endpoint by its annotation, not by its method name.
 */
public interface APIService {
    /**
     * getUserBinding and getUserCreateList share one result type, so a caller can show either list
     * the same way.
     */
    @POST(API.get_user_binding)
    Observable<BaseBean<List<CzInfo>>> getUserBinding(@Body BaseFormModel<String> params);

    @POST(API.get_user_create_list)
    Observable<BaseBean<List<CzInfo>>> getUserCreateList(@Body BaseFormModel<String> params);

    /**
     * Returns one CzInfo, the same type as the entries in both lists above.
     */
    @POST(API.Room_info_by_id)
    Observable<BaseBean<CzInfo>> getRoomInfoById(@Body BaseFormModel<String> params);

    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> params);

    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> params);

    /**
     * Unlike addAdminInfo and editAdminName, the delete declares a list of AdminInfo as its
     * payload.
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> params);

    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> params);

    /**
     * The list read and the single-device read both declare XiaoFangSheBeiList as their payload.
     */
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> params);

    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> params);

    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> params);

    @POST(API.get_an_quan_zhi_du)
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> params);

    @POST(API.get_an_quan_zhi_du_by_id)
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> params);

    @POST(API.add_an_quan_zhi_du)
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> params);

    /**
     * With an untyped payload, a caller can judge the check only from the BaseBean wrapper.
     */
    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> params);

    /**
     * The only method here with a String payload. The full record is read back through
     * getJianZhuJiBenInfo, typed as ChuZuFangDetail.
     */
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> params);

    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<ChuZuFangDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> params);

    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> params);

    /**
     * List and detail both map to PersonInfo, so one item layout serves both calls.
     */
    @POST(API.get_insert_person_info_list)
    Observable<BaseBean<List<PersonInfo>>> getInsertPersonInfoList(@Body BaseFormModel<String> params);

    //人口信息详情
    @POST(API.get_insert_person_info_detail)
    Observable<BaseBean<PersonInfo>> getInsertPersonInfoDetail(@Body BaseFormModel<String> params);

    //新增人口信息
    @POST(API.add_insert_person_info)
    Observable<BaseBean<Object>> addInsertPersonInfo(@Body BaseFormModel<String> params);

    //编辑人口信息
    @POST(API.update_insert_person_info)
    Observable<BaseBean<Object>> updateInsertPersonInfo(@Body BaseFormModel<String> params);

    /**
     * getNewsJianChaInfo and getJianChaInfoById declare the same RiChangJianCha<CzInfo> payload,
     * so code that handles one result handles both.
     */
    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<CzInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> params);

    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> params);

    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<CzInfo>>> getJianChaInfoById(@Body BaseFormModel<String> params);

    /**
     * This submission returns a typed Examine payload rather than the untyped wrapper most
     * submissions here return.
     */
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> params);

    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> params);

    /**
     * Single, add and list calls for YingJiCuoShi. Because its equals compares EmergencyId only, a
     * single record can be found in a list result with contains or indexOf.
     */
    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> params);

    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> params);
    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> params);

    /**
     * List and detail share FangHuoGongYue, whose images are GYImage entries.
     */
    @POST(API.get_fang_huo_gong_yue_list)
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Body BaseFormModel<String> params);

    @POST(API.get_fang_huo_gong_yue_detail)
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Body BaseFormModel<String> params);

    @POST(API.add_fang_huo_gong_yue)
    Observable<BaseBean<Object>> addFangHuoGongYue(@Body BaseFormModel<String> params);

    /**
     * List and detail share ChengNuoShu, whose images are CNSImage entries.
     */
    @POST(API.get_an_quan_cheng_nuo_list)
    Observable<BaseBean<List<ChengNuoShu>>> getChengNuoShuList(@Body BaseFormModel<String> params);

    @POST(API.get_an_quan_cheng_nuo_detail)
    Observable<BaseBean<ChengNuoShu>> getChengNuoShuDetail(@Body BaseFormModel<String> params);

    @POST(API.add_an_quan_cheng_nuo)
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> params);


    /**
     * This method and getXiaoFangXieYiShu post to the same path and declare the same single-object
     * payload, so the two calls are identical on the wire.
     */
    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShuList(@Body BaseFormModel<String> params);

    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShu(@Body BaseFormModel<String> params);

    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> params);

    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> params);

    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> params);

    /**
     * The statistics read declares a list of TongJi.
     */
    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> params);

    /**
     * The paged document read declares a list of JianGuan. Adding and rectifying use the two
     * separate paths below.
     */
    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> params);

    //add_jian_guan
    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> params);

    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> params);

    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> params);

    /**
     * All the print calls declare untyped payloads, so what they return stays in the BaseBean
     * wrapper.
     */
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> params);

    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> params);

    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> params);

    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> params);

    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> params);

    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> params);

    /**
     * Posts to the AddReformNotice path. Like zhenggaiQianMing, it returns only the untyped
     * wrapper.
     */
    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> params);
}
