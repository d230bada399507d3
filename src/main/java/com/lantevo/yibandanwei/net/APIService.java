/*
 * Declares the Retrofit interface for the app's server calls, with each method bound by @POST to a
 * path from API. Every method sends a BaseFormModel<String> as the request body through @Body, so
 * all request parameters travel in that model and only the response type differs. Each method
 * returns an RxJava 2 Observable that wraps the server's BaseBean envelope. The request runs when
 * the Observable is subscribed, not when the method is invoked. Write and print-data calls are
 * typed BaseBean<Object>, leaving their payload for callers to interpret.
 */
package com.lantevo.yibandanwei.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.lantevo.yibandanwei.model.ChengNuoShu;
import com.lantevo.yibandanwei.model.XiaoFangXieYi;
import com.lantevo.yibandanwei.model.YiBanDetail;
import com.lantevo.yibandanwei.model.YingJiCuoShi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {
    /**
     * 申请认证
     */
    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> body);

    /**
     * 检查电子门牌号是否重复
     */
    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取管理员信息列表
     */
    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-添加管理员
     */
    @POST(API.add_amin_info)
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-删除管理员
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-编辑管理员
     */
    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取用户绑定的场所列表
     */
    @POST(API.get_user_binding)
    Observable<BaseBean<List<YbInfo>>> getUserBinding(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取用户创建的场所列表
     */
    @POST(API.get_user_create_list)
    Observable<BaseBean<List<YbInfo>>> getUserCreateList(@Body BaseFormModel<String> body);


    /**
     * 巡检记录-新增场所信息
     */
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-检查记录
     */
    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-检查通过ID
     */
    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<YbInfo>>> getJianChaInfoById(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取检查隐患项
     */
    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<YbInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-场所首页信息通过ID
     */
    @POST(API.Room_info_by_id)
    Observable<BaseBean<YbInfo>> getRoomInfoById(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-整改通知签名
     */
    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取场所基本信息
     */
    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<YiBanDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-更新场所信息
     */
    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-自查列表
     */
    @POST(API.get_self_examine_page)
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-错误检查信息提交
     */
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-整改列表
     */
    @POST(API.get_danger_rectify_list)
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-用户场所信息
     */
    @POST(API.get_user_home_info)
    Observable<BaseBean<UserRoomInfo>> getUserHomeInfo(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-用户整改信息
     */
    @POST(API.get_user_rectify_info)
    Observable<BaseBean<ZGDetailInfo<YbInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-自查通过ID
     */
    @POST(API.get_zi_bao_by_id)
    Observable<BaseBean<RiChangJianCha<YbInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> body);


    /**
     * 巡检记录-单位统计信息
     */
    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-单位未整改项
     */
    @POST(API.get_unrectified_dangers)
    Observable<BaseBean<RiChangJianCha<YbInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-消防设施列表
     */
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-消防设施详情
     */
    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-消防设施更新
     */
    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-安全承诺书列表
     */
    @POST(API.get_an_quan_cheng_nuo_list)
    Observable<BaseBean<List<ChengNuoShu>>> getChengNuoShuList(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-安全承诺书添加
     */
    @POST(API.add_an_quan_cheng_nuo)
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-安全承诺书详情
     */
    @POST(API.get_an_quan_cheng_nuo_detail)
    Observable<BaseBean<ChengNuoShu>> getChengNuoShuDetail(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-单位应急措施列表
     */
    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-单位应急措施详情
     */
    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-单位应急措施详情-添加
     */
    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-单位消防协议书
     */
    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShuList(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-单位消防协议书详情
     */
    @POST(API.get_xiao_fang_xie_yi)
    Observable<BaseBean<XiaoFangXieYi>> getXiaoFangXieYiShu(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-单位消防协议书-添加
     */
    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-消防培训记录列表
     */
    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-消防培训记录添加
     */
    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-监管列表
     */
    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-监管添加
     */
    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-监管整改
     */
    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-上传整改
     */
    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取单位基本信息打印数据
     */
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取单位消防协议书打印数据
     */
    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取单位应急措施打印数据
     */
    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> body);
    /**
     * 巡检记录-获取单位消防设备打印数据
     */
    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取单位检查记录打印数据
     */
    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> body);

    /**
     * 巡检记录-获取单位监管记录打印数据
     */
    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> body);
}
