/*
 * Declares the Retrofit contract through which the app talks to the server about public buildings.
 * Each method binds one POST path to a call that sends a BaseFormModel<String> as the request body
 * and returns an RxJava Observable of a BaseBean wrapping the typed result. The calls cover user
 * home data, building registration and editing, inspections and self-inspections with their
 * dangers and rectification, keepers, training, supervision documents, fire devices, emergency
 * measures, safety pledges, treaties, rules and responsibility letters, plus archive printing
 * under the separate ArchivesPrintApi path. Retrofit needs an RxJava call adapter registered to
 * build these Observable return types.
 */
package com.lantevo.gonggongjianzhu.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GgInfo;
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
import com.lantevo.gonggongjianzhu.model.AnQuanZhiDu;
import com.lantevo.gonggongjianzhu.model.FangHuoGongYue;
import com.lantevo.gonggongjianzhu.model.GongGongDetail;
import com.lantevo.gonggongjianzhu.model.XiaoFangXieYi;
import com.lantevo.gonggongjianzhu.model.YingJiCuoShi;
import com.lantevo.gonggongjianzhu.model.ZeRenShu;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path begins with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL carries. The body type is the same BaseFormModel<String> for every
 * call, so the compiler cannot check which fields an endpoint expects; each caller must fill the
 * model for its own endpoint. Most write calls and all print calls return BaseBean<Object>, which
 * carries no typed payload. The exceptions are addSxInfo, which returns a String, and
 * deleteAdminInfo, which returns the AdminInfo list.
 */
public interface APIService {

    //获取用户首页信息
    @POST("/WebApi/PublicBuildingApi/GetUserHomeInfo")
    Observable<BaseBean<UserRoomInfo>> GetUserHomeInfo(@Body BaseFormModel<String> requestBody);

    //公共建筑登记
    @POST("/WebApi/PublicBuildingApi/AddBuildingInfo")
    Observable<BaseBean<String>> addSxInfo(@Body BaseFormModel<String> addSxInfoBody);

    //公共建筑修改
    @POST("/WebApi/PublicBuildingApi/UpdateBuildingInfo")
    Observable<BaseBean<Object>> updataSxInfo(@Body BaseFormModel<String> addSxInfoBody);

    //增加巡检记录
    @POST("/WebApi/PublicBuildingApi/AddExamineDangerList")
    Observable<BaseBean<Examine>> postJianChaYiChang(@Body BaseFormModel<String> jinaChaYicChangdBody);


    //巡检隐患列表
    @POST("/WebApi/PublicBuildingApi/GetDangerRectifyList")
    Observable<BaseBean<List<ZiChaInfo>>> getDangerRectifyList(@Body BaseFormModel<String> requestBody);

    //根据房间id获取房间详情
    @POST("/WebApi/PublicBuildingApi/GetBuildingHomeInfo")
    Observable<BaseBean<GgInfo>> getRoomInfoById(@Body BaseFormModel<String> requestBody);

    //验证邀请码
    @POST("/WebApi/BasisApi/CheckPlaceNo")
    Observable<BaseBean<Object>> checkPlaceNo(@Body BaseFormModel<String> checkInviteCodeBody);

    //日常检查巡检获取数据
    @POST("/WebApi/PublicBuildingApi/GetNewExamineInfo")
    Observable<BaseBean<RiChangJianCha<GgInfo>>> getJianChaInfoById(@Body BaseFormModel<String> jiancha);

    //日常检查巡检获取数据new接口
    @POST("/WebApi/PublicBuildingApi/GetExamineDangers")
    Observable<BaseBean<RiChangJianCha<GgInfo>>> getNewsJianChaInfo(@Body BaseFormModel<String> jiancha);

    //日常自查巡检获取数据
    @POST("/WebApi/PublicBuildingApi/GetSelfExamineInfo")
    Observable<BaseBean<RiChangJianCha<GgInfo>>> getSelfExamineInfo(@Body BaseFormModel<String> jiancha);

    //自查巡检获取数据
    @POST("/WebApi/PublicBuildingApi/GetSelfExaminePage")
    Observable<BaseBean<PageModel<ZiChaInfo>>> getSelfExaminePage(@Body BaseFormModel<String> ziChaListModel);

    //检查历史记录列表
    @POST("/WebApi/PublicBuildingApi/GetExaminePage")
    Observable<BaseBean<List<JianCha>>> getJianChaList(@Body BaseFormModel<String> jianChaList);

    //统计接口
    @POST("/WebApi/PublicBuildingApi/GetStatistics")
    Observable<BaseBean<List<TongJi>>> getTongJiInfo(@Body BaseFormModel<String> tongJi);

    //获取建筑基本信息
    @POST("/WebApi/PublicBuildingApi/GetBuildingInfo")
    Observable<BaseBean<GongGongDetail>> getJianZhuJiBenInfo(@Body BaseFormModel<String> requestBody);

    //获取用户创建的建筑列表
    @POST("/WebApi/PublicBuildingApi/GetUserCreateBinding")
    Observable<BaseBean<List<GgInfo>>> getUserCreateList(@Body BaseFormModel<String> userCreateList);

    //获取监管管理人列表
    @POST("/WebApi/PublicBuildingApi/GetKeeperList")
    Observable<BaseBean<List<AdminInfo>>> getAdminInfoList(@Body BaseFormModel<String> requestBody);

    //增加管理人
    @POST("/WebApi/PublicBuildingApi/AddKeeper")
    Observable<BaseBean<Object>> addAdminInfo(@Body BaseFormModel<String> requestBody);

    //删除管理人
    @POST("/WebApi/PublicBuildingApi/DelKeeper")
    Observable<BaseBean<List<AdminInfo>>> deleteAdminInfo(@Body BaseFormModel<String> requestBody);

    //修改管理人
    @POST("/WebApi/PublicBuildingApi/UpdateKeeper")
    Observable<BaseBean<Object>> editAdminName(@Body BaseFormModel<String> requestBody);

    //增加人员培训记录
    @POST("/WebApi/PublicBuildingApi/AddTrain")
    Observable<BaseBean<Object>> addPeiXun(@Body BaseFormModel<String> addPeiXun);

    //人员培训历史记录
    @POST("/WebApi/PublicBuildingApi/GetTrainPage")
    Observable<BaseBean<List<PeiXun>>> getPeiXunList(@Body BaseFormModel<String> getPeiXunList);

    //整改列表
    @POST("/WebApi/PublicBuildingApi/GetUserBinding")
    Observable<BaseBean<List<GgInfo>>> getUserBinding(@Body BaseFormModel<String> requestBody);

    //整改详情
    @POST("/WebApi/PublicBuildingApi/GetUserRectifyInfo")
    Observable<BaseBean<ZGDetailInfo<GgInfo>>> getUserRectifyInfo(@Body BaseFormModel<String> requestBody);

    //监管列表
    @POST("/WebApi/PublicBuildingApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanList(@Body BaseFormModel<String> requestBody);

    //增加监管
    @POST("/WebApi/PublicBuildingApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuan(@Body BaseFormModel<String> addJianGuanList);

    //上传整改通知单
    @POST("/WebApi/PublicBuildingApi/AddReformNotice")
    Observable<BaseBean<Object>> upLoadZhengGai(@Body BaseFormModel<String> upLoadZhengGai);

    //增加建筑物认证申请
    @POST("/WebApi/PublicBuildingApi/ApplyCertification")
    Observable<BaseBean<Object>> renZhengInfo(@Body BaseFormModel<String> renZhengInfo);


    //未整改隐患巡检/未整改隐患自查列表    获取建筑下隐患信息
    @POST("/WebApi/PublicBuildingApi/GetUnrectifiedDangers")
    Observable<BaseBean<RiChangJianCha<GgInfo>>> getUnrectifiedDangers(@Body BaseFormModel<String> jiancha);

    //监管整改
    @POST("/WebApi/PublicBuildingApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGai(@Body BaseFormModel<String> jianguanzhenggai);

    //消防设施设备  公共建筑
    @POST("/WebApi/PublicBuildingApi/GetDeviceList")
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheBeiList(@Body BaseFormModel<String> jianguanzhenggai);

    //消防设施信息
    @POST("/WebApi/PublicBuildingApi/GetDeviceInfo")
    Observable<BaseBean<XiaoFangSheBeiList>> getXiaoFangSheSi(@Body BaseFormModel<String> idfangjian);

    //编辑消防设施
    @POST("/WebApi/PublicBuildingApi/UpdateDevice")
    Observable<BaseBean<Object>> updateXiaoFangSheSi(@Body BaseFormModel<String> idsheshi);

    //增加应急措施
    @POST("/WebApi/PublicBuildingApi/UpEmergency")
    Observable<BaseBean<Object>> addYingJiCuoShi(@Body BaseFormModel<String> addYingJiCuo);

    //获取应急措施详情
    @POST("/WebApi/PublicBuildingApi/GetEmergencyInfo")
    Observable<BaseBean<YingJiCuoShi>> getYingJiCuoShi(@Body BaseFormModel<String> getYingjiCuoshi);

    //应急措施列表
    @POST("/WebApi/PublicBuildingApi/GetEmergencyList")
    Observable<BaseBean<List<YingJiCuoShi>>> getYingJiCuoShiList(@Body BaseFormModel<String> YingJiCuoshi);

    //公共场所 消防承诺书列表
    @POST("/WebApi/PublicBuildingApi/GetFireSafety")
    Observable<BaseBean<List<XiaoFangXieYi>>> getXiaoFangXieYiShuList(@Body BaseFormModel<String> xiaoFangXieYiList);

    //增加消防承诺书
    @POST("/WebApi/PublicBuildingApi/AddFireSafety")
    Observable<BaseBean<Object>> addXiaoFangXieYiShu(@Body BaseFormModel<String> addXiaoFangXieYiShu);


    //防火协议
    @POST("/WebApi/PublicBuildingApi/GetTreatyList")
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Body BaseFormModel<String> getFangHuoGongYueList);

    //获取防火协议详情
    @POST("/WebApi/PublicBuildingApi/GetTreatyInfo")
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Body BaseFormModel<String> getFangHuoGongYueDetail);

    //增加防火协议
    @POST("/WebApi/PublicBuildingApi/UpTreaty")
    Observable<BaseBean<Object>> addFangHuoGongYue(@Body BaseFormModel<String> addFangHuoGongYuebody);

    //安全制度列表
    @POST("/WebApi/PublicBuildingApi/GetSafetyList")
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Body BaseFormModel<String> getAnQuanZhiDuList);

    //获取安全制度详情
    @POST("/WebApi/PublicBuildingApi/GetSafetyInfo")
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Body BaseFormModel<String> getAnQuanZhiDu);

    //增加安全制度
    @POST("/WebApi/PublicBuildingApi/UpSafety")
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Body BaseFormModel<String> addAnQuanZhiDu);

    //责任书详情
    @POST("/WebApi/PublicBuildingApi/GetDutyInfo")
    Observable<BaseBean<ZeRenShu>> getChengNuoShuDetail(@Body BaseFormModel<String> getChengNuoShuDetail);

    //责任书列表
    @POST("/WebApi/PublicBuildingApi/GetDutyList")
    Observable<BaseBean<List<ZeRenShu>>> getChengNuoShuList(@Body BaseFormModel<String> getChengNuoShuList);

    //添加责任书
    @POST("/WebApi/PublicBuildingApi/UpDuty")
    Observable<BaseBean<Object>> addChengNuoShu(@Body BaseFormModel<String> addChengNuoShu);

    //添加检查签名
    @POST("/WebApi/PublicBuildingApi/AddExamineSignature")
    Observable<BaseBean<Object>> zhenggaiQianMing(@Body BaseFormModel<String> getChengNuoShuList);

    //打印基本信息
    @POST("/WebApi/ArchivesPrintApi/PrintPublicBuildingInfo")
    Observable<BaseBean<Object>> getDangAnJiBenInfo(@Body BaseFormModel<String> getDangAnJiben);

    //打印检查
    @POST("/WebApi/ArchivesPrintApi/PrintBuildingExamine")
    Observable<BaseBean<Object>> getDangAnJianCha(@Body BaseFormModel<String> getDangAnJianCha);

    //打印消防设施设备
    @POST("/WebApi/ArchivesPrintApi/PrintBuildingDevice")
    Observable<BaseBean<Object>> getDangAnXiaoFangSheBei(@Body BaseFormModel<String> getDangAnXiaoFangSheBei);

    //打印培训记录
    @POST("/WebApi/ArchivesPrintApi/PrintBuildingTrain")
    Observable<BaseBean<Object>> getDangAnPeiXunJiLu(@Body BaseFormModel<String> getDangAnPeiXunJiLu);

    //打印消防安全协议书
    @POST("/WebApi/ArchivesPrintApi/PrintBuildingFireSafety")
    Observable<BaseBean<Object>> getDangAnXieYi(@Body BaseFormModel<String> getDangAnDangAnXieYi);

    //打印应急措施
    @POST("/WebApi/ArchivesPrintApi/PrintBuildingEmergency")
    Observable<BaseBean<Object>> getDangAnYingJiCuoShi(@Body BaseFormModel<String> getDangAnYingJiCuoShi);

    //打印监管
    @POST("/WebApi/ArchivesPrintApi/PrintBuildingDocument")
    Observable<BaseBean<Object>> getDangAnJianGuan(@Body BaseFormModel<String> getDangAnJianGuan);

}
