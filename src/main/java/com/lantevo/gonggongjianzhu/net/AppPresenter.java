/*
 * Each method here wraps one remote operation behind a presenter call that packs its arguments
 * into a BaseFormModel and hands the resulting RxJava stream to the caller's Observer. All methods
 * follow the same path. They build a fresh form model, set its string data field, call the
 * matching APIService method to get an Observable of BaseBean, and pass that and the observer to
 * the inherited convert. The data field takes one of three shapes: a bare id string, a model
 * object serialized to JSON, or a JsonObject built by hand. Some hand-built bodies add a
 * Pagination object and a queryJson field that is itself JSON text. Beyond the api field and the
 * inherited gson, the methods share no state, and no method needs another to have run first.
 */
package com.lantevo.gonggongjianzhu.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GgInfo;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.XFWeiBaoModel;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.JsonObject;
import com.lantevo.gonggongjianzhu.model.AnQuanZhiDu;
import com.lantevo.gonggongjianzhu.model.FangHuoGongYue;
import com.lantevo.gonggongjianzhu.model.GongGongDetail;
import com.lantevo.gonggongjianzhu.model.XiaoFangXieYi;
import com.lantevo.gonggongjianzhu.model.YingJiCuoShi;
import com.lantevo.gonggongjianzhu.model.ZeRenShu;

import alan.net.BaseBean;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

/**
 * Every public method returns void, so results and failures reach the caller only through the
 * Observer given as the last argument. The Observable carries BaseBean<T> while the observer is
 * typed on T, so a method taking Observer<List<GgInfo>> is always paired with an API call yielding
 * BaseBean<List<GgInfo>>.
 */
public class AppPresenter extends BasePresenter {
    /**
     * The field initializer creates this proxy from APIService once per presenter instance. Every
     * method below sends its request through it.
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);

    /**
     * 校验房间编号是否存在
     *
     * @param BuildingId
     * @param consumer
     */
    public void checkPlaceNo(String BuildingId, Observer<Object> consumer) {

        // The building id goes out as the raw data string, not wrapped in JSON. The observer is
        // typed on Object, so whatever payload comes back arrives untyped.
        BaseFormModel<String> formModel = new BaseFormModel<>();
        formModel.data = BuildingId;

        Observable<BaseBean<Object>> mObservable = api.checkPlaceNo(formModel);
        convert(mObservable, consumer);
    }


    /**
     * 获取用户名下自己添加的房产列表
     */
    public void getUserCreateList(int page, Observer<List<GgInfo>> observer) {
        // A first page query with no filters: only Pagination is assigned on the QueryFormModel,
        // so queryJson keeps whatever value the model starts with.
        BaseFormModel<String> formModel = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // Page(20, page) is the same construction used by getPeiXunList and getSelfExaminePage.
        // The caller's page number passes through unchanged.
        mQueryFormModel.Pagination = new Page(20,page);
        // The whole QueryFormModel becomes JSON text, so the Page object ends up nested inside the
        // data string.
        formModel.data = gson.toJson(mQueryFormModel);
        Observable<BaseBean<List<GgInfo>>> mObservable = api.getUserCreateList(formModel);
        convert(mObservable, observer);
    }

    /**
     * 获取用户被管理的房产列表
     */
    public void getUserBinding(Observer<List<GgInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The company id is added only when both the login info and its zuZiModel exist. Otherwise
        // data is never assigned and the request still goes out with the form model's default
        // data. With a company it sends {"CompanyId":...}.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            formModel.data = mJsonObject.toString();
        }
        Observable<BaseBean<List<GgInfo>>> mObservable = api.getUserBinding(formModel);
        convert(mObservable, observer);
    }


    /**
     * 获取公共建筑详情
     */
    public void getJianZhuJiBenInfo(String BuildingId, Observer<GongGongDetail> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The building detail is looked up by the raw id string and delivered as GongGongDetail.
        formModel.data = BuildingId;
        Observable<BaseBean<GongGongDetail>> mObservable = api.getJianZhuJiBenInfo(formModel);
        convert(mObservable, observer);
    }

    /**
     * 根据id获取建筑详情
     * @param BuildingId
     * @param observer
     */
    public void getRoomInfoById(String BuildingId, Observer<GgInfo> observer) {
        // This request has the same raw-id shape as getJianZhuJiBenInfo, but the result is
        // delivered as GgInfo instead of GongGongDetail.
        BaseFormModel<String> formModel = new BaseFormModel<>();
        formModel.data = BuildingId;
        Observable<BaseBean<GgInfo>> mObservable = api.getRoomInfoById(formModel);
        convert(mObservable, observer);
    }

    /**
     * 添加建筑
     * @param mJIanZhuDetail
     * @param observer
     */
    public void addSxInfo(GongGongDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // This stamps the caller's GongGongDetail in place with the logged-in company id before it
        // is serialized, so the caller's object keeps the new CompanyId after the call. Without
        // login info, any CompanyId already on the object is sent as is.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            mJIanZhuDetail.CompanyId =AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }
        // GsonUtils, not the inherited gson used by most other methods, produces the JSON here and
        // in updataSxInfo.
        formModel.data = GsonUtils.toJson(mJIanZhuDetail);
        Observable<BaseBean<String>> mObservable = api.addSxInfo(formModel);
        convert(mObservable, observer);
    }

    /**
     * 更新建筑
     * @param mJIanZhuDetail
     * @param observer
     */
    public void updataSxInfo(GongGongDetail mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();

        // Unlike addSxInfo, no CompanyId is stamped, so the update carries whatever CompanyId the
        // detail already holds.
        formModel.data = GsonUtils.toJson(mJIanZhuDetail);
        Observable<BaseBean<Object>> mObservable = api.updataSxInfo(formModel);
        convert(mObservable, observer);
    }


    /**
     * 添加消防协议书
     * @param mXiaoFangXieYi
     * @param observer
     */
    public void addXiaoFangXieYiShu(XiaoFangXieYi mXiaoFangXieYi, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The whole agreement model is serialized with the inherited gson and sent as the data
        // string.
        formModel.data = gson.toJson(mXiaoFangXieYi);
        Observable<BaseBean<Object>> mObservable = api.addXiaoFangXieYiShu(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取安全制度列表
     */
    public void getAnQuanZhiDuList(String BuildingId,Observer<List<AnQuanZhiDu>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The safety rules for one building are fetched by raw id in a single call, with no
        // pagination.
        formModel.data = BuildingId;
        Observable<BaseBean<List<AnQuanZhiDu>>> mObservable = api.getAnQuanZhiDuList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取安全制度
     */
    public void getAnQuanZhiDu(String SafetyId,Observer<AnQuanZhiDu> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // A single rule is fetched by its own SafetyId, not by the building id used for the list.
        formModel.data = SafetyId;
        Observable<BaseBean<AnQuanZhiDu>> mObservable = api.getAnQuanZhiDu(formModel);
        convert(mObservable, observer);
    }

    /**
     * 添加安全制度
     * @param observer
     */
    public void addAnQuanZhiDu(AnQuanZhiDu mAnQuanZhiDu, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The full AnQuanZhiDu model is serialized. Any id or building field it needs must already
        // be set by the caller.
        formModel.data = gson.toJson(mAnQuanZhiDu);
        Observable<BaseBean<Object>> mObservable = api.addAnQuanZhiDu(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取应急措施列表
     */
    public void getYingJiCuoShiList(String BuildingId,Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Emergency measures are listed per building by raw id, with no pagination, like the
        // safety rule list.
        formModel.data = BuildingId;
        Observable<BaseBean<List<YingJiCuoShi>>> mObservable = api.getYingJiCuoShiList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 添加应急措施
     */
    public void addYingJiCuoShi(YingJiCuoShi mYingJiCuoShi,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The emergency measure is serialized whole. This method adds nothing, such as a company
        // id, to it.
        formModel.data = gson.toJson(mYingJiCuoShi);
        Observable<BaseBean<Object>> mObservable = api.addYingJiCuoShi(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取应急措施详情
     */
    public void getYingJiCuoShi(String EmergencyId,Observer<YingJiCuoShi> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // One measure is fetched by EmergencyId, delivered as YingJiCuoShi.
        formModel.data = EmergencyId;
        Observable<BaseBean<YingJiCuoShi>> mObservable = api.getYingJiCuoShi(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取培训列表
     */
    public void getPeiXunList(int page, String BuildingId, String StartTime, String EndTime, Observer<List<PeiXun>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();


        // The three filters go into their own JsonObject whose text becomes queryJson, so the
        // server receives JSON inside a string. For example, BuildingId "b1", StartTime "s",
        // EndTime "e" gives queryJson {"BuildingId":"b1","StartTime":"s","EndTime":"e"}, escaped
        // within the outer data.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("BuildingId",BuildingId);
        mJsonObject.addProperty("StartTime",StartTime);
        mJsonObject.addProperty("EndTime",EndTime);

        // Paging uses the same Page(20, page) as getUserCreateList. The filters above travel
        // separately in queryJson.
        mQueryFormModel.Pagination = new Page(20,page);

        mQueryFormModel.queryJson = mJsonObject.toString();
        // Gson writes Pagination as a nested object and queryJson as a plain string field of the
        // outer JSON.
        formModel.data = gson.toJson(mQueryFormModel);
        Observable<BaseBean<List<PeiXun>>> mObservable = api.getPeiXunList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 添加培训接口
     * @param mPeiXun
     * @param observer
     */
    public void addPeiXun(PeiXun mPeiXun,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The training record is serialized whole with the inherited gson.
        formModel.data = gson.toJson(mPeiXun);
        Observable<BaseBean<Object>> mObservable = api.addPeiXun(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取消防设施设备(维保)
     */
    public void getXiaoFangSheBeiList(String RoomId,Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // This list is keyed by RoomId, while getXiaoFangSheSi sends a BuildingId. Both deliver a
        // XiaoFangSheBeiList.
        formModel.data = RoomId;
        Observable<BaseBean<XiaoFangSheBeiList>> mObservable = api.getXiaoFangSheBeiList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 更新设施设备
     * @param BuildingId
     * @param sheBeis
     * @param wbList
     * @param observer
     */
    public void updateXiaoFangSheSi(String BuildingId, List<XiaoFangSheBei> sheBeis, List<XFWeiBaoModel> wbList, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();

        // Device and maintenance lists are embedded with toJsonTree as real JSON arrays, unlike
        // the queryJson fields elsewhere, which are text. An empty list is sent as [].
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("BuildingId",BuildingId);
        mJsonObject.add("DeviceList",gson.toJsonTree(sheBeis));
        mJsonObject.add("MaintenanceList",gson.toJsonTree(wbList));

        // The body looks like {"BuildingId":"b1","DeviceList":[...],"MaintenanceList":[...]}, sent
        // as one string.
        formModel.data = mJsonObject.toString();
        Observable<BaseBean<Object>> mObservable = api.updateXiaoFangSheSi(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取设施设备
     * @param BuildingId
     * @param observer
     */
    public void getXiaoFangSheSi(String BuildingId,Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The facilities are read back by building id, in the same XiaoFangSheBeiList shape that
        // updateXiaoFangSheSi writes from.
        formModel.data = BuildingId;
        Observable<BaseBean<XiaoFangSheBeiList>> mObservable = api.getXiaoFangSheSi(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取检查列表
     */
    public void getJianChaList(int page,String BuildingId, String UserId, int ExamineType, int ExamineWay, int ExamineDanger,
            String StartTime, String EndTime, Observer<List<JianCha>> observer) {

        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Paging is built by hand, with rows fixed at 20 and the caller's page number.
        JsonObject mJsonObject1 = new JsonObject();
        mJsonObject1.addProperty("rows",20);
        mJsonObject1.addProperty("page",page);

        // Despite its name, mPagination holds the filters, and its text becomes queryJson. The
        // real Pagination object is mJsonObject1.
        JsonObject mPagination = new JsonObject();
        mPagination.addProperty("BuildingId",BuildingId);
        mPagination.addProperty("UserId",UserId);
        mPagination.addProperty("EndTime",EndTime);
        mPagination.addProperty("StartTime",StartTime);
        // ExamineWay and ExamineType are sent only when positive, so 0 or a negative value means
        // no filter. ExamineDanger uses >= 0, so 0 is a real value and only negatives drop it. For
        // example, ExamineType 0, ExamineWay 2, ExamineDanger -1 puts only BuildingId, UserId,
        // EndTime, StartTime and ExamineWay 2 into queryJson.
        if(ExamineWay>0)
        mPagination.addProperty("ExamineWay",ExamineWay);

        if(ExamineType>0)
            mPagination.addProperty("ExamineType",ExamineType);
        if(ExamineDanger>=0)
            mPagination.addProperty("ExamineDanger",ExamineDanger);

        // The outer body becomes {"Pagination":{"rows":20,"page":3},"queryJson":"{...}"}, so the
        // filters are encoded twice.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.add("Pagination",mJsonObject1);
        mJsonObject.addProperty("queryJson",mPagination.toString());

        formModel.data = mJsonObject.toString();

        Observable<BaseBean<List<JianCha>>> mObservable = api.getJianChaList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 公安监管
     * @param page
     * @param RoomId
     * @param StartTime
     * @param EndTime
     * @param DocumentType
     * @param ReleaseType
     * @param observer
     */
    public void getJianGuanList( int page, String RoomId, String StartTime, String EndTime, int DocumentType, int ReleaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The body has the same outer Pagination/queryJson shape as getJianChaList, with 20 rows
        // per request.
        JsonObject mJsonObject1 = new JsonObject();
        mJsonObject1.addProperty("rows",20);
        mJsonObject1.addProperty("page",page);
        JsonObject mPagination = new JsonObject();
        // The RoomId parameter is sent under the BuildingId key.
        mPagination.addProperty("BuildingId",RoomId);
        mPagination.addProperty("EndTime",EndTime);
        mPagination.addProperty("StartTime",StartTime);

        // Unlike getJianChaList, DocumentType and ReleaseType go out on every call, including 0 or
        // negative values, so a caller cannot leave them out.
        mPagination.addProperty("DocumentType",DocumentType);
        mPagination.addProperty("ReleaseType",ReleaseType);
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.add("Pagination",mJsonObject1);
        mJsonObject.addProperty("queryJson",mPagination.toString());

        formModel.data = mJsonObject.toString();

        Observable<BaseBean<List<JianGuan>>> mObservable = api.getJianGuanList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 添加监管
     */
    public void addJianGuan(JianGuan mJianGuan,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // A new supervision record is serialized whole from the JianGuan model.
        formModel.data = gson.toJson(mJianGuan);
        Observable<BaseBean<Object>> mObservable = api.addJianGuan(formModel);
        convert(mObservable,observer);
    }

    /**
     * 监管整改
     */
    public void jianGuanZhengGai(JianGuan mJianGuan,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Rectification reuses the JianGuan model but calls a separate endpoint from addJianGuan.
        formModel.data = gson.toJson(mJianGuan);
        Observable<BaseBean<Object>> mObservable = api.jianGuanZhengGai(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取统计
     */
    public void getTongJiInfo(String RoomId,String StartTime, String EndTime,Observer<List<TongJi>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Statistics send the filter object directly as data, with no Pagination or queryJson
        // wrapping. RoomId again goes under the BuildingId key.
        JsonObject mPagination = new JsonObject();
        mPagination.addProperty("BuildingId",RoomId);
        mPagination.addProperty("EndTime",EndTime);
        mPagination.addProperty("StartTime",StartTime);
        formModel.data = mPagination.toString();

        Observable<BaseBean<List<TongJi>>> mObservable = api.getTongJiInfo(formModel);
        convert(mObservable,observer);
    }
    /**
     * 获取最新的日常检查记录
     */
    public void getNewsJianChaInfo(String BuildingId,Observer<RiChangJianCha<GgInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The latest daily check for a building is returned as RiChangJianCha<GgInfo>, the same
        // type getJianChaInfoById and getSelfExamineInfo deliver.
        formModel.data = BuildingId;
        Observable<BaseBean<RiChangJianCha<GgInfo>>> mObservable = api.getNewsJianChaInfo(formModel);
        convert(mObservable,observer);
    }

    /**
     * 异常上报
     */

    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> observer) {

        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The whole Examine is serialized, and the observer receives an Examine back rather than
        // an untyped Object.
        formModel.data = gson.toJson(tiJiao);
        Observable<BaseBean<Examine>> mObservable = api.postJianChaYiChang(formModel);
        convert(mObservable,observer);
    }

    /**
     * 根据id获取日常检查记录（传入查询记录的id）
     */
    public void getJianChaInfoById(String jiaChaId,Observer<RiChangJianCha<GgInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The record is fetched by its own id instead of the building id used by
        // getNewsJianChaInfo. The result type is the same.
        formModel.data = jiaChaId;
        Observable<BaseBean<RiChangJianCha<GgInfo>>> mObservable = api.getJianChaInfoById(formModel);
        convert(mObservable,observer);
    }

    /**
     * 检查整改
     */
    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // This sends the same Examine model as postJianChaYiChang to a different endpoint, with an
        // untyped result.
        formModel.data = gson.toJson(tiJiao);
        Observable<BaseBean<Object>> mObservable = api.zhenggaiQianMing(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取档案基本信息
     */
    public void getDangAnJiBenInfo(String id,Observer<Object> observer) {
        // The archive getters from here through getDangAnJianGuan all send the raw id and deliver
        // an untyped Object. Callers must interpret the payload themselves.
        BaseFormModel<String> formModel = new BaseFormModel<>();
        formModel.data = id;
        Observable<BaseBean<Object>> mObservable = api.getDangAnJiBenInfo(formModel);
        convert(mObservable,observer);
    }

    /**
     * 档案-获取协议
     */
    public void getDangAnXieYi(String id,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Archive agreements use the raw id, with the same untyped result as the other archive
        // getters.
        formModel.data = id;
        Observable<BaseBean<Object>> mObservable = api.getDangAnXieYi(formModel);
        convert(mObservable,observer);
    }

    /**
     * 档案-应急措施
     */
    public void getDangAnYingJiCuoShi(String id,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The archive emergency measures request has the same raw-id body.
        formModel.data = id;
        Observable<BaseBean<Object>> mObservable = api.getDangAnYingJiCuoShi(formModel);
        convert(mObservable,observer);
    }

    /**
     * 档案-消防设备
     */
    public void getDangAnXiaoFangSheBei(String id,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The archive fire equipment request has the same raw-id body.
        formModel.data = id;
        Observable<BaseBean<Object>> mObservable = api.getDangAnXiaoFangSheBei(formModel);
        convert(mObservable,observer);
    }

    /**
     * 档案-培训记录
     */
    public void getDangAnPeiXunJiLu(String id,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The archive training records request has the same raw-id body.
        formModel.data = id;
        Observable<BaseBean<Object>> mObservable = api.getDangAnPeiXunJiLu(formModel);
        convert(mObservable,observer);
    }

    /**
     * 档案-公安监管
     */
    public void getDangAnJianGuan(String id,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The archive supervision request has the same raw-id body.
        formModel.data = id;
        Observable<BaseBean<Object>> mObservable = api.getDangAnJianGuan(formModel);
        convert(mObservable,observer);
    }

    /**
     * 档案-检查记录
     */
    public void getDangAnJianCha(String id,Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Archive inspection records differ from the other archive getters: the id is wrapped as
        // {"BuildingId": id} instead of being sent raw.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("BuildingId",id);
        formModel.data = mJsonObject.toString();
        Observable<BaseBean<Object>> mObservable = api.getDangAnJianCha(formModel);
        convert(mObservable,observer);
    }

    /**
     * 上传整改通知
     */
    public void upLoadZhengGai(String ExamineId,String ReformNotice,Observer<Object> observer) {

        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The examine id and the notice string are sent together in one flat JSON object, with no
        // pagination.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ExamineId",ExamineId);
        mJsonObject.addProperty("ReformNotice",ReformNotice);
        formModel.data = mJsonObject.toString();
        Observable<BaseBean<Object>> mObservable = api.upLoadZhengGai(formModel);

        convert(mObservable,observer);
    }

    /**
     * 获取防火公约列表
     */
    public void getFangHuoGongYueList(String roomId, Observer<List<FangHuoGongYue>> observer) {

        BaseFormModel<String> formModel = new BaseFormModel<>();

        // Fire conventions are listed by the raw room id, with no pagination.
        formModel.data = roomId;
        Observable<BaseBean<List<FangHuoGongYue>>> mObservable = api.getFangHuoGongYueList(formModel);

        convert(mObservable,observer);
    }

    /**
     * 添加防火公约
     */
    public void addFangHuoGongYue(FangHuoGongYue fangHuoGongYue, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();

        // The convention model is serialized whole with the inherited gson.
        formModel.data =gson.toJson(fangHuoGongYue);
        Observable<BaseBean<Object>> mObservable = api.addFangHuoGongYue(formModel);

        convert(mObservable,observer);
    }

    /**
     * 获取防火公约详情
     */
    public void getFangHuoGongYueDetail(String Id, Observer<FangHuoGongYue> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();

        // One convention is fetched by its id and delivered as FangHuoGongYue.
        formModel.data =Id;
        Observable<BaseBean<FangHuoGongYue>> mObservable = api.getFangHuoGongYueDetail(formModel);

        convert(mObservable,observer);
    }

    /**
     *获取承诺书列表
     */
    public void getChengNuoShuList(String roomId, Observer<List<ZeRenShu>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The list arrives as ZeRenShu items, the same type that getChengNuoShuDetail and
        // addChengNuoShu use.
        formModel.data =roomId;
        Observable<BaseBean<List<ZeRenShu>>> mObservable = api.getChengNuoShuList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取责任书详情
     */
    public void getChengNuoShuDetail(String id, Observer<ZeRenShu> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // One responsibility letter is fetched by its raw id.
        formModel.data =id;
        Observable<BaseBean<ZeRenShu>> mObservable = api.getChengNuoShuDetail(formModel);
        convert(mObservable,observer);
    }

    /**
     * 添加责任书
     */
    public void addChengNuoShu(ZeRenShu chengNuoShu, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The ZeRenShu model is serialized whole and sent as data.
        formModel.data =gson.toJson(chengNuoShu);
        Observable<BaseBean<Object>> mObservable = api.addChengNuoShu(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取消防协议书列表
     * @param page
     * @param BuildingId
     * @param observer
     */
    public void getXiaoFangXieYiShuList( int page, String BuildingId, Observer<List<XiaoFangXieYi>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();

        // Paging is built by hand: rows fixed at 20 plus the caller's page.
        JsonObject mJsonObject1 = new JsonObject();
        mJsonObject1.addProperty("rows",20);
        mJsonObject1.addProperty("page",page);

        // The only filter is BuildingId. With page 1 the body becomes
        // {"Pagination":{"rows":20,"page":1},"queryJson":"{\"BuildingId\":\"b1\"}"}.
        JsonObject mPagination = new JsonObject();
        mPagination.addProperty("BuildingId",BuildingId);

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.add("Pagination",mJsonObject1);
        mJsonObject.addProperty("queryJson",mPagination.toString());

        formModel.data = mJsonObject.toString();
        Observable<BaseBean<List<XiaoFangXieYi>>> mObservable = api.getXiaoFangXieYiShuList(formModel);
        convert(mObservable,observer);
    }


    /**
     * 添加管理员（被维护者联系人）
     * @param BuildingId
     * @param Name
     * @param Phone
     * @param UserRemark
     * @param observer
     */
    public void addAdminInfo(String BuildingId,String Name,String Phone,String UserRemark, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The four contact fields are always written, whatever their values.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("BuildingId", BuildingId);
        mJsonObject.addProperty("Name", Name);
        mJsonObject.addProperty("Phone", Phone);
        mJsonObject.addProperty("UserRemark", UserRemark);
        // CompanyId is appended only when the login info and its zuZiModel both exist. Otherwise
        // the contact is sent without it.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        formModel.data = mJsonObject.toString();

        Observable<BaseBean<Object>> mObservable = api.addAdminInfo(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取管理员（被维护者联系人）列表
     * @param BuildingId
     * @param observer
     */
    public void getAdminInfoList(String BuildingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The contact list is fetched by the raw building id, delivered as List<AdminInfo>.
        formModel.data = BuildingId;
        Observable<BaseBean<List<AdminInfo>>> mObservable = api.getAdminInfoList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 删除被维护者联系人
     */
    public void deleteAdminInfo(String BuildingId,String BuildingBindingId,Observer<List<AdminInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Deletion names the contact by both the building id and its binding id. The observer is
        // typed as List<AdminInfo>, like getAdminInfoList.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("BuildingId", BuildingId);
        mJsonObject.addProperty("BuildingBindingId", BuildingBindingId);

        formModel.data = mJsonObject.toString();
        Observable<BaseBean<List<AdminInfo>>> mObservable = api.deleteAdminInfo(formModel);
        convert(mObservable,observer);
    }


    /**
     * 编辑被维护者联系人
     */
    public void editAdminName(String BuildingId,String BuildingBindingId,String Name,Observer<Object> observer){
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Renaming identifies the contact by the same two ids as deleteAdminInfo plus the new
        // Name.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("BuildingId", BuildingId);
        mJsonObject.addProperty("BuildingBindingId", BuildingBindingId);
        mJsonObject.addProperty("Name", Name);
        formModel.data = mJsonObject.toString();
        Observable<BaseBean<Object>> mObservable = api.editAdminName(formModel);
        convert(mObservable,observer);
    }



    /**
     * 实名认证
     */
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The verification model is serialized whole with the inherited gson.
        formModel.data = gson.toJson(mRenZhengModel);
        Observable<BaseBean<Object>> mObservable = api.renZhengInfo(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取用户房产信息
     * @param id
     * @param observer
     */
    public void getUserHomeInfo(String id,Observer<UserRoomInfo> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        formModel.data = id;
        // The request is sent by raw id through the capitalized GetUserHomeInfo API method and
        // delivered as UserRoomInfo.
        Observable<BaseBean<UserRoomInfo>> mObservable = api.GetUserHomeInfo(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取未整改的隐患
     * @param id
     * @param observer
     */
    public void getUnrectifiedDangers(String id, Observer<RiChangJianCha<GgInfo>> observer) {

        BaseFormModel<String> formModel = new BaseFormModel<>();
        // Unrectified dangers come back in the same RiChangJianCha<GgInfo> shape as a daily check
        // record.
        formModel.data = id;
        Observable<BaseBean<RiChangJianCha<GgInfo>>> mObservable = api.getUnrectifiedDangers(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取所有检查问题列表
     */
    public void getDangerRectifyList(String DangerId,Observer<List<ZiChaInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The raw DangerId selects the problems, which are delivered as a list of ZiChaInfo.
        formModel.data = DangerId;
        Observable<BaseBean<List<ZiChaInfo>>> mObservable = api.getDangerRectifyList(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取隐患详情
     * @param UserId
     * @param DangerId
     * @param observer
     */
    public void getUserRectifyInfo(String UserId,String DangerId, Observer<ZGDetailInfo<GgInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        // DangerId and UserId travel together in one flat object, with no pagination.
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("DangerId",DangerId);
        mJsonObject.addProperty("UserId",UserId);
        // gson.toJson on the JsonObject yields its JSON text, the same kind of string other
        // methods get from toString.
        formModel.data =gson.toJson(mJsonObject);

        Observable<BaseBean<ZGDetailInfo<GgInfo>>> mObservable = api.getUserRectifyInfo(formModel);
        convert(mObservable,observer);
    }

    /**
     * 获取自查列表
     * @param page
     * @param BuildingId
     * @param ExamineWay
     * @param observer
     */
    public void getSelfExaminePage(int page, String BuildingId, int ExamineWay, Observer<PageModel<ZiChaInfo>> observer) {
        BaseFormModel<String> formModel = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // Page(20, page) is the same paging construction as getUserCreateList.
        mQueryFormModel.Pagination = new Page(20,page);
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("BuildingId",BuildingId);
        // ExamineWay is concatenated into a string, so 3 is sent as "3" and 0 as "0".
        // getJianChaList, by contrast, sends it as a number and skips non-positive values.
        mJsonObject.addProperty("ExamineWay",""+ExamineWay);
        // The filter object's JSON text becomes queryJson, nested as a string inside the
        // serialized QueryFormModel.
        mQueryFormModel.queryJson = gson.toJson(mJsonObject);

        formModel.data = gson.toJson(mQueryFormModel);

        // The result is a PageModel<ZiChaInfo> rather than the plain list the other paged queries
        // deliver.
        Observable<BaseBean<PageModel<ZiChaInfo>>> mObservable = api.getSelfExaminePage(formModel);

        convert(mObservable,observer);
    }

    /**
     * 获取自查信息
     * @param jiaChaId
     * @param observer
     */
    public void getSelfExamineInfo(String jiaChaId, Observer<RiChangJianCha<GgInfo>> observer) {

        BaseFormModel<String> formModel = new BaseFormModel<>();
        // The self-check record is fetched by its raw id and has the same result type as
        // getJianChaInfoById.
        formModel.data = jiaChaId;
        Observable<BaseBean<RiChangJianCha<GgInfo>>> mObservable = api.getSelfExamineInfo(formModel);
        convert(mObservable,observer);
    }
}
