/*
 * Declares the Retrofit contract for the app's web API: each method pairs one POST path with a
 * typed reply, so callers get an RxJava Observable that yields a BaseBean wrapping the parsed
 * payload. Every request body is a BaseFormModel<String> serialised as the POST body, and the
 * generic argument of BaseBean decides how the response JSON is mapped, either to a single model,
 * a List of models, a PageModel or a bare Object. Retrofit builds the implementation at runtime,
 * and the Observable return types need an RxJava call adapter registered on that Retrofit
 * instance.
 */
package com.lantevo.video.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.net.BaseFormModel;
import com.lantevo.video.model.AnLiModel;
import com.lantevo.video.model.BianMinModel;
import com.lantevo.video.model.ChanPinModel;
import com.lantevo.video.model.FaGuiModel;
import com.lantevo.video.model.HuoDongModel;
import com.lantevo.video.model.JiaoDianGuanChaModel;
import com.lantevo.video.model.JiaoYuModel;
import com.lantevo.video.model.LianMengModel;
import com.lantevo.video.model.PrizeModel;
import com.lantevo.video.model.RenCaiModel;
import com.lantevo.video.model.RewardModel;
import com.lantevo.video.model.ServicesModel;
import com.lantevo.video.model.ShangChengModel;
import com.lantevo.video.model.ShiTiModel;
import com.lantevo.video.model.TypeModel;
import com.lantevo.video.model.VideoModel;
import com.lantevo.video.model.YeWuXuQiuModel;
import com.lantevo.video.model.ZaiXianHuoDongCompletion;
import com.lantevo.video.model.ZaiXianHuoDongInfo;
import com.lantevo.video.model.ZaiXianHuoDongModel;
import com.lantevo.video.model.ZhengFuFileModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host root of the base URL
 * and drops any path segments the base URL carries.
 */
public interface APIService {
    /**
     * Object as the payload type means callers can read the BaseBean wrapper while the data part
     * is left as whatever the converter produces for untyped JSON.
     */
    @POST("/WebApi/LuckDrawApi/SendBarrage")
    Observable<BaseBean<Object>> postSendBarrage(@Body BaseFormModel<String> requestBody);

    /**
     * The reply is mapped straight to a List, so an empty result arrives as an empty list or null
     * depending on the converter, not as a paging wrapper.
     */
    @POST("/WebApi/LawsRuleApi/GetLawsRuleList")
    Observable<BaseBean<List<FaGuiModel>>> getFaGuList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/LawsRuleApi/GetAccidentCaseList")
    Observable<BaseBean<List<AnLiModel>>> getShiGuList(@Body BaseFormModel<String> requestBody);

    /**
     * Endpoints whose path ends in Item return TypeModel lists across several controllers, giving
     * one shared shape for category lists.
     */
    @POST("/WebApi/LawsRuleApi/GetLawsRuleItem")
    Observable<BaseBean<List<TypeModel>>> getFaGuiTypeList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/LawsRuleApi/GetGovernmentDocumentsList")
    Observable<BaseBean<List<ZhengFuFileModel>>> getZhengFuFileList(@Body BaseFormModel<String> requestBody);

    /**
     * This and the next method both parse into VideoModel lists, so one adapter can show results
     * from either path.
     */
    @POST("/WebApi/AdvertscApi/GetSecurityVideoList")
    Observable<BaseBean<List<VideoModel>>> getShipinList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/SafetyCompanyVideoPage")
    Observable<BaseBean<List<VideoModel>>> getGongSiDouYin(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSafetyTeachList")
    Observable<BaseBean<List<JiaoYuModel>>> getPageJiaoYuList(@Body BaseFormModel<String> requestBody);

    /**
     * Methods ending in Info or Detail map to a single model, not a List, and the server is
     * expected to send one object in the data field.
     */
    @POST("/WebApi/AdvertscApi/GetSafetyTeachInfo")
    Observable<BaseBean<JiaoYuModel>> getJiaoYuDetail(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetStoreList")
    Observable<BaseBean<List<LianMengModel>>> getStoreList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetAdvertscItem")
    Observable<BaseBean<List<TypeModel>>> getTypeListItem(@Body BaseFormModel<String> requestBody);

    /**
     * Despite the list-like method name, this calls the Item path and returns TypeModel entries,
     * while the following method fetches the matching JiaoDianGuanChaModel list.
     */
    @POST("/WebApi/AdvertscApi/GetFocusObservationItem")
    Observable<BaseBean<List<TypeModel>>> getJiaoDianGuanCha(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetFocusObservationList")
    Observable<BaseBean<List<JiaoDianGuanChaModel>>> getJiaoDianGuanChaList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSecurityProductList")
    Observable<BaseBean<List<ChanPinModel>>> getAnQuanChanPinList(@Body BaseFormModel<String> requestBody);

    /**
     * Same ChanPinModel list shape as the preceding method but a different server path, so
     * choosing between them only changes which endpoint is hit.
     */
    @POST("/WebApi/AdvertscApi/GetSecurityProductPage")
    Observable<BaseBean<List<ChanPinModel>>> getAnQuanChanPinListPage(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSecurityProductItem")
    Observable<BaseBean<List<TypeModel>>> getAnQuanChanPinType(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSecurityProductInfo")
    Observable<BaseBean<ChanPinModel>> getAnQuanChanPinDetail(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSafetyCompanyList")
    Observable<BaseBean<List<ServicesModel>>> getPageServiceList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSafetyCompanyInfo")
    Observable<BaseBean<ServicesModel>> getServiceDetail(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSafetyCompanyItem")
    Observable<BaseBean<List<TypeModel>>> getServiceType(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSafetyShopList")
    Observable<BaseBean<List<ShangChengModel>>> getPageShangChengList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetSafetyShopInfo")
    Observable<BaseBean<ShangChengModel>> getShangChengDetail(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetCVList")
    Observable<BaseBean<List<RenCaiModel>>> getPageRenCaiList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetCVInfo")
    Observable<BaseBean<RenCaiModel>> getRenCaiDetail(@Body BaseFormModel<String> requestBody);

    /**
     * This method and the next send to the identical path and parse the same type; any difference
     * in results can only come from the request body.
     */
    @POST("/WebApi/AdvertscApi/GetBusinessNeedsList")
    Observable<BaseBean<List<YeWuXuQiuModel>>> getPageYeWuList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetBusinessNeedsList")
    Observable<BaseBean<List<YeWuXuQiuModel>>> getPageZhaoPinList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetBusinessNeedsInfo")
    Observable<BaseBean<YeWuXuQiuModel>> getYeWuDetail(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetConvenientServiceList")
    Observable<BaseBean<List<BianMinModel>>> getPageBianMinList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/AdvertscApi/GetConvenientServiceInfo")
    Observable<BaseBean<BianMinModel>> getBianMinDetail(@Body BaseFormModel<String> requestBody);

    /**
     * Pairs with strtExam below, which opens an exam and returns its questions; this call closes
     * it and only the wrapper status is typed.
     */
    @POST("/WebApi/AdvertscApi/EndExam")
    Observable<BaseBean<Object>> endExam(@Body BaseFormModel<String> requestBody);

    /**
     * The only method here that returns a PageModel, so the ShiTiModel items come with whatever
     * paging fields PageModel declares instead of a plain List.
     */
    @POST("/WebApi/AdvertscApi/StartExam")
    Observable<BaseBean<PageModel<ShiTiModel>>> strtExam(@Body BaseFormModel<String> requestBody);

    /**
     * The list call returns ZaiXianHuoDongInfo items, but the single-item call below returns the
     * richer ZaiXianHuoDongModel.
     */
    @POST("/WebApi/OnlineActivityApi/GetPrizeActivityPage")
    Observable<BaseBean<List<ZaiXianHuoDongInfo>>> getPageHuoDongList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/OnlineActivityApi/GetPrizeActivityInfo")
    Observable<BaseBean<ZaiXianHuoDongModel>> getPageHuoDongInfo(@Body BaseFormModel<String> requestBody);

    /**
     * Posting a completion returns a ZaiXianHuoDongCompletion record, so callers get a typed
     * result instead of just a status.
     */
    @POST("/WebApi/OnlineActivityApi/AddPrizeActivityCompletion")
    Observable<BaseBean<ZaiXianHuoDongCompletion>> addHuoDongCompletionByType(@Body BaseFormModel<String> requestBody );

    @POST("/WebApi/LuckDrawApi/GetActivityInfo")
    Observable<BaseBean<HuoDongModel>> getActivityInfo(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/LuckDrawApi/GetPrizeList")
    Observable<BaseBean<List<PrizeModel>>> getPrizeList(@Body BaseFormModel<String> requestBody);

    /**
     * Parses into the same PrizeModel type as getPrizeList, so one list adapter can show both the
     * full prize list and the won prizes.
     */
    @POST("/WebApi/LuckDrawApi/GetWonPrizList")
    Observable<BaseBean<List<PrizeModel>>> getWonPrizList(@Body BaseFormModel<String> requestBody);

    @POST("/WebApi/OnlineActivityApi/GetUserReward")
    Observable<BaseBean<List<RewardModel>>> getHuoDongRewardList(@Body BaseFormModel<String> requestBody);

    /**
     * Reuses VideoModel, so activity videos share one parse type with the video endpoints above.
     */
    @POST("/WebApi/OnlineActivityApi/GetPrizeActivityVideoList")
    Observable<BaseBean<List<VideoModel>>> getHuoDongVideoList(@Body BaseFormModel<String> requestBody);
}
