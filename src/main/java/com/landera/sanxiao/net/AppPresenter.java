/*
 * Turns each screen's request into a body for an APIService call and passes that call, with the
 * caller's Observer, to the convert helper inherited from BasePresenter. Each public method except
 * getPlacesitem follows the same path: create a fresh BaseFormModel, usually fill its data field
 * with either a bare id or a JSON string, call the matching api method, and hand the result and
 * observer to convert. The only state the methods share is the api field set in the constructor
 * and the inherited gson. Some methods also read the logged-in company from AnJianTongApplication.
 * List queries put paging in an outer object and their filters in a second JSON object that is
 * stored as a string.
 */
package com.landera.sanxiao.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import android.util.Log;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PeiXun;
import com.valratro.lib_public.model.PlacesItem;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.SxInfo;
import com.valratro.lib_public.model.TongJi;
import com.valratro.lib_public.model.UserRoomInfo;
import com.valratro.lib_public.model.XFWeiBaoModel;
import com.valratro.lib_public.model.XiaoFangSheBei;
import com.valratro.lib_public.model.XiaoFangSheBeiList;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.JsonObject;
import com.landera.sanxiao.model.ChengNuoShu;
import com.landera.sanxiao.model.FangHuoGongYue;
import com.landera.sanxiao.model.SanXiaoDetail;
import com.landera.sanxiao.model.XiaoFangXieYi;
import com.landera.sanxiao.model.YingJiCuoShi;

import io.reactivex.Observer;

import java.util.List;

public class AppPresenter extends BasePresenter {
    /**
     * Assigned once in the constructor and reused by every request method, so one presenter can
     * issue many calls.
     */
    private APIService api;

    public AppPresenter() {
        api = RxUtils.getInstance().create(APIService.class);
    }

    // 获取三小场所
    public void getUserCreateList(int page, Observer<List<SxInfo>> observer) {
        // Every method builds its own BaseFormModel locally, so two requests in flight never share
        // a body object.
        BaseFormModel mBaseFormModel = new BaseFormModel();

        QueryFormModel mQueryFormModel = new QueryFormModel();

        // Page gets a fixed 20 and the caller's page number, so callers cannot change the page
        // size. getJianChaList and getJianGuanList write the same 20 by hand as "rows".
        mQueryFormModel.Pagination = new Page(20, page);

        // Only Pagination is set, so queryJson keeps whatever QueryFormModel starts with and no
        // filter is added here.
        mBaseFormModel.data = gson.toJson(mQueryFormModel);
        convert(api.getUserCreateList(mBaseFormModel), observer);
    }

    // 获取用户绑定的三小场所（已经通过审核的三小场所）
    public void getUserBinding(Observer<List<SxInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // If there is no login info or no zuZiModel, data is never assigned. The request is still
        // sent with data left unset rather than stopping here.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            JsonObject object = new JsonObject();
            object.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            mBaseFormModel.data = object.toString();
        }

        convert(api.getUserBinding(mBaseFormModel), observer);
    }

    // 根据三小场所Id获取三小场所基本信息
    public void getJianZhuJiBenInfo(String BuildingId, Observer<SanXiaoDetail> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Single-id lookups put the raw id string in data, not a JSON object. getDangAnJianCha is
        // the exception that wraps its id.
        mBaseFormModel.data = BuildingId;

        convert(api.getJianZhuJiBenInfo(mBaseFormModel), observer);
    }

    //检查编号是否可用
    public void checkPlaceNo(String placeNo, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = placeNo;

        convert(api.checkPlaceNo(mBaseFormModel), observer);
    }

    // 根据三小场所Id获取三小场所基本信息
    public void getRoomInfoById(String roomId, Observer<SxInfo> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = roomId;

        convert(api.getRoomInfoById(mBaseFormModel), observer);
    }

    // 完善三小场所基本信息
    public void addSxInfo(SanXiaoDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // The caller's SanXiaoDetail is changed in place: CompanyId is overwritten with the
        // logged-in company and stays changed after the call. Without login info, whatever
        // CompanyId the object already holds is sent.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            mJIanZhuDetail.CompanyId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }

        // This uses GsonUtils instead of the inherited gson field that most other methods use;
        // updataSxInfo does the same.
        mBaseFormModel.data = GsonUtils.toJson(mJIanZhuDetail);

        convert(api.addSxInfo(mBaseFormModel), observer);
    }

    // 修改三小场所基本信息
    public void updataSxInfo(SanXiaoDetail mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Unlike addSxInfo, CompanyId is not filled in here, so only what the caller set on the
        // object is sent.
        mBaseFormModel.data = GsonUtils.toJson(mJIanZhuDetail);

        convert(api.updataSxInfo(mBaseFormModel), observer);
    }

    // 提交防火协议书
    public void addXiaoFangXieYiShu(XiaoFangXieYi mXiaoFangXieYi, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Add and submit methods serialize the whole model, so every field the caller filled, ids
        // included, goes to the server as is.
        mBaseFormModel.data = gson.toJson(mXiaoFangXieYi);

        convert(api.addXiaoFangXieYiShu(mBaseFormModel), observer);
    }

    // 获取防火协议书
    public void getXiaoFangXieYiShu(String RoomId, Observer<XiaoFangXieYi> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getXiaoFangXieYiShu(mBaseFormModel), observer);
    }

    // 获取安全制度
    public void getAnQuanZhiDuList(String RoomId, Observer<List<AnQuanZhiDu>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getAnQuanZhiDuList(mBaseFormModel), observer);
    }

    // 获取安全制度详情
    public void getAnQuanZhiDu(String SafetyId, Observer<AnQuanZhiDu> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = SafetyId;

        convert(api.getAnQuanZhiDu(mBaseFormModel), observer);
    }

    // 添加安全制度
    public void addAnQuanZhiDu(AnQuanZhiDu mAnQuanZhiDu, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mAnQuanZhiDu);

        convert(api.addAnQuanZhiDu(mBaseFormModel), observer);
    }

    // 获取应急措施l列表
    public void getYingJiCuoShiList(String RoomId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getYingJiCuoShiList(mBaseFormModel), observer);
    }

    // 添加应急措施
    public void addYingJiCuoShi(YingJiCuoShi mYingJiCuoShi, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mYingJiCuoShi);

        convert(api.addYingJiCuoShi(mBaseFormModel), observer);
    }

    // 获取应急措施详情
    public void getYingJiCuoShi(String EmergencyId, Observer<YingJiCuoShi> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = EmergencyId;

        convert(api.getYingJiCuoShi(mBaseFormModel), observer);
    }

    // 获取培训记录列表
    public void getPeiXunList(int page, String RoomId, String StartTime, String EndTime, Observer<List<PeiXun>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        QueryFormModel mQueryFormModel = new QueryFormModel();
        // The filters are collected in their own object, turned into a string and stored in
        // queryJson. The final data is therefore JSON that holds an escaped JSON string, e.g.
        // "queryJson":"{\"RoomId\":\"r1\",...}".
        JsonObject object = new JsonObject();
        object.addProperty("RoomId", RoomId);
        object.addProperty("StartTime", StartTime);
        object.addProperty("EndTime", EndTime);

        mQueryFormModel.Pagination = new Page(20, page);
        mQueryFormModel.queryJson = object.toString();

        mBaseFormModel.data = gson.toJson(mQueryFormModel);

        convert(api.getPeiXunList(mBaseFormModel), observer);
    }

    // 添加培训记录
    public void addPeiXun(PeiXun mPeiXun, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mPeiXun);

        convert(api.addPeiXun(mBaseFormModel), observer);
    }

    // 获取消防设备和消防维保列表
    public void getXiaoFangSheBeiList(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getXiaoFangSheBeiList(mBaseFormModel), observer);
    }

    // 完善消防设备
    public void updateXiaoFangSheSi(String RoomId, List<XiaoFangSheBei> mXiaoFangSheBei, List<XFWeiBaoModel> mList, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        JsonObject object = new JsonObject();
        object.addProperty("RoomId", RoomId);

        // toJsonTree embeds both lists as real JSON arrays instead of strings, giving
        // {"RoomId":..,"DeviceList":[..],"MaintenanceList":[..]}; an empty list is sent as [].
        object.add("DeviceList", gson.toJsonTree(mXiaoFangSheBei));
        object.add("MaintenanceList", gson.toJsonTree(mList));

        mBaseFormModel.data = object.toString();

        convert(api.updateXiaoFangSheSi(mBaseFormModel), observer);
    }

    // 用户主页登录信息
    public void getUserHomeInfo(String RoomId, Observer<UserRoomInfo> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getUserHomeInfo(mBaseFormModel), observer);
    }

    // 获取消防设备列表
    public void getXiaoFangSheSi(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getXiaoFangSheSi(mBaseFormModel), observer);
    }

    // 获取检查记录
    public void getJianChaList(int page, String RoomId, String UserId, int ExamineType, int ExamineWay, int ExamineDanger, String StartTime, String EndTime, Observer<List<JianCha>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // Paging is written by hand with the keys "rows" and "page" instead of through a Page
        // object. The filters go into a second object that becomes the queryJson string.
        JsonObject object = new JsonObject();
        object.addProperty("rows", 20);
        object.addProperty("page", page);

        JsonObject object1 = new JsonObject();
        object1.addProperty("RoomId", RoomId);
        object1.addProperty("UserId", UserId);
        object1.addProperty("EndTime", EndTime);
        object1.addProperty("StartTime", StartTime);
        // For way and type, zero or below means no filter, so the key is left out entirely.
        if (ExamineWay > 0)
            object1.addProperty("ExamineWay", ExamineWay);
        if (ExamineType > 0)
            object1.addProperty("ExamineType", ExamineType);
        // Danger is tested with >= 0, so 0 is a real filter value that is sent, and only a
        // negative value drops the key. Example: way 0, type 2, danger 0 yields ExamineType 2 and
        // ExamineDanger 0, with no ExamineWay.
        if (ExamineDanger >= 0)
            object1.addProperty("ExamineDanger", ExamineDanger);

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.add("Pagination", object);
        // addProperty with a string stores the filters as a quoted string rather than a nested
        // object, matching the queryJson string that QueryFormModel carries elsewhere.
        mJsonObject.addProperty("queryJson", object1.toString());

        mBaseFormModel.data = mJsonObject.toString();

        convert(api.getJianChaList(mBaseFormModel), observer);
    }

    //拉取用户自查分页
    public void getSelfExaminePage(int page, String RoomId, int isMainCheck, Observer<PageModel<ZiChaInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        QueryFormModel mQueryFormModel = new QueryFormModel();
        mQueryFormModel.Pagination = new Page(20, page);

        JsonObject queryJson = new JsonObject();
        queryJson.addProperty("RoomId", RoomId);
        // ExamineWay is sent here as a string, e.g. isMainCheck 1 becomes "1", whereas
        // getJianChaList sends it as a number.
        queryJson.addProperty("ExamineWay", "" + isMainCheck);

        // Serializing the JsonObject gives its JSON text, which becomes the queryJson string. The
        // whole QueryFormModel is then serialized again in the next step.
        mQueryFormModel.queryJson = gson.toJson(queryJson);

        mBaseFormModel.data = gson.toJson(mQueryFormModel);

        convert(api.getSelfExaminePage(mBaseFormModel), observer);
    }

    //获取自查整改信息
    public void getDangerRectifyList(String DangerId, Observer<List<ZiChaInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = DangerId;

        convert(api.getDangerRectifyList(mBaseFormModel), observer);
    }

    // 获取文件通知
    public void getJianGuanList(int page, String RoomId, String StartTime, String EndTime, int DocumentType, int ReleaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        JsonObject object = new JsonObject();
        object.addProperty("rows", 20);
        object.addProperty("page", page);

        JsonObject object1 = new JsonObject();
        object1.addProperty("RoomId", RoomId);
        object1.addProperty("EndTime", EndTime);
        object1.addProperty("StartTime", StartTime);
        // Unlike getJianChaList, DocumentType and ReleaseType are added whatever their value,
        // including 0 and negatives, so no filter can be left out.
        object1.addProperty("DocumentType", DocumentType);
        object1.addProperty("ReleaseType", ReleaseType);

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.add("Pagination", object);
        mJsonObject.addProperty("queryJson", object1.toString());
        // On every call this writes the full query JSON to the log at error level under the tag
        // "dmk".
        Log.e("dmk", "文件通知查询数据 = " + mJsonObject.toString());
        mBaseFormModel.data = mJsonObject.toString();

        convert(api.getJianGuanList(mBaseFormModel), observer);
    }

    // 添加文件通知
    public void addJianGuan(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mJianGuan);

        convert(api.addJianGuan(mBaseFormModel), observer);
    }

    // 文件通知整改
    public void jianGuanZhengGai(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mJianGuan);

        convert(api.jianGuanZhengGai(mBaseFormModel), observer);
    }

    // 获取统计
    public void getTongJiInfo(String RoomId, String StartTime, String EndTime, Observer<List<TongJi>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // The statistics query is a flat object with no paging and no nested queryJson string.
        JsonObject object = new JsonObject();
        object.addProperty("RoomId", RoomId);
        object.addProperty("EndTime", EndTime);
        object.addProperty("StartTime", StartTime);

        mBaseFormModel.data = object.toString();

        convert(api.getTongJiInfo(mBaseFormModel), observer);
    }

    // 获取日常检查信息
    public void getNewsJianChaInfo(String RoomId, Observer<RiChangJianCha<SxInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getNewsJianChaInfo(mBaseFormModel), observer);
    }

    // 查询未整改隐患
    public void getUnrectifiedDangers(String roomId, Observer<RiChangJianCha<SxInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The bare room id is sent, in the same way as the other single-id lookups.
        mBaseFormModel.data = roomId;
        convert(api.getUnrectifiedDangers(mBaseFormModel), observer);
    }

    // 提交检查异常
    public void postJianChaYiChang(Examine mTiJiao, Observer<Examine> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // This observer expects an Examine back, while zhenggaiQianMing sends the same model type
        // with an Object observer.
        mBaseFormModel.data = gson.toJson(mTiJiao);

        convert(api.postJianChaYiChang(mBaseFormModel), observer);
    }

    // 检查提交成功后获取隐患详细信息
    public void getJianChaInfoById(String jiaChaId, Observer<RiChangJianCha<SxInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = jiaChaId;

        convert(api.getJianChaInfoById(mBaseFormModel), observer);
    }

    //自查详情
    public void getSelfExamineInfo(String safetyExamineRecordId, Observer<RiChangJianCha<SxInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = safetyExamineRecordId;

        convert(api.getSelfExamineInfo(mBaseFormModel), observer);
    }

    // 检查整改详情
    public void getUserRectifyInfo(String UserId, String DangerId, Observer<ZGDetailInfo<SxInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        JsonObject object = new JsonObject();
        // DangerId and UserId travel together in one object, so this lookup needs both ids rather
        // than one bare id.
        object.addProperty("DangerId", DangerId);
        object.addProperty("UserId", UserId);

        mBaseFormModel.data = gson.toJson(object);

        convert(api.getUserRectifyInfo(mBaseFormModel), observer);
    }

    // 添加整改签名
    public void zhenggaiQianMing(Examine mTiJiao, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mTiJiao);

        convert(api.zhenggaiQianMing(mBaseFormModel), observer);
    }

    // 获取档案基本信息
    public void getDangAnJiBenInfo(String RoomId, Observer<Object> observer) {
        // The archive getters send RoomId raw and take Observer<Object>, so no result type is
        // fixed here.
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getDangAnJiBenInfo(mBaseFormModel), observer);
    }

    // 获取档案防火协议
    public void getDangAnXieYi(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getDangAnXieYi(mBaseFormModel), observer);
    }

    // 获取档案应急措施
    public void getDangAnYingJiCuoShi(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getDangAnYingJiCuoShi(mBaseFormModel), observer);
    }

    // 获取档案消防设备
    public void getDangAnXiaoFangSheBei(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getDangAnXiaoFangSheBei(mBaseFormModel), observer);
    }

    // 获取档案文件通知
    public void getDangAnJianGuan(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;

        convert(api.getDangAnJianGuan(mBaseFormModel), observer);
    }

    // 获取档案检查记录
    public void getDangAnJianCha(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // Here RoomId is wrapped as {"RoomId":...}, so the server receives an object, unlike the
        // raw id sent by the other archive getters.
        JsonObject object = new JsonObject();
        object.addProperty("RoomId", RoomId);
        mBaseFormModel.data = object.toString();

        convert(api.getDangAnJianCha(mBaseFormModel), observer);
    }

    /**
     * 上传整改通知
     *
     * @param ExamineId
     * @param ReformNotice
     * @param observer
     */
    public void upLoadZhengGai(String ExamineId, String ReformNotice, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject object = new JsonObject();
        // Both values go into one flat object, and ReformNotice is passed through unchanged.
        object.addProperty("ExamineId", ExamineId);
        object.addProperty("ReformNotice", ReformNotice);
        mBaseFormModel.data = object.toString();
        convert(api.upLoadZhengGai(mBaseFormModel), observer);
    }

    /**
     * 获取防火公约
     *
     * @param RoomId
     * @param observer
     */
    public void getFangHuoGongYueList(String RoomId, Observer<List<FangHuoGongYue>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getFangHuoGongYueList(mBaseFormModel), observer);
    }

    /***
     * 添加防火公约
     * @param mfangHuoGongYue
     * @param observer
     */
    public void addFangHuoGongYue(FangHuoGongYue mfangHuoGongYue, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The whole pact model is serialized with the inherited gson, in the same way as the other
        // add methods.
        mBaseFormModel.data = gson.toJson(mfangHuoGongYue);
        convert(api.addFangHuoGongYue(mBaseFormModel), observer);
    }

    /***
     * 获取防火公约详情
     * @param FirePactId
     * @param observer
     */
    public void getFangHuoGongYueDetail(String FirePactId, Observer<FangHuoGongYue> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = FirePactId;
        convert(api.getFangHuoGongYueDetail(mBaseFormModel), observer);
    }

    /**
     * 获取承诺书列表
     *
     * @param roomId
     * @param observer
     */
    public void getChengNuoShuList(String roomId, Observer<List<ChengNuoShu>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = roomId;
        convert(api.getChengNuoShuList(mBaseFormModel), observer);
    }

    /**
     * 获取承诺书详情
     *
     * @param letterOfCommitmentId
     * @param observer
     */
    public void getChengNuoShuDetail(String letterOfCommitmentId, Observer<ChengNuoShu> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = letterOfCommitmentId;
        convert(api.getChengNuoShuDetail(mBaseFormModel), observer);
    }

    /**
     * 添加承诺书
     *
     * @param mChengNuoShu
     * @param observer
     */
    public void addChengNuoShu(ChengNuoShu mChengNuoShu, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mChengNuoShu);
        convert(api.addChengNuoShu(mBaseFormModel), observer);
    }

    /***
     * 添加管理员
     * @param RoomId
     * @param Name
     * @param Phone
     * @param UserRemark
     * @param observer
     */
    public void addAdminInfo(String RoomId, String Name, String Phone, String UserRemark, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject object = new JsonObject();
        object.addProperty("RoomId", RoomId);
        object.addProperty("Name", Name);
        object.addProperty("Phone", Phone);
        object.addProperty("UserRemark", UserRemark);
        // CompanyId is added only when login info and zuZiModel exist. Otherwise the key is left
        // out of the object rather than sent as null.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            object.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        mBaseFormModel.data = object.toString();
        convert(api.addAdminInfo(mBaseFormModel), observer);
    }

    // 获取管理员列表
    public void getAdminInfoList(String RoomId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getAdminInfoList(mBaseFormModel), observer);
    }

    /***
     * 删除管理员
     * @param RoomId         房屋Id
     * @param RoomBindingId  房屋绑定信息中Id
     * @param observer
     */
    public void deleteAdminInfo(String RoomId, String RoomBindingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        JsonObject object = new JsonObject();
        object.addProperty("RoomId", RoomId);
        // Both ids are sent together. The observer here is typed List<AdminInfo>, not Object as in
        // the other write calls.
        object.addProperty("RoomBindingId", RoomBindingId);
        mBaseFormModel.data = object.toString();

        convert(api.deleteAdminInfo(mBaseFormModel), observer);
    }

    /***
     * 修改用户名称
     * @param RoomId
     * @param RoomBindingId
     * @param ChoosedUserName
     * @param observer
     */
    public void editAdminName(String RoomId, String RoomBindingId, String ChoosedUserName, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        JsonObject object = new JsonObject();
        object.addProperty("RoomId", RoomId);
        object.addProperty("RoomBindingId", RoomBindingId);
        // The new name goes under the key "Name", the same key addAdminInfo uses, not under the
        // parameter's name.
        object.addProperty("Name", ChoosedUserName);
        mBaseFormModel.data = object.toString();

        convert(api.editAdminName(mBaseFormModel), observer);
    }

    /***
     * 提交认证信息
     *
     */
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // The whole RenZhengModel is serialized as is, and nothing from the login info is added.
        mBaseFormModel.data = gson.toJson(mRenZhengModel);

        convert(api.renZhengInfo(mBaseFormModel), observer);
    }

    /***
     * 获取省市区
     *
     * @param observer
     */
    public void getPlacesitem(Observer<PlacesItem> observer) {
        // This is the only call with no BaseFormModel: api.getPlacesitem takes no argument, so no
        // user or place data is sent.
        convert(api.getPlacesitem(), observer);
    }
}
