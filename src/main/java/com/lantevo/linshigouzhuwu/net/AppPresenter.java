/*
 * Wraps each server endpoint this presenter uses in a method that packs its arguments into a new
 * BaseFormModel and calls the matching APIService method. The resulting Observable and the
 * caller's Observer are then handed to the inherited convert. The data field of the model carries
 * one of three shapes: a bare id string, a whole model serialized with Gson, or a hand-built
 * JsonObject turned into text. The paged queries nest a Pagination object asking for 20 rows
 * together with a queryJson filter, and that filter is itself JSON stored as a string. The shared
 * state is the api reference created in the constructor and the inherited gson. A few methods also
 * read the logged-in company id from AnJianTongApplication. No method returns anything, so results
 * reach callers only through the Observer they pass in.
 */
package com.lantevo.linshigouzhuwu.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.LsInfo;
import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.XFWeiBaoModel;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.JsonObject;
import com.lantevo.linshigouzhuwu.model.FangHuoGongYue;
import com.lantevo.linshigouzhuwu.model.LinShiDetail;
import com.lantevo.linshigouzhuwu.model.XiaoFangXieYi;
import com.lantevo.linshigouzhuwu.model.YingJiCuoShi;
import com.lantevo.linshigouzhuwu.model.ZeRenShu;

import alan.net.BaseBean;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

/**
 * Keeps no per-request state: every method builds its own BaseFormModel, so one instance can issue
 * any number of calls in any order.
 */
public class AppPresenter extends BasePresenter {
    /**
     * Endpoint interface shared by every request method; it is assigned once in the constructor
     * and never replaced.
     */
    private APIService api;

    public AppPresenter() {
        // Obtains the APIService implementation from the RxUtils singleton; every method below
        // dereferences api, so a presenter is usable only after this constructor has run.
        api=RxUtils.getInstance().create( APIService.class);
    }


    /**
     * 检查地址存不存在
     * @param BuildingId
     * @param observer
     */
    public void checkPlaceNo(String BuildingId,Observer<Object> observer){
        // The building id goes out as the raw data string, not wrapped in JSON, and the reply is
        // left untyped as Object.
        BaseFormModel mData = new BaseFormModel();
        mData.data=BuildingId;
        Observable<BaseBean<Object>> call = api.checkPlaceNo(mData);
        convert(call, observer);
    }


    /**
     * Pages through the list with a QueryFormModel whose Pagination is built from 20 and the
     * requested page; no queryJson filter is set, so every entry is eligible.
     */
    public void getUserCreateList(int page, Observer<List<LsInfo>> observer) {
        BaseFormModel mData = new BaseFormModel();
        QueryFormModel queryForm = new QueryFormModel();
        queryForm.Pagination=new Page(20,page);
        // Serialized with the inherited gson, so the whole query object travels as JSON text
        // inside data.
        mData.data = gson.toJson(queryForm);
        Observable<BaseBean<List<LsInfo>>> call = api.getUserCreateList(mData);
        convert(call, observer);
    }

    /**
     * 获取绑定列表
     *
     * @param observer
     */
    public void getUserBinding(Observer<List<LsInfo>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // With no login info, data is never set and the request goes out with an empty body field.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            // A valid login gives a body of the form {"CompanyId": ...}; the company id is read
            // from the application each time rather than kept in this presenter.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            mData.data = jsonObject.toString();
        }
        Observable<BaseBean<List<LsInfo>>> call = api.getUserBinding(mData);
        convert(call, observer);
    }


    /**
     * 获取建筑两合型详细信息
     *
     * @param BuildingId
     * @param observer
     */
    public void getJianZhuJiBenInfo(String BuildingId, Observer<LinShiDetail> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Raw id as the whole payload; the reply is parsed as a single LinShiDetail.
        mData.data = BuildingId;
        Observable<BaseBean<LinShiDetail>> call = api.getJianZhuJiBenInfo(mData);
        convert(call, observer);
    }

    /**
     * 获取建筑两合型详细信息
     *
     * @param BuildingId
     * @param observer
     */
    public void getRoomInfoById(String BuildingId, Observer<LsInfo> observer) {
        BaseFormModel mData = new BaseFormModel();
        mData.data = BuildingId;
        Observable<BaseBean<LsInfo>> call = api.getRoomInfoById(mData);
        convert(call, observer);
    }

    /**
     * 添加市政采集信息
     *
     * @param mJIanZhuDetail
     * @param observer
     */
    public void addSxInfo(LinShiDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The company id is written into the caller's LinShiDetail itself, so the object passed in
        // is changed as a side effect. Without login info, whatever CompanyId the caller already
        // set is kept.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            mJIanZhuDetail.CompanyId=AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }
        // Serialized with GsonUtils, while most other methods here use the inherited gson field.
        mData.data = GsonUtils.toJson(mJIanZhuDetail);
        Observable<BaseBean<String>> call = api.addSxInfo(mData);
        convert(call, observer);
    }

    /**
     * 修改市政采集信息
     *
     * @param mJIanZhuDetail
     * @param observer
     */
    public void updataSxInfo(LinShiDetail mJIanZhuDetail, Observer<Object> observer) {
        // Unlike addSxInfo, no company id is filled in; the detail is sent exactly as the caller
        // built it.
        BaseFormModel mData = new BaseFormModel();
        mData.data = GsonUtils.toJson(mJIanZhuDetail);


        Observable<BaseBean<Object>> call = api.updataSxInfo(mData);
        convert(call, observer);
    }

    /**
     * 消防协议书
     */
    public void addXiaoFangXieYiShu(XiaoFangXieYi xieYi, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The agreement object is serialized whole, so every field the caller set becomes part of
        // the request.
        mData.data = gson.toJson(xieYi);
        Observable<BaseBean<Object>> call = api.addXiaoFangXieYiShu(mData);
        convert(call, observer);
    }

    /**
     * 获取应急措施列表
     *
     * @param BuildingId
     * @param observer
     */
    public void getYingJiCuoShiList(String BuildingId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Takes a building id as the raw payload and expects a list of measures back.
        mData.data = BuildingId;
        Observable<BaseBean<List<YingJiCuoShi>>> call = api.getYingJiCuoShiList(mData);
        convert(call, observer);
    }

    /**
     * 添加应急措施
     *
     * @param observer
     */
    public void addYingJiCuoShi(YingJiCuoShi yingJiCuoShi, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The measure object is serialized whole and the reply is left untyped.
        mData.data = gson.toJson(yingJiCuoShi);
        Observable<BaseBean<Object>> call = api.addYingJiCuoShi(mData);
        convert(call, observer);
    }


    /**
     * 获取应急措施
     *
     * @param EmergencyId
     * @param observer
     */
    public void getYingJiCuoShi(String EmergencyId, Observer<YingJiCuoShi> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Fetches one measure by its own id, not by building id, and parses the reply as a single
        // YingJiCuoShi.
        mData.data = EmergencyId;
        Observable<BaseBean<YingJiCuoShi>> call = api.getYingJiCuoShi(mData);
        convert(call, observer);
    }

    /**
     * 获取培训情况
     *
     * @param BuildingId
     * @param observer
     */
    public void getPeiXunList(int page, String BuildingId, String StartTime, String EndTime, Observer<List<PeiXun>> observer) {
        BaseFormModel mData = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        // The filter is built as a JsonObject and stored in queryJson as a string, so it ends up
        // JSON-encoded inside the serialized QueryFormModel. For example, page 2 and building "B1"
        // give Pagination built from 20 and 2, and queryJson holds the text
        // {"BuildingId":"B1","StartTime":...,"EndTime":...}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BuildingId);
        jsonObject.addProperty("StartTime", StartTime);
        jsonObject.addProperty("EndTime", EndTime);
        queryFormModel.Pagination = new Page(20, page);
        queryFormModel.queryJson = jsonObject.toString();
        mData.data = gson.toJson(queryFormModel);

        Observable<BaseBean<List<PeiXun>>> call = api.getPeiXunList(mData);
        convert(call, observer);
    }

    /**
     * 添加培训
     *
     * @param observer
     */
    public void addPeiXun(PeiXun peiXun, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The training record is serialized whole; the reply is untyped.
        mData.data = gson.toJson(peiXun);
        Observable<BaseBean<Object>> call = api.addPeiXun(mData);
        convert(call, observer);
    }


    /**
     * 获取消防设备
     *
     * @param observer
     */
    public void getXiaoFangSheBeiList(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The room id is the whole payload; the reply is parsed into a single XiaoFangSheBeiList
        // container, not a plain list.
        mData.data = RoomId;
        Observable<BaseBean<XiaoFangSheBeiList>> call = api.getXiaoFangSheBeiList(mData);
        convert(call, observer);
    }

    /**
     * 修改消防设施
     *
     * @param observer
     */
    public void updateXiaoFangSheSi(String BuildingId, List<XiaoFangSheBei> deviceList, List<XFWeiBaoModel> mModel, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();

        // Three parts make up the body: the building id, the devices under "DeviceList" and the
        // maintenance records under "MaintenanceList".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BuildingId);
        // toJsonTree keeps both lists as real JSON arrays inside the object, unlike queryJson in
        // the paged queries, which is sent as a string.
        jsonObject.add("DeviceList", gson.toJsonTree(deviceList));
        jsonObject.add("MaintenanceList", gson.toJsonTree(mModel));
        mData.data = jsonObject.toString();
        Observable<BaseBean<Object>> call = api.updateXiaoFangSheSi(mData);
        convert(call, observer);
    }

    /**
     * 获取消防设施
     *
     * @param BuildingId
     * @param observer
     */
    public void getXiaoFangSheSi(String BuildingId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Reads by building id into the same XiaoFangSheBeiList type that getXiaoFangSheBeiList
        // fills from a room id.
        mData.data = BuildingId;
        Observable<BaseBean<XiaoFangSheBeiList>> call = api.getXiaoFangSheSi(mData);
        convert(call, observer);
    }

    /**
     * 查询检查追踪列表
     *
     * @param observer
     */
    public void getJianChaList(int page, String BuildingId, String UserId, int ExamineType, int ExamineWay, int ExamineDanger, String StartTime, String EndTime, Observer<List<JianCha>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Pagination is written as literal fields here, rows fixed at 20 plus the requested page,
        // instead of going through Page as getPeiXunList does.
        JsonObject Pagination = new JsonObject();
        Pagination.addProperty("rows", 20);
        Pagination.addProperty("page", page);

        JsonObject queryJson = new JsonObject();
        // The four text filters are always added, whatever their values.
        queryJson.addProperty("BuildingId", BuildingId);
        queryJson.addProperty("UserId", UserId);
        queryJson.addProperty("EndTime", EndTime);
        queryJson.addProperty("StartTime", StartTime);

        // A way or type of 0 or less is treated as "no filter" and the key is left out entirely.
        if (ExamineWay > 0) {
            queryJson.addProperty("ExamineWay", ExamineWay);
        }
        if (ExamineType > 0) {
            queryJson.addProperty("ExamineType", ExamineType);
        }
        // The danger filter uses >= 0, so 0 is a real filter value and only a negative value drops
        // it. For example, ExamineType 0, ExamineWay 2 and ExamineDanger 0 send ExamineWay 2 and
        // ExamineDanger 0, with no ExamineType key.
        if (ExamineDanger >= 0) {
            queryJson.addProperty("ExamineDanger", ExamineDanger);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("Pagination", Pagination);
        // addProperty stores queryJson as its string form, so the server gets a JSON string nested
        // in the outer object, while Pagination stays a nested object.
        jsonObject.addProperty("queryJson", queryJson.toString());
        mData.data = jsonObject.toString();
        Observable<BaseBean<List<JianCha>>> call = api.getJianChaList(mData);
        convert(call, observer);
    }

    /**
     * 查询园区监管列表
     *
     * @param observer
     */
    public void getJianGuanList(int page, String RoomId, String StartTime, String EndTime, int DocumentType, int ReleaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel mData = new BaseFormModel();
        JsonObject Pagination = new JsonObject();
        Pagination.addProperty("rows", 20);
        Pagination.addProperty("page", page);

        JsonObject queryJson = new JsonObject();
        // The RoomId parameter is sent under the "BuildingId" key.
        queryJson.addProperty("BuildingId", RoomId);
        queryJson.addProperty("EndTime", EndTime);
        queryJson.addProperty("StartTime", StartTime);
        // Both type filters are always included, unlike the conditional filters in getJianChaList,
        // so a 0 here is sent as a value rather than omitted.
        queryJson.addProperty("DocumentType",DocumentType);
        queryJson.addProperty("ReleaseType",ReleaseType);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("Pagination", Pagination);
        jsonObject.addProperty("queryJson", queryJson.toString());
        mData.data = jsonObject.toString();
        Observable<BaseBean<List<JianGuan>>> call = api.getJianGuanList(mData);
        convert(call, observer);
    }

    /**
     * 添加园区监管
     *
     * @param observer
     */
    public void addJianGuan(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Creating a supervision record and its rectification (jianGuanZhengGai below) send the
        // same serialized JianGuan to different endpoints.
        mData.data = gson.toJson(mJianGuan);
        Observable<BaseBean<Object>> call = api.addJianGuan(mData);
        convert(call, observer);
    }

    /**
     * 监管整改
     *
     * @param observer
     */
    public void jianGuanZhengGai(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        mData.data = gson.toJson(mJianGuan);
        Observable<BaseBean<Object>> call = api.jianGuanZhengGai(mData);
        convert(call, observer);
    }

    /**
     * 获取统计信息
     *
     * @param observer
     */
    public void getTongJiInfo(String RoomId, String StartTime, String EndTime, Observer<List<TongJi>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // A flat object with no pagination or nested queryJson; RoomId again travels under the
        // "BuildingId" key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", RoomId);
        jsonObject.addProperty("EndTime", EndTime);
        jsonObject.addProperty("StartTime", StartTime);
        mData.data = jsonObject.toString();
        Observable<BaseBean<List<TongJi>>> call = api.getTongJiInfo(mData);
        convert(call, observer);
    }

    /**
     * 获取最新的检查
     *
     * @param BuildingId
     * @param observer
     */
    public void getNewsJianChaInfo(String BuildingId, Observer<RiChangJianCha<LsInfo>> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // Raw building id; the reply is parsed as a RiChangJianCha carrying LsInfo.
        mModel.data = BuildingId;
        Observable<BaseBean<RiChangJianCha<LsInfo>>> call = api.getNewsJianChaInfo(mModel);
        convert(call, observer);
    }

    /**
     * 提交检查异常
     *
     * @param tiJiao
     * @param observer
     */
    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // The reply is typed as Examine, unlike zhenggaiQianMing, which sends the same model type
        // but expects a bare Object.
        mModel.data = gson.toJson(tiJiao);
        Observable<BaseBean<Examine>> call = api.postJianChaYiChang(mModel);
        convert(call, observer);
    }

    /**
     * 根据id获取检查记录
     *
     * @param observer
     */
    public void getJianChaInfoById(String jiaChaId, Observer<RiChangJianCha<LsInfo>> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // Looks up an inspection by its own id and parses the reply like getNewsJianChaInfo does.
        mModel.data = jiaChaId;
        Observable<BaseBean<RiChangJianCha<LsInfo>>> call = api.getJianChaInfoById(mModel);
        convert(call, observer);
    }

    /**
     * 整改签名
     *
     * @param tiJiao
     * @param observer
     */
    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();

        // The whole Examine is serialized, so the signature data must already be set on it by the
        // caller.
        mModel.data = gson.toJson(tiJiao);
        Observable<BaseBean<Object>> call = api.zhenggaiQianMing(mModel);
        convert(call, observer);
    }


    /**
     * 获取档案基本信息
     *
     * @param observer
     */
    public void getDangAnJiBenInfo(String id, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // The archive getters from here through getDangAnJianGuan all send the raw id and leave
        // the reply untyped as Object, so callers must read the result themselves.
        mModel.data = id;
        Observable<BaseBean<Object>> call = api.getDangAnJiBenInfo(mModel);
        convert(call, observer);
    }

    /**
     * 获取档案协议书
     *
     * @param observer
     */
    public void getDangAnXieYi(String id, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // Same raw-id shape as getDangAnJiBenInfo, sent to the agreement endpoint.
        mModel.data = id;
        Observable<BaseBean<Object>> call = api.getDangAnXieYi(mModel);
        convert(call, observer);
    }


    /**
     * 获取档案应急措施
     *
     * @param observer
     */
    public void getDangAnYingJiCuoShi(String id, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // Same raw-id shape, sent to the emergency-measure archive endpoint.
        mModel.data = id;
        Observable<BaseBean<Object>> call = api.getDangAnYingJiCuoShi(mModel);
        convert(call, observer);
    }


    /**
     * 获取档案消防设备
     *
     * @param observer
     */
    public void getDangAnXiaoFangSheBei(String id, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // Same raw-id shape, sent to the device archive endpoint.
        mModel.data = id;
        Observable<BaseBean<Object>> call = api.getDangAnXiaoFangSheBei(mModel);
        convert(call, observer);
    }

    /**
     * 获取档案园区监管
     *
     * @param observer
     */
    public void getDangAnJianGuan(String id, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();
        // Same raw-id shape, sent to the supervision archive endpoint.
        mModel.data = id;
        Observable<BaseBean<Object>> call = api.getDangAnJianGuan(mModel);
        convert(call, observer);
    }

    /**
     * 获取档案检查追踪
     *
     * @param observer
     */
    public void getDangAnJianCha(String id, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // Unlike the other archive getters, the id is wrapped as {"BuildingId": id} instead of
        // being sent raw.
        jsonObject.addProperty("BuildingId", id);
        mModel.data = jsonObject.toString();
        Observable<BaseBean<Object>> call = api.getDangAnJianCha(mModel);
        convert(call, observer);
    }

    /**
     * 上传整改信息
     *
     * @param ExamineId
     * @param ReformNotice
     * @param observer
     */
    public void upLoadZhengGai(String ExamineId, String ReformNotice, Observer<Object> observer) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // A flat two-field object pairing the inspection id with the notice text; nothing else is
        // added.
        jsonObject.addProperty("ExamineId", ExamineId);
        jsonObject.addProperty("ReformNotice", ReformNotice);
        mModel.data = jsonObject.toString();

        Observable<BaseBean<Object>> observable = api.upLoadZhengGai(mModel);
        convert(observable, observer);
    }

    /**
     * 根据房间Id得到防火公约
     *
     * @param roomId
     * @param observer
     */
    public void getFangHuoGongYueList(String roomId, Observer<List<FangHuoGongYue>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The room id is the whole payload; the reply is parsed as a list of FangHuoGongYue.
        mData.data = roomId;
        Observable<BaseBean<List<FangHuoGongYue>>> call = api.getFangHuoGongYueList(mData);
        convert(call, observer);
    }

    /**
     * 添加防火公约
     *
     * @param gongYue
     * @param observer
     */
    public void addFangHuoGongYue(FangHuoGongYue gongYue, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The convention object is serialized whole; the reply is untyped.
        mData.data = gson.toJson(gongYue);
        Observable<BaseBean<Object>> call = api.addFangHuoGongYue(mData);
        convert(call, observer);
    }

    /**
     * 获得防火公约详情
     *
     * @param observer
     */
    public void getFangHuoGongYueDetail(String id, Observer<FangHuoGongYue> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Looks up one convention by its own id and parses the reply as a single FangHuoGongYue.
        mData.data = id;
        Observable<BaseBean<FangHuoGongYue>> call = api.getFangHuoGongYueDetail(mData);
        convert(call, observer);
    }

    /**
     * 获得承诺书列表
     *
     * @param roomId
     * @param observer
     */
    public void getChengNuoShuList(String roomId, Observer<List<ZeRenShu>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Room id as the payload; the reply is parsed into ZeRenShu objects, the same model that
        // addChengNuoShu sends.
        mData.data = roomId;
        Observable<BaseBean<List<ZeRenShu>>> call = api.getChengNuoShuList(mData);
        convert(call, observer);
    }

    /**
     * 获取承诺书的详情
     *
     * @param id
     * @param observer
     */
    public void getChengNuoShuDetail(String id, Observer<ZeRenShu> observer) {
        BaseFormModel mData = new BaseFormModel();
        // One record by its own id, parsed as a single ZeRenShu.
        mData.data = id;
        Observable<BaseBean<ZeRenShu>> call = api.getChengNuoShuDetail(mData);
        convert(call, observer);
    }

    /**
     * 添加承诺书
     *
     * @param chengNuoShu
     * @param observer
     */
    public void addChengNuoShu(ZeRenShu chengNuoShu, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The ZeRenShu is serialized whole; the reply is untyped.
        mData.data = gson.toJson(chengNuoShu);
        Observable<BaseBean<Object>> call = api.addChengNuoShu(mData);
        convert(call, observer);
    }

    /**
     * 获取消防协议书列表
     *
     * @param BuildingId
     * @param observer
     */
    public void getXiaoFangXieYiShuList(int page, String BuildingId, Observer<List<XiaoFangXieYi>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // Same envelope as getJianChaList, a Pagination object of 20 rows plus a queryJson string,
        // but with the building id as the only filter.
        JsonObject Pagination = new JsonObject();
        Pagination.addProperty("rows", 20);
        Pagination.addProperty("page", page);

        JsonObject queryJson = new JsonObject();
        queryJson.addProperty("BuildingId", BuildingId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("Pagination", Pagination);
        jsonObject.addProperty("queryJson", queryJson.toString());
        mData.data = jsonObject.toString();

        Observable<BaseBean<List<XiaoFangXieYi>>> call = api.getXiaoFangXieYiShuList(mData);
        convert(call, observer);
    }

    /**
     * Builds a flat object from the four given fields and adds the company id when the login
     * allows.
     */
    public void addAdminInfo(String BuildingId, String Name, String Phone, String UserRemark, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BuildingId);
        jsonObject.addProperty("Name", Name);
        jsonObject.addProperty("Phone", Phone);
        jsonObject.addProperty("UserRemark", UserRemark);
        // The "CompanyId" key is present only when both the login info and its zuZiModel exist;
        // otherwise the body carries just the four fields.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            jsonObject.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        mData.data = jsonObject.toString();
        Observable<BaseBean<Object>> call = api.addAdminInfo(mData);
        convert(call, observer);
    }

    /**
     * 管理员列表
     *
     * @param BuildingId
     * @param observer
     */
    public void getAdminInfoList(String BuildingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mData = new BaseFormModel();
        // The raw building id selects whose administrators are listed.
        mData.data = BuildingId;
        Observable<BaseBean<List<AdminInfo>>> call = api.getAdminInfoList(mData);
        convert(call, observer);
    }


    /**
     * The binding id picks the administrator to remove. The reply is typed as a list of AdminInfo,
     * unlike editAdminName, which expects a bare Object.
     */
    public void deleteAdminInfo(String BuildingId, String BuildingBindingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mData = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BuildingId);
        jsonObject.addProperty("BuildingBindingId", BuildingBindingId);
        mData.data = jsonObject.toString();
        Observable<BaseBean<List<AdminInfo>>> call = api.deleteAdminInfo(mData);
        convert(call, observer);
    }

    /**
     * 修改管理员名字
     *
     * @param BuildingId
     * @param BuildingBindingId
     * @param Name
     * @param observer
     */
    public void editAdminName(String BuildingId, String BuildingBindingId, String Name, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BuildingId);
        jsonObject.addProperty("BuildingBindingId", BuildingBindingId);
        // The same two ids as deleteAdminInfo identify the binding; "Name" is the only field
        // changed.
        jsonObject.addProperty("Name", Name);
        mData.data = jsonObject.toString();
        Observable<BaseBean<Object>> call = api.editAdminName(mData);
        convert(call, observer);
    }


    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer) {
        BaseFormModel mData = new BaseFormModel();

        // The RenZhengModel is serialized whole with the inherited gson; the reply is untyped.
        mData.data = gson.toJson(mRenZhengModel);
        Observable<BaseBean<Object>> call = api.renZhengInfo(mData);
        convert(call, observer);
    }

}
