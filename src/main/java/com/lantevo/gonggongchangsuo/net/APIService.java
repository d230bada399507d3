/*
 * Declares the Retrofit interface through which the client reaches the endpoints listed in API;
 * Retrofit generates its implementation at runtime from the annotations. Each method sends one
 * HTTP POST to the constant path in its annotation, using its single BaseFormModel<String>
 * argument as the request body. It hands back an RxJava Observable that wraps the reply in
 * BaseBean with the method's model type. Calling a method only builds the Observable: the request
 * goes out when it is subscribed, and each new subscription sends it again. Read endpoints name a
 * model or a List of models, while most write endpoints and all archive-print endpoints use
 * Object.
 */
package com.lantevo.gonggongchangsuo.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GcInfo;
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
import com.lantevo.gonggongchangsuo.model.AnQuanZhiDu;
import com.lantevo.gonggongchangsuo.model.FangHuoGongYue;
import com.lantevo.gonggongchangsuo.model.GongChangDetail;
import com.lantevo.gonggongchangsuo.model.XiaoFangXieYi;
import com.lantevo.gonggongchangsuo.model.YingJiCuoShi;
import com.lantevo.gonggongchangsuo.model.ZeRenShu;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every method takes the same body type, BaseFormModel<String>, so only the path annotation
 * chooses the endpoint, and the compiler cannot tell one endpoint's input from another's. The
 * methods getXiaoFangXieYiShu and getXiaoFangXieYiShuList both post to GET_XIAO_FANG_XIE_YI and
 * read the same XiaoFangXieYi type, so they send identical requests for identical input.
 */
public interface APIService {
    /**
     * Admin list for a room, read as a List of AdminInfo. The add, delete and rename calls below
     * take the same body type, so the caller fills the wrapper with whatever fields each path
     * expects.
     */
    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> param);
    /**
     * The reply payload is declared as Object, so no AdminInfo is built from it and callers should
     * not cast it to one. Callers get only the BaseBean wrapper to go on.
     */
    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> param);
    /**
     * Unlike add and edit, delete declares its payload as a List of AdminInfo, the same shape as
     * the list call above, so a caller can read a list from this reply with the same model.
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> param);
    /**
     * The rename reply is typed as Object like add. To show the changed name from the server, the
     * caller needs getAdminInfoList, since this reply carries no typed AdminInfo.
     */
    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> param);
    /**
     * RiChangJianCha<GcInfo> is the response model shared by this call, getJianChaInfoById,
     * getSelfExamineInfo and getUnrectifiedDangers, so a field change in that model alters how all
     * four replies parse.
     */
    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<GcInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> param);
    //建筑基本信息
    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<GongChangDetail>>getJianZhuJiBenInfo(@Body BaseFormModel<String> param);
    //根据id查询详细的日常检查信息
    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<GcInfo>>> getJianChaInfoById(@Body BaseFormModel<String> param);
    //查询用户创建的公共场所信息
    @POST(API.get_user_create_list)
    Observable<BaseBean<List<GcInfo>>> getUserCreateList(@Body BaseFormModel<String> param);
    //查询用户参与的公共场所
    @POST(API.get_user_binding)
    Observable<BaseBean<List<GcInfo>>> getUserBinding(@Body BaseFormModel<String> param);
    //根据id查询公共场所信息
    @POST(API.Room_info_by_id)
    Observable<BaseBean<GcInfo>> getRoomInfoById(@Body BaseFormModel<String> param);
    //查询场所下的用户信息
    @POST(API.get_user_home_info)
    Observable<BaseBean<UserRoomInfo>> getUserHomeInfo(@Body BaseFormModel<String> param);
    //查询自查
    @POST(API.get_self_examine_page)
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> param);
    //日常检查列表
    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> param);
    //根据id查询自查信息接口
    @POST(API.get_zi_bao_by_id)
    Observable<BaseBean<RiChangJianCha<GcInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> param);
    //表单统计信息
    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> param);
    //获取日常检查未整改危险隐患
    @POST(API.get_unrectified_dangers)
    Observable<BaseBean<RiChangJianCha<GcInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> param);
    //查询正改信息
    @POST(API.get_user_rectify_info)
    Observable<BaseBean<ZGDetailInfo<GcInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> param);
    //获取正改信息
    @POST(API.get_danger_rectify_list)
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> param);
    //正改通知签名
    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> param);
    //建筑新增
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> param);
    //基础建筑信息更新
    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String>param);
    //公共场所检查危险隐患
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String>param);
    //用户申请认证
    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String>param);
    //检查是否具有公共场所表号
    @POST(API.check_place_no)
    Observable<BaseBean<Object>>checkPlaceNo(@Body BaseFormModel<String>param);
    //获取安全制度
    @POST(API.get_an_quan_zhi_du)
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> param);
    //根据id获取安全制度
    @POST(API.get_an_quan_zhi_du_by_id)
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> param);
    //新增安全制度
    @POST(API.add_an_quan_zhi_du)
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> param);
    //新增安全培训接口
    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> param);
    //新增安全责任书
    @POST(API.add_an_quan_cheng_nuo)
    Observable<BaseBean<Object>>addChengNuoShu(@Body BaseFormModel<String> param);
    //查询安全承诺
    @POST(API.get_an_quan_cheng_nuo_list)
    Observable<BaseBean<List<ZeRenShu>>> getChengNuoShuList(@Body BaseFormModel<String> param);
    //查询安全承诺书详情
    @POST(API.get_an_quan_cheng_nuo_detail)
    Observable<BaseBean<ZeRenShu>>getChengNuoShuDetail(@Body BaseFormModel<String> param);
    //查询培训列表
    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> param);
    //新建消防责任书
    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> param);
    //消防协议书
    @POST(API.GET_XIAO_FANG_XIE_YI)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShu(@Body BaseFormModel<String> param);
    //获取消防协议列表
    @POST(API.GET_XIAO_FANG_XIE_YI)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShuList(@Body BaseFormModel<String> param);
    //防火公约列表
    @POST(API.get_fang_huo_gong_yue_list)
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Body BaseFormModel<String> param);
    //防火公约详情
    @POST(API.get_fang_huo_gong_yue_detail)
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Body BaseFormModel<String> param);
    //防火公约新建
    @POST(API.add_fang_huo_gong_yue)
    Observable<BaseBean<Object>> addFangHuoGongYue(@Body BaseFormModel<String> param);
    //消防设备列表
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>>getXiaoFangSheBeiList(@Body BaseFormModel<String> param);
    //消防详情
    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>>getXiaoFangSheSi(@Body BaseFormModel<String> param);
    //消防设备更新接口
    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>>updateXiaoFangSheSi(@Body BaseFormModel<String> param);
    //应急措施新建
    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>>addYingJiCuoShi(@Body BaseFormModel<String> param);
    //应急措施列表
    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> param);
    /**
     * Detail call for one emergency measure and the single-item counterpart of getYingJiCuoShiList
     * above; the two differ only in path and in whether the payload is a List. The archive-print
     * methods that follow all read their payload as Object, as does upLoadZhengGai at the end.
     */
    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>>getYingJiCuoShi(@Body BaseFormModel<String> param);
    //监管列表
    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> param);
    //新增检查
    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>>addJianGuan(@Body BaseFormModel<String> param);
    //检查整改
    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> param);
    //档案归档
    //公共场所基本信息列表
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> param);
    //消防协议列表
    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> param);
    //检查列表
    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> param);
    //应急措施
    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> param);
    //监管列表
    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> param);
    //培训记录
    @POST(API.dang_an_pei_xun_ji_lu)
    Observable<BaseBean<Object>> getDangAnPeiXunJiLu(@Body BaseFormModel<String> param);
    //消防设备
    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> param);
    //上传正改信息
    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>>upLoadZhengGai(@Body BaseFormModel<String> param);
}
