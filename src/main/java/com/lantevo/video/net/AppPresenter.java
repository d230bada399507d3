/*
 * Builds the request body for each of a set of remote list, detail and action endpoints, then
 * passes the resulting call and the caller's observer to the inherited convert. Every method puts
 * one string into a BaseFormModel: a bare id, a JsonObject turned into text, or a paged query. A
 * paged query is a QueryFormModel that holds a Page and a queryJson filter string, and the whole
 * QueryFormModel is then serialized a second time. All methods share the api proxy created with
 * the presenter and the inherited gson instance. Results come back only through the observer; no
 * method returns data.
 */
package com.lantevo.video.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;

import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.JsonObject;
import com.lantevo.video.model.AnLiModel;
import com.lantevo.video.model.BianMinModel;
import com.lantevo.video.model.ChanPinModel;
import com.lantevo.video.model.EndExamModel;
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

import io.reactivex.Observer;

import java.util.List;

public class AppPresenter extends BasePresenter {
    /**
     * Created once per presenter from the RxUtils singleton, so every method of one instance sends
     * through the same proxy.
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);

    public AppPresenter() {

    }

    /*
    获取类型列表
    * */
    public void getTypeListItem(String type, Observer<List<TypeModel>> observer) {
        // The type string goes out as the bare payload, with no JSON wrapper, so the endpoint
        // receives the raw text.
        BaseFormModel<String> model = new BaseFormModel<>();
        model.data = type;
        convert(api.getTypeListItem(model), observer);
    }

    /*
    政务 服务列表
    * */
    public void getPageServiceList(int page, String ItemId, Observer<List<ServicesModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        // Every overload that takes an int page builds a Page with a first argument fixed at 20
        // and passes the caller's page number through unchanged.
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        object.addProperty("ItemId", ItemId);
        // The filter is turned into text before it is stored. When the outer model is serialized,
        // the filter travels as an escaped string field, not as a nested object. For example,
        // ItemId "5" becomes the text {"ItemId":"5"} inside the outer JSON.
        queryFormModel.queryJson = gson.toJson(object);
        // Must run after Pagination and queryJson are set, because later changes to queryFormModel
        // would not reach the string already stored in data.
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageServiceList(model), observer);
    }

    /**
     * Same request as the int overload, except that the caller supplies the whole Page, so page
     * size and position are not fixed here.
     */
    public void getPageServiceList(Page page, String ItemId, Observer<List<ServicesModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = page;
        JsonObject object = new JsonObject();
        object.addProperty("ItemId", ItemId);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageServiceList(model), observer);
    }

    /*
   教育
   * */
    public void getPageJiaoYuList(int page, String ItemId, Observer<List<JiaoYuModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        // Same query shape as the service list, with a fixed first Page argument and an ItemId
        // filter, sent to the education endpoint.
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        object.addProperty("ItemId", ItemId);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageJiaoYuList(model), observer);
    }

    /*
       商城
       * */
    public void getPageShangChengList(int page, String ItemId, Observer<List<ShangChengModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        // Same shape again, sent to the mall endpoint with an ItemId filter.
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        object.addProperty("ItemId", ItemId);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageShangChengList(model), observer);
    }

    /*
     人才
     * */
    public void getPageRenCaiList(int page, Observer<List<RenCaiModel>> observer) {
        // No filter is assigned, so only the Pagination part of the query is set by this method
        // before serialization.
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageRenCaiList(model), observer);
    }

    /*
     便民服务
     * */
    public void getPageBianMinList(int page, String ItemId, Observer<List<BianMinModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        // Same ItemId-filtered paged query as the other category lists, sent to the
        // convenience-service endpoint.
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        object.addProperty("ItemId", ItemId);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageBianMinList(model), observer);
    }

    /*
    政务 服务详情
    * */
    public void getServiceDetail(String id, Observer<ServicesModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // Detail lookups send the id alone as the payload; the same pattern is used by each detail
        // method below.
        model.data = id;
        convert(api.getServiceDetail(model), observer);
    }

    /*
    教育 详情
    * */
    public void getJiaoYuDetail(String id, Observer<JiaoYuModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        model.data = id;
        convert(api.getJiaoYuDetail(model), observer);
    }

    /*
  商城 详情
  * */
    public void getShangChengDetail(String id, Observer<ShangChengModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        model.data = id;
        convert(api.getShangChengDetail(model), observer);
    }

    /*
   人才 详情
   * */
    public void getRenCaiDetail(String id, Observer<RenCaiModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        model.data = id;
        convert(api.getRenCaiDetail(model), observer);
    }

    /*
    便民 详情
    * */
    public void getBianMinDetail(String id, Observer<BianMinModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        model.data = id;
        convert(api.getBianMinDetail(model), observer);
    }

    /*
    获取法规 类型
    * */
    public void getFaGuiTypeList(Observer<List<TypeModel>> observer) {
        // The data field is never assigned, so the request carries an empty form model and the
        // endpoint gets no parameters.
        BaseFormModel<String> model = new BaseFormModel<>();
        convert(api.getFaGuiTypeList(model), observer);
    }

    /*
    法规列表
    * */
    public void getFaGuList(int page, String F_ItemDetailId, String ProvinceId, String KeyWord, Observer<List<FaGuiModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // The ItemId key carries the F_ItemDetailId argument, so the server-side key differs from
        // the Java parameter name.
        object.addProperty("ItemId", F_ItemDetailId);
        object.addProperty("ProvinceId", ProvinceId);
        // All three filter keys are added whatever their values, so an empty KeyWord is still sent
        // as a key.
        object.addProperty("KeyWord", KeyWord);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getFaGuList(model), observer);
    }

    /*
     政府 发文
     * */
    public void getZhengFuFileList(int page,String KeyWord, Observer<List<ZhengFuFileModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // KeyWord is the only filter here; the pagination rules match the other list methods.
        object.addProperty("KeyWord", KeyWord);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getZhengFuFileList(model), observer);
    }

    /*
    事故案例
    * */
    public void getShiGuList(int page, Observer<List<AnLiModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // An empty JsonObject serializes to the text {}, so queryJson is set to an empty filter,
        // not left unassigned as in getPageRenCaiList.
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getShiGuList(model), observer);
    }

    /*
    活动详情 ActivityId
    * */
    public void getActivityInfo(String ActivityId, Observer<HuoDongModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // The activity id is sent bare, unlike getWonPrizList, which wraps it in a JSON object.
        model.data = ActivityId;
        convert(api.getActivityInfo(model), observer);
    }

    /*
    奖品列表
    * */
    public void getPrizeList(String ActivityId, Observer<List<PrizeModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        model.data = ActivityId;
        convert(api.getPrizeList(model), observer);
    }

    /*
    中奖名单
    * ActivityId
    * */
    public void getWonPrizList(String ActivityId, String UserId, Observer<List<PrizeModel>> observer) {
        // Only ActivityId goes into the payload; UserId does not reach the request.
        BaseFormModel<String> model = new BaseFormModel<>();
        // The payload is a plain JSON object with no Pagination wrapper, so this list request has
        // no paging.
        JsonObject object = new JsonObject();
        object.addProperty("ActivityId", ActivityId);
        model.data = gson.toJson(object);
        convert(api.getWonPrizList(model), observer);
    }

    /*
    弹幕发送
    * */
    public void postSendBarrage(String ActivityId, String UserId, String Describe, Observer<Object> observer) {
        // ActivityId, UserId and Describe go into one flat JSON object. The observer is typed as
        // Object, so the caller takes whatever the endpoint returns.
        BaseFormModel<String> model = new BaseFormModel<>();
        JsonObject object = new JsonObject();
        object.addProperty("ActivityId", ActivityId);
        object.addProperty("UserId", UserId);
        object.addProperty("Describe", Describe);
        model.data = gson.toJson(object);
        convert(api.postSendBarrage(model), observer);
    }

    /*
          店铺列表，Distance 大于 0 时才按距离筛选
          * */
    public void getStoreList(int page, String ProvinceId, String CityId, String AreaId, String StreetId, String CommunityId, String StoreName,
                             double Lat, double Long, double Distance, Observer<List<LianMengModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // The location ids and StoreName are always added, whether or not they are set.
        object.addProperty("ProvinceId", ProvinceId);
        object.addProperty("CityId", CityId);
        object.addProperty("AreaId", AreaId);
        object.addProperty("StreetId", StreetId);
        object.addProperty("CommunityId", CommunityId);
        object.addProperty("StoreName", StoreName);
        // Lat and Long are always sent as JSON numbers, so a position of 0.0 is still included.
        object.addProperty("Lat", Lat);
        object.addProperty("Long", Long);
        // A Distance of 0 or below leaves the key out entirely. For example, Distance 0 sends only
        // the region, name and coordinate keys, while Distance 5.0 adds "Distance":5.0.
        if (Distance > 0) {
            object.addProperty("Distance", Distance);
        }
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getStoreList(model), observer);
    }

    /*
    视频列表 通过类型
    * */
    public void getShipinList(int page, int tyep, Observer<List<VideoModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // The int type is sent as a JSON number under the key Type, not as a string.
        object.addProperty("Type", tyep);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getShipinList(model), observer);
    }

/*
获取焦点观察类型
* */
    public void getJiaoDianGuanCha(Observer<List<TypeModel>> observer) {
        // Like the other type-list lookups, this sends an empty form model with no data.
        BaseFormModel<String> model = new BaseFormModel<>();
        convert(api.getJiaoDianGuanCha(model), observer);
    }

    /*
     焦点观察列表
     * */
    public void getJiaoDianGuanChaList(int page, String F_ItemDetailId, Observer<List<JiaoDianGuanChaModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // As in getFaGuList, the ItemId key carries the F_ItemDetailId argument.
        object.addProperty("ItemId", F_ItemDetailId);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getJiaoDianGuanChaList(model), observer);
    }

    /*
    获取 安全产品类型
    * */
    public void getAnQuanChanPinType(Observer<List<TypeModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // Empty form model, so the endpoint returns the product types without any parameter.
        convert(api.getAnQuanChanPinType(model), observer);
    }

    /*
    安全产品列表   CompanyId (type = 0)
    ItemId （type = 1）
    * */
    public void getAnQuanChanPinList(int page, String Id, int type, Observer<List<ChanPinModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // The type chooses both the filter key and the endpoint. Type 0 filters by CompanyId on
        // getAnQuanChanPinList, and type 1 filters by ItemId on getAnQuanChanPinListPage. Any
        // other value builds the body but never calls convert, so the observer receives nothing.
        if (type == 0) {
            object.addProperty("CompanyId", Id);
            queryFormModel.queryJson = gson.toJson(object);
            model.data = gson.toJson(queryFormModel);
            convert(api.getAnQuanChanPinList(model), observer);

        } else if (type == 1) {
            object.addProperty("ItemId", Id);
            queryFormModel.queryJson = gson.toJson(object);
            model.data = gson.toJson(queryFormModel);
            convert(api.getAnQuanChanPinListPage(model), observer);
        }

    }

    /**
     * Always takes the ItemId path of the int overload, which sends the request to
     * getAnQuanChanPinListPage. The caller supplies the Page in place of the fixed first argument.
     */
    public void getAnQuanChanPinList(Page page, String Id, Observer<List<ChanPinModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = page;
        JsonObject object = new JsonObject();
        object.addProperty("ItemId", Id);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getAnQuanChanPinListPage(model), observer);
    }

    /*
    产品详情
* */
    public void getAnQuanChanPinDetail(String ProductId, Observer<ChanPinModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // The product id is sent as the bare payload.
        model.data = ProductId;
        convert(api.getAnQuanChanPinDetail(model), observer);
    }

    /*
    获取 服务类型
    * */
    public void getServiceType(Observer<List<TypeModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // Empty form model, like the other type lookups.
        convert(api.getServiceType(model), observer);
    }

    /*
   公司抖音
  * */
    public void getGongSiDouYin(String CompanyId, int page, Observer<List<VideoModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject object = new JsonObject();
        // Filters the paged video list by the company id only.
        object.addProperty("CompanyId", CompanyId);
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        model.data = gson.toJson(queryFormModel);
        convert(api.getGongSiDouYin(model), observer);
    }

    /*
    业务需求详情
    * */
    public void getYeWuDetail(String id, Observer<YeWuXuQiuModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // The requirement id is sent as the bare payload.
        model.data = id;
        convert(api.getYeWuDetail(model), observer);
    }

    /*
   招聘列表
   * */
    public void getPageZhaoPinList(int page, String CompanyId, Observer<List<YeWuXuQiuModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        // The Page is built first but assigned after the filter. The order does not matter,
        // because both are set before serialization on the line that fills data.
        Page mPage = new Page(20, page);
        JsonObject object = new JsonObject();
        // Recruitment entries are filtered by CompanyId and decoded as YeWuXuQiuModel, the same
        // model used by getYeWuDetail.
        object.addProperty("CompanyId", CompanyId);
        queryFormModel.queryJson = gson.toJson(object);
        queryFormModel.Pagination = mPage;
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageZhaoPinList(model), observer);
    }

    /*
    线上活动 列表
    * */
    public void getPageHuoDongList(int page, Observer<List<ZaiXianHuoDongInfo>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        // No filter is set here, only Pagination, as in getPageRenCaiList.
        queryFormModel.Pagination = new Page(20, page);
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageHuoDongList(model), observer);
    }

    /**
     * Same as the int overload, except that the caller controls the Page.
     */
    public void getPageHuoDongList(Page page, Observer<List<ZaiXianHuoDongInfo>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = page;
        model.data = gson.toJson(queryFormModel);
        convert(api.getPageHuoDongList(model), observer);
    }

    /*
     线上活动 详情
     * */
    public void getPageHuoDongInfo(String PrizeActivityId, Observer<ZaiXianHuoDongModel> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // The activity id is sent bare; the response decodes to a ZaiXianHuoDongModel, not the
        // ZaiXianHuoDongInfo used by the list.
        model.data = PrizeActivityId;
        convert(api.getPageHuoDongInfo(model), observer);
    }

    /*
    获取 活动相关 视频
    * */
    public void getHuoDongVideoList(String PrizeActivityId, Observer<List<VideoModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // Sends the same bare activity id as the activity detail, but to the video endpoint, and
        // receives a list of videos.
        model.data = PrizeActivityId;
        convert(api.getHuoDongVideoList(model), observer);
    }

    /*
     用户开始答题
     * */
    public void strtExam(String ItemId, int SubjectNum, Observer<PageModel<ShiTiModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        JsonObject object = new JsonObject();
        object.addProperty("ItemId", ItemId);
        // PaperType is fixed at 1 in this method. SubjectNum is sent as Number, which sets how
        // many questions the paper holds.
        object.addProperty("PaperType", 1);
        object.addProperty("Number", SubjectNum);
        // JsonObject.toString gives compact JSON from the object alone, so this payload does not
        // depend on how the inherited gson is configured.
        model.data = object.toString();
        // The response is a PageModel of questions, not a plain list, so the caller gets paging
        // data along with the items.
        convert(api.strtExam(model), observer);
    }

    /*
    结束答题
    * */
    public void endExam(EndExamModel mEndExamModel, Observer<Object> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // The whole EndExamModel is serialized by the inherited gson, so its field names and that
        // gson's settings decide the payload keys.
        model.data = gson.toJson(mEndExamModel);
        convert(api.endExam(model), observer);
    }

    /*
    提交活动完成情况
    * */
    public void addHuoDongCompletionByType(JsonObject  jsonObject, Observer<ZaiXianHuoDongCompletion> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // The caller's JsonObject is sent verbatim, so the caller alone decides which completion
        // fields are included.
        model.data = jsonObject.toString();
        convert(api.addHuoDongCompletionByType(model), observer);
    }

    /*
        获取奖励列表
        * */
    public void getHuoDongRewardList(String PrizeActivityId, Observer<List<RewardModel>> observer) {
        BaseFormModel<String> model = new BaseFormModel<>();
        // The activity id is sent bare, as in the other activity lookups, and the response decodes
        // to a list of RewardModel.
        model.data = PrizeActivityId;
        convert(api.getHuoDongRewardList(model), observer);
    }
}
