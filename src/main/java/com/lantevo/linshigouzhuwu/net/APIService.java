/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method POSTs its
 * BaseFormModel<String> argument as the request body to one path from API and returns an RxJava
 * Observable of BaseBean wrapping the payload type to parse. Retrofit builds the implementation
 * from the annotations, and with its RxJava adapter the request runs on subscription, so nothing
 * is sent until a caller subscribes, and subscribing twice sends two requests. Every method takes
 * the same body type, so what a call asks for is carried in that model's string, not in the
 * signature.
 */
package com.lantevo.linshigouzhuwu.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.net.BaseFormModel;
import com.lantevo.linshigouzhuwu.model.FangHuoGongYue;
import com.lantevo.linshigouzhuwu.model.LinShiDetail;
import com.lantevo.linshigouzhuwu.model.XiaoFangXieYi;
import com.lantevo.linshigouzhuwu.model.YingJiCuoShi;
import com.lantevo.linshigouzhuwu.model.ZeRenShu;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit 接口
 */
public interface APIService {

    /**
     * Shares request and response types with getUserCreateList, so the two differ only in the path
     * they post to.
     */
    @POST(API.get_user_binding)
    Observable<BaseBean<List<LsInfo>>> getUserBinding(@Body BaseFormModel<String> body);

    @POST(API.get_user_create_list)
    Observable<BaseBean<List<LsInfo>>> getUserCreateList(@Body BaseFormModel<String> body);

    /**
     * 管理员界面
     * @param body
     * @return
     */

    @POST(API.get_amin_info_list)
    Observable<BaseBean<List<AdminInfo>>>getAdminInfoList(@Body BaseFormModel<String> body);

    /**
     * The payload is typed Object, so no model class is bound to what the add call returns.
     */
    @POST(API.add_amin_info)
    Observable<BaseBean<Object>>addAdminInfo(@Body BaseFormModel<String> body);

    @POST(API.edit_amin_name)
    Observable<BaseBean<Object>>editAdminName(@Body BaseFormModel<String>body);

    /**
     * Unlike addAdminInfo and editAdminName, delete reads its payload as a list of AdminInfo, the
     * same type getAdminInfoList returns.
     */
    @POST(API.delete_amin_info)
    Observable<BaseBean<List<AdminInfo>>>deleteAdminInfo(@Body BaseFormModel<String> body);



    /**
     * 获取基本信息
     */
    @POST(API.get_jian_zhu_info)
    Observable<BaseBean<LinShiDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> body);

    /**
     * 检查地址
     */
    @POST(API.check_place_no)
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> body);

    /**
     * 修改房子
     */
    @POST(API.update_jian_zhu_info)
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> body);

    /**
     * 添加房子
     */
    @POST(API.new_add_jian_zhu)
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> body);

    /**
     * 详情界面
     */
    @POST(API.building_info_by_id)
    Observable<BaseBean<LsInfo>> getRoomInfoById(@Body BaseFormModel<String> body);

    /**
     * 新增的消防设备
     *
     * @param body
     * @return
     */
    @POST(API.get_xiao_fang_she_bei)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> body);
    /**
     * 获取消防设备详情
     */
    @POST(API.get_xiao_fang_she_si)
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> body);
    /**
     * 修改设施
     *
     * @param body
     * @return
     */
    @POST(API.update_xiao_fang_she_shi)
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> body);

    /**
     * 获取统计数量
     *
     * @param body
     * @return
     */
    @POST(API.get_tong_ji_info)
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> body);
/************************************责任书********************************************/
    /**
     * 责任书列表
     */
    @POST(API.get_an_quan_cheng_nuo_list)
    Observable<BaseBean<List<ZeRenShu>>> getChengNuoShuList(@Body BaseFormModel<String> body);

    /**
     * Reads a single ZeRenShu where getChengNuoShuList reads a list; both take the same body type,
     * so the two requests differ only in path and in the string each caller puts in the model.
     */
    @POST(API.get_an_quan_cheng_nuo_detail)
    Observable<BaseBean<ZeRenShu>> getChengNuoShuDetail(@Body BaseFormModel<String> body);

    /**
     * Posts to the UpDuty path; the payload is typed Object.
     */
    @POST(API.add_an_quan_cheng_nuo)
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> body);

    /******************************防火公约*********************************************/
    @POST(API.get_fang_huo_gong_yue_list)
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Body BaseFormModel<String> body);

    /**
     * Detail counterpart of getFangHuoGongYueList, reading one FangHuoGongYue together with its
     * Imgs list.
     */
    @POST(API.get_fang_huo_gong_yue_detail)
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Body BaseFormModel<String> body);


    /**
     * Posts to UpTreaty; the payload is typed Object.
     */
    @POST(API.add_fang_huo_gong_yue)
    Observable<BaseBean<Object>> addFangHuoGongYue(@Body BaseFormModel<String> body);
/**************************小房协议*********************************************/
    @POST(API.add_xiao_fang_xie_yi)
    Observable<BaseBean<Object>>addXiaoFangXieYiShu(@Body BaseFormModel<String> body);

    /**
     * This interface has only add and list calls for XiaoFangXieYi, and the list entries carry no
     * nested images.
     */
    @POST(API.GET_XIAO_FANG_XIE_YI)
    Observable<BaseBean<List<XiaoFangXieYi>>>getXiaoFangXieYiShuList(@Body BaseFormModel<String> body);

/************************************ 应急措施 ******************************************/
    /**
     * 获取应急措施列表
     */
    @POST(API.get_ying_ji_cuo_shi_list)
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> body);

    /**
     * YingJiCuoShi.equals compares only EmergencyId, so when the returned record has a non-null id
     * it equals the entry with that id in a getYingJiCuoShiList result, and List.indexOf finds it
     * there even if other fields differ.
     */
    @POST(API.get_ying_ji_cuo_shi)
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> body);
    /**
     * 添加应急措施
     */
    @POST(API.add_ying_ji_cuo_shi)
    Observable<BaseBean<Object>>addYingJiCuoShi(@Body BaseFormModel<String> body);
/*********************************** 新增的监管 *******************************************/
    /**
     * 添加整改通知单
     * @param body
     * @return
     */
    @POST(API.jian_guan_zheng_gai)
    Observable<BaseBean<Object>>jianGuanZhengGai(@Body BaseFormModel<String> body);
    /**
     * Reads RiChangJianCha<LsInfo>, the same type as getJianChaInfoById, though it posts to
     * GetExamineDangers rather than GetNewExamineInfo, so both responses parse into one model.
     */
    @POST(API.get_new_jian_cha)
    Observable<BaseBean<RiChangJianCha<LsInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> body);
    /******************************************* 监管 *************************************/

    @POST(API.get_jian_guan)
    Observable<BaseBean<List<JianGuan>>>getJianGuanList(@Body BaseFormModel<String> body);

    /**
     * Posts to AddDocument, a separate path from jianGuanZhengGai, which posts to RectifyDocument.
     */
    @POST(API.add_jian_guan)
    Observable<BaseBean<Object>>addJianGuan(@Body BaseFormModel<String> body);
 /*********************************************** 培训 *************************************/
    /**
     * 培训列表
     */
    @POST(API.get_xiao_fang_pei_xun)
    Observable<BaseBean<List<PeiXun>>>getPeiXunList(@Body BaseFormModel<String> body);
    /**
     * 添加培训
     */
    @POST(API.add_xiao_fang_pei_xun)
    Observable<BaseBean<Object>>addPeiXun(@Body BaseFormModel<String> body);

    /*********************************** 认证 *********************************************/
    @POST(API.ren_zheng_info)
    Observable<BaseBean<Object>>renZhengInfo(@Body BaseFormModel<String> body);
    /***********************************日常检查 *****************************************/
    @POST(API.get_jian_cha_list)
    Observable<BaseBean<List<JianCha>>>getJianChaList(@Body BaseFormModel<String> body);
    /**
     * 根据ID获取检查信息
     *
     * @param body
     * @return
     */
    @POST(API.get_jian_cha_by_id)
    Observable<BaseBean<RiChangJianCha<LsInfo>>>getJianChaInfoById(@Body BaseFormModel<String> body);

    /**
     * 添加检查异常
     */
    @POST(API.post_jian_cha_yi_chang)
    Observable<BaseBean<Examine>>postJianChaYiChang(@Body BaseFormModel<String> body);

    /**
     * The API constants label postJianChaYiChang, upLoadZhengGai and zhenggaiQianMing as steps
     * one, two and three; of these, only step one reads a typed payload, an Examine.
     */
    @POST(API.upload_zheng_gai)
    Observable<BaseBean<Object>>upLoadZhengGai(@Body BaseFormModel<String> body);

    /**
     * Third labeled step; like step two, its payload is typed Object.
     */
    @POST(API.zheng_gai_tong_zhi_qian_ming)
    Observable<BaseBean<Object>>zhenggaiQianMing(@Body BaseFormModel<String> body);
    /********************************档案下载***********************************************/
    /**
     * 档案基本信息
     */
    @POST(API.dang_an_get_ji_ben_info)
    Observable<BaseBean<Object>>getDangAnJiBenInfo(@Body BaseFormModel<String> body);
    /**
     * 检查
     */
    @POST(API.dang_an_jian_cha)
    Observable<BaseBean<Object>>getDangAnJianCha(@Body BaseFormModel<String> body);
    /**
     * 监管
     */
    @POST(API.dang_an_jian_guan_txt)
    Observable<BaseBean<Object>>getDangAnJianGuan(@Body BaseFormModel<String> body);
    /**
     * 消防设备
     */
    @POST(API.dang_an_xiao_fang_she_bei)
    Observable<BaseBean<Object>>getDangAnXiaoFangSheBei(@Body BaseFormModel<String> body);
    /**
     * 协议书
     */
    @POST(API.dang_an_get_xie_yi_shu)
    Observable<BaseBean<Object>>getDangAnXieYi(@Body BaseFormModel<String> body);

    /**
     * 应急措施
     */
    @POST(API.dang_an_ying_ji_cuo_shi)
    Observable<BaseBean<Object>>getDangAnYingJiCuoShi(@Body BaseFormModel<String> body);





}
