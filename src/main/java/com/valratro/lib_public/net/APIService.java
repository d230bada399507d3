/*
 * Declares the Retrofit client contract for the app's backend. Each method maps to one HTTP
 * request, and Retrofit builds the implementation at runtime, turning the annotations into the
 * URL, query, header and body. Almost every call is a POST that carries a BaseFormModel<String>
 * body to a path under /WebApi, and its reply is converted into a BaseBean that wraps the declared
 * model type. The exceptions are a reverse-geocoding GET, a WeChat OAuth token GET, a streamed
 * file download and a multipart image upload. Methods with an {address} segment let the caller
 * choose the API module at call time. Every method returns an RxJava Observable, so nothing is
 * sent until it is subscribed, and each subscription issues a fresh request.
 */
package com.valratro.lib_public.net;

import alan.com.lib_pay.model.WeiXinPayModel;
import alan.net.BaseBean;

import com.valratro.lib_public.model.AnQuanDaKa;
import com.valratro.lib_public.model.AnQuanDaKaBuMen;
import com.valratro.lib_public.model.AnQuanDaKaItem;
import com.valratro.lib_public.model.AnQuanDaKaItemBase;
import com.valratro.lib_public.model.AnQuanDaKaPostion;
import com.valratro.lib_public.model.AnQuanDaKaUser;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.BuildingInfo;
import com.valratro.lib_public.model.CheckDanger;
import com.valratro.lib_public.model.CheckDangerDetail;
import com.valratro.lib_public.model.Comment;
import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.model.FangHuoGongYue;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JiaGouTuModel;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MonthExamineModel;
import com.valratro.lib_public.model.NianDuJiHua;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PublicYinHuan;
import com.valratro.lib_public.model.QQLocation;
import com.valratro.lib_public.model.QianBaoModel;
import com.valratro.lib_public.model.QianZhang;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiskModel;
import com.valratro.lib_public.model.RoomInfo;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.model.UserInfo;
import com.valratro.lib_public.model.WangGe;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.model.ZeRenGaoZhiModel;
import com.valratro.lib_public.model.ZuZiModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Implementations come from Retrofit.create. Retrofit rejects a method at its first use if no
 * registered call adapter produces Observable, or no registered converter handles its body and
 * reply types. Retrofit ignores method names, so any method here can be renamed without changing
 * its request; only the annotations and parameters set the route.
 */
public interface APIService {
    //地图逆向解析
    @GET("/ws/geocoder/v1")
    Observable<QQLocation> getAddressByLocation(@Query("location") String location, @Query("key") String key, @Query("get_poi") int get_poi);

    /**
     * The absolute URL replaces the Retrofit base URL entirely, so this request goes to the WeChat
     * host however the client was built. The reply comes back as a raw ResponseBody rather than a
     * converted model, which leaves the caller to read and parse the JSON. The body must be closed
     * or fully consumed to release the connection.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<ResponseBody> getWeiXinToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("Range") String range, @Url String url);

    /**
     * The leading slash makes the path absolute on the base URL's host, so any path segments in
     * the base URL are dropped; this holds for every /WebApi route here. The Object type argument
     * binds no model to the payload, so the caller gets only what BaseBean itself carries.
     */
    @POST("/WebApi/BasisApi/SenCode")
    Observable<BaseBean<Object>> getCode(@Body BaseFormModel<String> data);

    /**
     * Like the other POST routes, this adds no query or header. The BaseFormModel<String>,
     * serialized by the registered converter, is the only input the server sees.
     */
    @POST("/WebApi/BasisApi/GetUserInfo")
    Observable<BaseBean<UserInfo>> getUserInfo(@Body BaseFormModel<String> obj);

    /**
     * Both this route and getCityList bind their replies to List<WangGe>, so the two share one
     * reply model even though they hit different BasisApi actions.
     */
    @POST("/WebApi/BasisApi/GetAreaByGeocoder")
    Observable<BaseBean<List<WangGe>>> getAreaByGeoceder(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetGrid")
    Observable<BaseBean<List<WangGe>>> getCityList(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetBindSearch")
    Observable<BaseBean<List<Info>>> getBindSearch(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetBuildingRoom")
    Observable<BaseBean<List<Info>>> getBuildingRoom(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/BindRoom")
    Observable<BaseBean<Object>> bindRoom(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/UnBindRoom")
    Observable<BaseBean<Object>> unBindRoom(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetTinyGrid")
    Observable<BaseBean<List<WangGe>>> getWeiWangGeList(@Body BaseFormModel<String> obj);

    /**
     * Retrofit fills {address} from the address argument and URL-encodes it, so the value must be
     * a single path segment; a value such as "A/B" is sent as A%2FB rather than as two segments.
     * For example, address "PublicPlaceApi" posts to /WebApi/PublicPlaceApi/GetDangerTrace.
     */
    @POST("/WebApi/{address}/GetDangerTrace")
    Observable<BaseBean<List<CheckDanger>>> getCheckYinHuanList(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * Returns a single CheckDangerDetail rather than a list. The path carries only the module, so
     * the record fetched is decided by the fields inside the body.
     */
    @POST("/WebApi/{address}/GetDangerCycle")
    Observable<BaseBean<CheckDangerDetail>> getCheckYinHuanDetailById(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetDangerCommentPage")
    Observable<BaseBean<List<Comment>>> getCommentList(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetRoomHomeInfo")
    Observable<BaseBean<RoomInfo>> getRoomInfoById(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * Unlike its {address} neighbours, this route is fixed to BasisApi and takes no module
     * argument, so it resolves to the same path whichever module the caller is working in.
     */
    @POST("/WebApi/BasisApi/GetRoomBuilding")
    Observable<BaseBean<Info>> getRoomBuilding(@Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetBuildingHomeInfo")
    Observable<BaseBean<BuildingInfo>> getBuildingInfoById(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/AddDangerComment")
    Observable<BaseBean<Comment>> addComment(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/CopyRoomInfo")
    Observable<BaseBean<Object>> copyInfo(@Path("address") String address, @Body BaseFormModel<String> obj);

    @Multipart
    @POST("/WebApi/BasisApi/Upload")
    Observable<BaseBean<ImageModel>> upLoadImage(@Part MultipartBody.Part file);

    @POST("/WebApi/{address}/UpSafety")
    Observable<BaseBean<Object>> addAnQuanZhiDu(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/AddDangerReport")
    Observable<BaseBean<YinHuan>> addYinHuanList(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * Fixed to BasisApi and bound to PublicYinHuan, a different model from the YinHuan that
     * addYinHuanList returns, so the two replies are not interchangeable.
     */
    @POST("/WebApi/BasisApi/GetDangerReportInfo")
    Observable<BaseBean<PublicYinHuan>> getYinHuanById(@Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/AmendDangerReport")
    Observable<BaseBean<Object>> yinHuanZhengGai(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/AddRisk")
    Observable<BaseBean<Object>> addRiskRating(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetRiskInfo")
    Observable<BaseBean<RiskModel>> getRiskInfo(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetSafetyInfo")
    Observable<BaseBean<AnQuanZhiDu>> getAnQuanZhiDu(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetSafetyList")
    Observable<BaseBean<List<AnQuanZhiDu>>> getAnQuanZhiDuList(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * Both path segments come from arguments, so this one method can post to any
     * /WebApi/{module}/{action} route. The parameter named id fills {name}: address "A" with id
     * "B" posts to /WebApi/A/B. Both values are URL-encoded, so neither may contain a slash meant
     * as a separator.
     */
    @POST("/WebApi/{address}/{name}")
    Observable<BaseBean<Object>> delete(@Path("address") String address, @Path("name") String id, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetTreatyList")
    Observable<BaseBean<List<FangHuoGongYue>>> getFangHuoGongYueList(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetTreatyInfo")
    Observable<BaseBean<FangHuoGongYue>> getFangHuoGongYueDetail(@Path("address") String address, @Body BaseFormModel<String> obj);
    //***********************************************用户模块

    @POST("/WebApi/BasisApi/GetCompanyList")
    Observable<BaseBean<List<ZuZiModel>>> getCompanyList(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetCompanyUserBinding")
    Observable<BaseBean<List<Info>>> getCompanyUserBinding(@Body BaseFormModel<String> obj);

    /**
     * Bound to PageModel<CompanyPerson>, so the person list is parsed inside a paging wrapper
     * rather than as the bare list used by most list routes here. A reply shaped as a plain array
     * would fail in the converter and reach onError.
     */
    @POST("/WebApi/BasisApi/GetCompanyUser")
    Observable<BaseBean<PageModel<CompanyPerson>>> getCompanyUser(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/SealCompanyUser")
    Observable<BaseBean<Object>> sealCompanyUser(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/ModifyCompanyUser")
    Observable<BaseBean<Object>> modifyCompanyUser(@Body BaseFormModel<String> obj);

    /**
     * Fixed to BasisApi, whereas giveWayAdmin posts TransferKeeper under a caller-chosen module.
     * The two routes are separate server actions even though their names overlap.
     */
    @POST("/WebApi/BasisApi/CompanyTransferKeeper")
    Observable<BaseBean<Object>> CompanyTransferKeeper(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/InviteCompanyUser")
    Observable<BaseBean<Object>> inviteCompanyUser(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetCompanyManage")
    Observable<BaseBean<List<Info>>> getCompanyManage(@Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetCompanyUserManage")
    Observable<BaseBean<List<Info>>> getCompanyUserManage(@Body BaseFormModel<String> obj);
    //***********************************************安全每日打卡

    @POST("/WebApi/ClockInApi/GetArchives")
    Observable<BaseBean<AnQuanDaKaPostion>> getArchives(@Body BaseFormModel<String> obj);

    /**
     * The ClockInApi routes from here on are fixed to one module and none takes an address
     * argument. Their only input is the serialized body.
     */
    @POST("/WebApi/ClockInApi/AddArchives")
    Observable<BaseBean<Object>> addArchives(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/GetDepartment")
    Observable<BaseBean<List<AnQuanDaKaBuMen>>> getDepartment(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/DelDepartment")
    Observable<BaseBean<Object>> delDepartment(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/AddDepartment")
    Observable<BaseBean<Object>> addDepartment(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/GetDepartmentUser")
    Observable<BaseBean<List<AnQuanDaKaUser>>> getDepartmentUser(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/AddDepartmentUser")
    Observable<BaseBean<Object>> addDepartmentUser(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/DelDepartmentUser")
    Observable<BaseBean<Object>> delDepartmentUser(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/GetItemList")
    Observable<BaseBean<List<AnQuanDaKaItem>>> getItemList(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/AddItem")
    Observable<BaseBean<Object>> addItem(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/DelItem")
    Observable<BaseBean<Object>> delItem(@Body BaseFormModel<String> obj);

    /**
     * Returns one AnQuanDaKaItemBase object, unlike getItemList's List<AnQuanDaKaItem>, so a
     * caller cannot reuse the list handling for this reply.
     */
    @POST("/WebApi/ClockInApi/GetUserItem")
    Observable<BaseBean<AnQuanDaKaItemBase>> getItemListByUser(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/AddUserItem")
    Observable<BaseBean<Object>> addUserItem(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/GetExamineInfo")
    Observable<BaseBean<List<AnQuanDaKaItem>>> daKaGetExamineInfo(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/AddExamine")
    Observable<BaseBean<Object>> daKaAddExamine(@Body BaseFormModel<String> obj);

    /**
     * Paging here goes through PageModel<AnQuanDaKa>, while daKaGetTongJiUserList below binds the
     * same AnQuanDaKa model straight to a list. A change to AnQuanDaKa affects both replies.
     */
    @POST("/WebApi/ClockInApi/GetExaminePage")
    Observable<BaseBean<PageModel<AnQuanDaKa>>> daKaGetExaminePage(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/GetUserExamineItem")
    Observable<BaseBean<List<AnQuanDaKaItem>>> daKaGetUserExamineItem(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/GetUserMoreExamineItem")
    Observable<BaseBean<List<AnQuanDaKaItem>>> daKaGetUserExamineMoreItem(@Body BaseFormModel<String> obj);

    /**
     * Returns LoginInfo from the ClockInApi module. It is a separate call and model from
     * getUserInfo, which returns UserInfo under BasisApi.
     */
    @POST("/WebApi/ClockInApi/GetUserBinding")
    Observable<BaseBean<LoginInfo>> getDaKaUserBinding(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/UserClockInList")
    Observable<BaseBean<List<AnQuanDaKa>>> daKaGetTongJiUserList(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/UserClockInInfo")
    Observable<BaseBean<List<DaKaTongJi>>> daKaGetTongJiUserInfo(@Body BaseFormModel<String> obj);

    @POST("/WebApi/ClockInApi/ClockInCensus")
    Observable<BaseBean<List<DaKaTongJi>>> daKaGetTongJiAll(@Body BaseFormModel<String> obj);

    /**
     * This is the only route declared under AdvertscApi, and its reply is typed Object.
     */
    @POST("/WebApi/AdvertscApi/AddStoreReport")
    Observable<BaseBean<Object>> addStoreReport(@Body BaseFormModel<String> obj);

    /**
     * The list and detail calls both use ZeRenGaoZhiModel, so a list item and a detail reply share
     * one model. The body decides which record GetSafetyNoticeInfo returns.
     */
    @POST("/WebApi/{address}/GetSafetyNoticeList")
    Observable<BaseBean<List<ZeRenGaoZhiModel>>> getSafetyNoticeList(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetSafetyNoticeInfo")
    Observable<BaseBean<ZeRenGaoZhiModel>> getSafetyNoticeInfo(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetAnnualPlanList")
    Observable<BaseBean<List<NianDuJiHua>>> getAnnualPlanList(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetAnnualPlanInfo")
    Observable<BaseBean<NianDuJiHua>> getAnnualPlanInfo(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * Returns a single QianBaoModel, while getYuEByPage binds a list of the same model. One class
     * therefore has to fit both the summary reply and each record entry.
     */
    @POST("/WebApi/MemberApi/GetUserFundInfo")
    Observable<BaseBean<QianBaoModel>> getQianBaoYuE(@Body BaseFormModel<String> obj);

    /**
     * Despite the Page action name, the reply is bound to a plain list rather than PageModel. Any
     * paging fields the server sends are not mapped by this return type.
     */
    @POST("/WebApi/MemberApi/GetFundRecordPage")
    Observable<BaseBean<List<QianBaoModel>>> getYuEByPage(@Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetShareExamineInfo")
    Observable<BaseBean<RiChangJianCha>> getShareExamineInfo(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetSafeDutyList")
    Observable<BaseBean<List<SafeDutyModel>>> getSafeDutyList(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetSafeDutyInfo")
    Observable<BaseBean<SafeDutyModel>> getSafeDutyInfo(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/BasisApi/GetAreaSignature")
    Observable<BaseBean<QianZhang>> getQianZhang(@Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetMonthExamine")
    Observable<BaseBean<MonthExamineModel>> getMonthExamine(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/CertificationInfo")
    Observable<BaseBean<RenZhengModel>> renZhengFailInfo(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/AnewCertification")
    Observable<BaseBean<Object>> renZhengCancle(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/PayApi/BindAliPay")
    Observable<BaseBean<Object>> zhiFuBaoBind(@Body BaseFormModel<String> obj);

    /**
     * The payload is bound as a String, so the converter must read a bare string inside BaseBean,
     * and the caller receives that text unchanged.
     */
    @POST("/WebApi/PayApi/GetAliPayOuthUrl")
    Observable<BaseBean<String>> getAliPayOuthUrl(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PayApi/GetAliPayRedPacket")
    Observable<BaseBean<Object>> redPacketLingJiang(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PayApi/GetWeChatPayRedPacket")
    Observable<BaseBean<Object>> redPacketLingJiangByWechat(@Body BaseFormModel<String> obj);

    /**
     * Posts to PayApi like the Alipay binding above, taking only the form body. Which account is
     * bound is carried entirely in its fields.
     */
    @POST("/WebApi/PayApi/BindWechat")
    Observable<BaseBean<Object>> weiXinBind(@Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/TransferKeeper")
    Observable<BaseBean<Object>> giveWayAdmin(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/BatchAddKeeper")
    Observable<BaseBean<Object>> giveWayManage(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * UserRecharge is declared twice with different reply types; Retrofit allows this because it
     * parses each method on its own. This method binds the payload as a String, while wxChongZhi
     * binds a WeiXinPayModel. The caller must pick the method whose type matches the reply it
     * expects, because a mismatch fails in the converter and arrives through onError.
     */
    @POST("/WebApi/MemberApi/UserRecharge")
    Observable<BaseBean<String>> zfbChongZhi(@Body BaseFormModel<String> obj);

    @POST("/WebApi/MemberApi/UserRecharge")
    Observable<BaseBean<WeiXinPayModel>> wxChongZhi(@Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/UpAnnualPlan")
    Observable<BaseBean<Object>> upAnnualPlan(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/AddExamineSignature")
    Observable<BaseBean<Object>> zhenggaiQianMing(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/UpSafeDuty")
    Observable<BaseBean<Object>> UpSafeDuty(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/UpTreaty")
    Observable<BaseBean<Object>> addFangHuoGongYue(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/UpSafetyNotice")
    Observable<BaseBean<Object>> upSafetyNotice(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * upStructure and getStructureList target the same module through address. The list reply is
     * bound to JiaGouTuModel, and the upload reply is typed Object.
     */
    @POST("/WebApi/{address}/UpStructure")
    Observable<BaseBean<Object>> upStructure(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetStructureList")
    Observable<BaseBean<List<JiaGouTuModel>>> getStructureList(@Path("address") String address, @Body BaseFormModel<String> obj);

    @POST("/WebApi/{address}/GetAllDangerPage")
    Observable<BaseBean<List<YinHuan>>> getTouSuYinHuanList(@Path("address") String address, @Body BaseFormModel<String> obj);

    /**
     * The nine GetDocumentPage routes differ only in their module prefix, and each method-name
     * suffix pairs with one prefix. The same nine prefixes recur in the same order for AddDocument
     * and RectifyDocument. These routes use fixed paths rather than the {address} segment, so
     * adding a module means adding one method to each of the three groups.
     */
    @POST("/WebApi/RentingHouseApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListCZF(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PublicPlaceApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListGGCS(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PublicBuildingApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListGGJZ(@Body BaseFormModel<String> obj);

    @POST("/WebApi/IndustrialBuildingApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListGYJZ(@Body BaseFormModel<String> obj);

    @POST("/WebApi/IndustrialEnterpriseApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListGYQY(@Body BaseFormModel<String> obj);

    @POST("/WebApi/TempBuildingApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListLS(@Body BaseFormModel<String> obj);

    @POST("/WebApi/SmallPlacesApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListSX(@Body BaseFormModel<String> obj);

    @POST("/WebApi/GeneralUnitApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListYBDW(@Body BaseFormModel<String> obj);

    @POST("/WebApi/HouseBuildingApi/GetDocumentPage")
    Observable<BaseBean<List<JianGuan>>> getJianGuanListZZJZ(@Body BaseFormModel<String> obj);

    /**
     * The AddDocument replies are typed Object, so only the BaseBean wrapper is parsed. The list
     * routes above bind List<JianGuan>, so the document model is shared only on the read side.
     */
    @POST("/WebApi/RentingHouseApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanCZF(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PublicPlaceApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanGGCS(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PublicBuildingApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanGGJZ(@Body BaseFormModel<String> obj);

    @POST("/WebApi/IndustrialBuildingApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanGYJZ(@Body BaseFormModel<String> obj);

    @POST("/WebApi/IndustrialEnterpriseApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanGYQY(@Body BaseFormModel<String> obj);

    @POST("/WebApi/TempBuildingApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanLS(@Body BaseFormModel<String> obj);

    @POST("/WebApi/SmallPlacesApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanSX(@Body BaseFormModel<String> obj);

    @POST("/WebApi/GeneralUnitApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanYBDW(@Body BaseFormModel<String> obj);

    @POST("/WebApi/HouseBuildingApi/AddDocument")
    Observable<BaseBean<Object>> addJianGuanZZJZ(@Body BaseFormModel<String> obj);

    /**
     * Each RectifyDocument route takes the same BaseFormModel<String> body as its module's
     * AddDocument route. The action name in the path is what distinguishes a new document from a
     * rectification.
     */
    @POST("/WebApi/RentingHouseApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiCZF(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PublicPlaceApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiGGCS(@Body BaseFormModel<String> obj);

    @POST("/WebApi/PublicBuildingApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiGGJZ(@Body BaseFormModel<String> obj);

    @POST("/WebApi/IndustrialBuildingApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiGYJZ(@Body BaseFormModel<String> obj);

    @POST("/WebApi/IndustrialEnterpriseApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiGYQY(@Body BaseFormModel<String> obj);

    @POST("/WebApi/TempBuildingApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiLS(@Body BaseFormModel<String> obj);

    @POST("/WebApi/SmallPlacesApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiSX(@Body BaseFormModel<String> obj);

    @POST("/WebApi/GeneralUnitApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiYBDW(@Body BaseFormModel<String> obj);

    /**
     * This is the last member of the RectifyDocument group, posting to the HouseBuildingApi
     * module, the same module as getJianGuanListZZJZ and addJianGuanZZJZ.
     */
    @POST("/WebApi/HouseBuildingApi/RectifyDocument")
    Observable<BaseBean<Object>> jianGuanZhengGaiZZJZ(@Body BaseFormModel<String> obj);

}
