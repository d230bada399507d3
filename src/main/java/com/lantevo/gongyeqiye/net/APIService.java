/*
 * Declares the Retrofit interface through which the app calls each server endpoint whose path is
 * defined in API. Every method is an HTTP POST whose single body is a BaseFormModel<String>,
 * written by the converter configured on the Retrofit instance. Every reply is read as a BaseBean
 * wrapping a payload type taken from the model packages. Methods return RxJava 2 Observables, so a
 * request is sent only when a caller subscribes, and each new subscription sends it again.
 */
package com.lantevo.gongyeqiye.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.QyInfo;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.lantevo.gongyeqiye.model.AnQuanZhiDu;
import com.lantevo.gongyeqiye.model.ChengNuoShu;
import com.lantevo.gongyeqiye.model.QiYeDetail;
import com.lantevo.gongyeqiye.model.XiaoFangXieYi;
import com.lantevo.gongyeqiye.model.YingJiCuoShi;
import com.lantevo.gongyeqiye.model.ZeRenShu;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Using this interface needs a Retrofit instance whose converter can write BaseFormModel and read
 * BaseBean, plus an RxJava 2 call adapter, because Retrofit alone does not support
 * io.reactivex.Observable as a return type and rejects such a method.
 */
public interface APIService {
    /**
     * 获取qy信息
     */
    @POST(API.Room_info_by_id)
    Observable<BaseBean<QyInfo>> getRoomInfoById(@Body BaseFormModel<String> body);

    /**
     * 获取建筑信息
     */
    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<QiYeDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> body);

    /**
     * 新增建筑
     */
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> body);

    /**
     * 更新建筑信息
     */
    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> body);

    /**
     * The payload is read as a plain List<JianCha>, unlike getSelfExaminePage below, which reads
     * its entries through a PageModel wrapper.
     */
    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> body);

    /**
     * This call, getJianChaInfoById, getNewsJianChaInfo and getUnrectifiedDangers all parse into
     * RiChangJianCha<QyInfo>, so a change to that model affects the self-check detail, the
     * inspection record, the new daily inspection and the unrectified items alike.
     */
    @POST(API.get_zi_bao_by_id)
    Observable<BaseBean<RiChangJianCha<QyInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> body);

    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<QyInfo>>> getJianChaInfoById(@Body BaseFormModel<String> body);

    /**
     * No method here has query or path parameters, so any paging values for this request must
     * travel inside the body.
     */
    @POST(API.get_self_examine_page)
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> body);

    /**
     * Rectification notices come back as ZiChaInfo, the same element type the self-check page
     * uses.
     */
    @POST(API.get_danger_rectify_list)
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> body);

    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<QyInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> body);

    /**
     * Submits inspection findings; unlike most add endpoints, whose replies are typed Object, this
     * reply is parsed into an Examine model.
     */
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> body);

    @POST(API.get_unrectified_dangers)
    Observable<BaseBean<RiChangJianCha<QyInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> request);

    /**
     * The payload is typed Object, so it is not mapped to any model class; the same holds for the
     * other update, add and print calls declared with Object.
     */
    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> body);


    /**
     * Both the device list and the single-device detail in getXiaoFangSheSi parse into
     * XiaoFangSheBeiList.
     */
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> body);

    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> body);

    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> body);

    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShu(@Body BaseFormModel<String> body);

    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> body);

    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> body);

    /**
     * Statistics come back as a list of TongJi entries.
     */
    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> body);

    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShuList(@Body BaseFormModel<String> body);

    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> body);

    /**
     * ZGDetailInfo is parameterised with QyInfo, the same enterprise model used by getRoomInfoById
     * and the two binding lists.
     */
    @POST(API.get_user_rectify_info)
    Observable<BaseBean<ZGDetailInfo<QyInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> body);

    /**
     * Both binding queries return List<QyInfo>: this one for enterprises the user is bound to,
     * getUserCreateList for enterprises the user created.
     */
    @POST(API.get_user_binding)
    Observable<BaseBean<List<QyInfo>>> getUserBinding(@Body BaseFormModel<String> body);

    @POST(API.get_user_create_list)
    Observable<BaseBean<List<QyInfo>>> getUserCreateList(@Body BaseFormModel<String> body);

    @POST(API.get_user_home_info)
    Observable<BaseBean<UserRoomInfo>> getUserHomeInfo(@Body BaseFormModel<String> body);

    /**
     * Supervision documents are read as List<JianGuan>, while the add and rectify calls after it
     * take untyped Object replies.
     */
    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> body);

    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> body);

    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> body);

    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> body);

    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> body);

    /**
     * Pledge, duty, safety rules and emergency measures each follow the same trio: a detail read
     * into one model, an Up* path that adds a record and answers Object, and a list read into a
     * List of that model.
     */
    @POST(API.get_cheng_nuo_shu_detail)
    Observable<BaseBean<ChengNuoShu>> getChengNuoShuDetail(@Body BaseFormModel<String> body);

    @POST(API.add_cheng_nuo_shu)
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> body);

    @POST(API.get_cheng_nuo_shu_list)
    Observable<BaseBean<List<ChengNuoShu>>> getChengNuoShuList(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_ze_ren_shu_detail)
    Observable<BaseBean<ZeRenShu>> getZeRenShuDetail(@Body BaseFormModel<String> body);

    @POST(API.add_an_quan_ze_ren_shu)
    Observable<BaseBean<Object>> addZeRenShu(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_ze_ren_shu_list)
    Observable<BaseBean<List<ZeRenShu>>> getZeRenShuList(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_zhi_du_by_id)
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> body);

    @POST(API.add_an_quan_zhi_du)
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> body);

    @POST(API.get_an_quan_zhi_du)
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> body);

    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> body);

    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> body);

    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> body);

    /**
     * Administrator management uses the Keeper paths for list, add, update and delete.
     */
    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> body);

    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> body);

    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> body);

    /**
     * The delete reply is parsed as List<AdminInfo>, while add and edit read Object.
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> body);

    /**
     * This path is under BasisApi rather than IndustrialEnterpriseApi, and its result is typed
     * Object.
     */
    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> body);

    /**
     * All six archive-print calls take a BaseFormModel<String> and read the payload as Object;
     * their paths are the ArchivesPrintApi group at the end of API.
     */
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> body);

    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> body);

    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> body);

    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> body);

    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> body);

    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> body);

}
