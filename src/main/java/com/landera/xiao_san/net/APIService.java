/*
 * Declares the Retrofit calls for these screens: every method POSTs to a path from API and returns
 * an RxJava Observable of BaseBean, whose type argument is the payload the converter builds from
 * the reply. All methods but getPlacesitem take one BaseFormModel<String> as the request body, so
 * callers pack their parameters into it before calling. Reads are typed with model classes, while
 * most add, update and archive calls declare BaseBean<Object> and leave the payload untyped.
 */
package com.landera.xiao_san.net;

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
import com.valratro.lib_public.model.XiaoSanInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.landera.xiao_san.model.ChengNuoShu;
import com.landera.xiao_san.model.FangHuoGongYue;
import com.landera.xiao_san.model.XiaoFangXieYi;
import com.landera.xiao_san.model.XiaoSanDetail;
import com.landera.xiao_san.model.YingJiCuoShi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the instance that
 * creates it must have a call adapter for Observable and a converter for BaseFormModel and
 * BaseBean registered.
 */
public interface APIService {

    /**
     * Returns SxInfo elements, while getUserBinding below returns XiaoSanInfo, so the two lists
     * are not interchangeable.
     */
    @POST(API.get_user_create_list)
    Observable<BaseBean<List<SxInfo>>> getUserCreateList(@Body BaseFormModel<String> params);

    /**
     * The only add call whose payload is declared as a String rather than Object.
     */
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> params);

    @POST(API.get_user_binding)
    Observable<BaseBean<List<XiaoSanInfo>>> getUserBinding(@Body BaseFormModel<String> params);

    /**
     * Same SxInfo type as the entries from getUserCreateList, read here for a single room.
     */
    @POST(API.room_info_by_id)
    Observable<BaseBean<SxInfo>> getRoomInfoById(@Body BaseFormModel<String> params);

    //获取首页的信息
    @POST(API.get_user_home_info)
    Observable<BaseBean<UserRoomInfo>> getUserHomeInfo(@Body BaseFormModel<String> params);

    //获取建筑物的基本信息
    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<XiaoSanDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> params);

    //修改建筑信息
    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> params);

    //下载建筑信息
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> params);

    //建筑管理列表
    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> params);

    //整改日志
    @POST(API.get_danger_rectify_list)
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> params);

    /**
     * Posts to AddDocument; the reply payload is left as Object.
     */
    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> params);

    /**
     * This and the next four archive calls share one shape: the same body type and a reply typed
     * BaseBean<Object>, so callers read the payload without a declared class.
     */
    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> params);

    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> params);

    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> params);

    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> params);

    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> params);

    /**
     * Elements are YingJiCuoShi, whose equals compares EmergencyId only, so List.contains or
     * remove on the result matches entries by that id.
     */
    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> params);

    /**
     * The reply is typed BaseBean<Object>, so any answer must be read from the untyped payload or
     * the BaseBean wrapper.
     */
    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> params);

    //承诺书列表
    @POST(API.get_an_quan_cheng_nuo_list)
    Observable<BaseBean<List<ChengNuoShu>>> getChengNuoShuList(@Body BaseFormModel<String> params);

    //添加应急措施
    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> params);

    //获取应急措施
    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> params);

    //添加承诺书
    @POST(API.add_an_quan_cheng_nuo)
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> params);

    //获取检查列表
    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> params);

    //获取消防设施
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> params);

    //添加消防协议
    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> params);

    //获取消防协议
    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShu(@Body BaseFormModel<String> params);

    //获取消防培训
    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> params);

    //添加消防培训
    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> params);

    //获取安全制度
    @POST(API.get_an_quan_zhi_du)
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> params);

    //添加安全制度
    @POST(API.add_an_quan_zhi_du)
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> params);

    //获取检查详情
    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getJianChaInfoById(@Body BaseFormModel<String> params);

    //整改通知签名
    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> params);

    //修改消防设施
    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> params);

    //获取承诺书详情
    @POST(API.get_an_quan_cheng_nuo_detail)
    Observable<BaseBean<ChengNuoShu>> getChengNuoShuDetail(@Body BaseFormModel<String> params);

    //添加管理员
    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> params);

    //管理员列表
    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> params);

    //修改管理员名字
    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> params);

    //删除管理员
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> params);

    /**
     * Statistics come back as a list of TongJi items rather than a single object.
     */
    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> params);

    /**
     * The payload is ZGDetailInfo parameterised with SxInfo, the same room type used by the other
     * room calls.
     */
    @POST(API.get_user_rectify_info)
    Observable<BaseBean<ZGDetailInfo<SxInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> params);

    /**
     * Posts to ApplyCertification and declares an untyped reply.
     */
    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> params);

    /**
     * Posts to GetExamineDangers; the reply type RiChangJianCha<SxInfo> is shared with
     * getJianChaInfoById, getSelfExamineInfo and getUnrectifiedDangers, so one handler shape fits
     * all four.
     */
    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> params);

    /**
     * The only call here that returns a PageModel; getDangerRectifyList returns ZiChaInfo items as
     * a plain list.
     */
    @POST(API.get_self_examine_page)
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> params);

    /**
     * The detail of one device comes back as XiaoFangSheBeiList, the same type
     * getXiaoFangSheBeiList returns for the list.
     */
    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> params);

    /**
     * The three treaty calls cover list, detail and save; list and detail both map to
     * FangHuoGongYue, while save returns an untyped payload.
     */
    @POST(API.get_fang_huo_gong_yue_list)
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Body BaseFormModel<String> params);

    @POST(API.get_fang_huo_gong_yue_detail)
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Body BaseFormModel<String> params);

    @POST(API.add_fang_huo_gong_yue)
    Observable<BaseBean<Object>> addFangHuoGongYue(@Body BaseFormModel<String> params);

    /**
     * Uses get_zi_bao_by_id, which points at GetSelfExamineInfo.
     */
    @POST(API.get_zi_bao_by_id)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> params);

    /**
     * Posts to AddReformNotice; the reply is untyped.
     */
    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> params);

    /**
     * Posts to RectifyDocument; the reply is untyped.
     */
    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> params);

    /**
     * Unlike the other write calls, the reply payload is typed as Examine.
     */
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> params);

    /**
     * The fourth call returning RiChangJianCha<SxInfo>, here from GetUnrectifiedDangers.
     */
    @POST(API.get_unrectified_dangers)
    Observable<BaseBean<RiChangJianCha<SxInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> params);

    @POST(API.GET_PLACES_ITEM)
    Observable<BaseBean<PlacesItem>> getPlacesitem();

    /**
     * Reads one AnQuanZhiDu through get_an_quan_zhi_du_by_id, while getAnQuanZhiDuList returns a
     * list of the same type.
     */
    @POST(API.get_an_quan_zhi_du_by_id)
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> params);
}
