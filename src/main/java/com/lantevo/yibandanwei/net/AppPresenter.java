/*
 * Sends requests to a shared APIService instance, one per public method, each keyed by a room,
 * building, examine, danger or similar id. Every method follows the same path. It creates a fresh
 * BaseFormModel and puts either a bare id string or a JSON string into its data field. It then
 * calls the APIService method of the same name and hands the returned value and the caller's
 * Observer to the inherited convert. JSON bodies come from serializing a model object, from a Gson
 * JsonObject built by hand, or from a QueryFormModel holding a Page plus an optional queryJson
 * string. Apart from the api field no state is kept between calls, so the methods have no required
 * order; three of them read the logged-in CompanyId from AnJianTongApplication at call time.
 */
package com.lantevo.yibandanwei.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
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
import com.valratro.lib_public.model.YbInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.JsonObject;
import com.lantevo.yibandanwei.model.ChengNuoShu;
import com.lantevo.yibandanwei.model.XiaoFangXieYi;
import com.lantevo.yibandanwei.model.YiBanDetail;
import com.lantevo.yibandanwei.model.YingJiCuoShi;

import io.reactivex.Observer;

import java.util.List;

/**
 * Extends BasePresenter, which supplies the gson instance and the convert method used below;
 * neither is declared in this class.
 */
public class AppPresenter extends BasePresenter {

    /**
     * Built once per presenter instance from the RxUtils singleton and reused by every method, so
     * a presenter holds exactly one APIService for its lifetime.
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);

    /**
     * 公共接口  检验操作号 是否重复
     *
     * @param BuildingId
     * @param observer
     */
    public void checkPlaceNo(String BuildingId, Observer<Object> observer) {
        // The id is sent as the raw data string, not wrapped in JSON; the Observer<Object> type
        // means no model mapping is asked for here.
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = BuildingId;
        convert(api.checkPlaceNo(mBaseFormModel), observer);
    }


    /**
     * 翻页获取用户创建列表
     *
     * @param page
     * @param observer
     */
    public void getUserCreateList(int page, Observer<List<YbInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // Page gets 20 as its first argument, the same number the hand-built requests below send
        // as rows; page is passed through with no bounds check.
        mQueryFormModel.Pagination = new Page(20, page);
        // Only Pagination is set on the QueryFormModel, so unlike getPeiXunList no queryJson
        // filter goes along.
        mBaseFormModel.data = gson.toJson(mQueryFormModel);
        convert(api.getUserCreateList(mBaseFormModel), observer);
    }


    /**
     * 用户绑定的房屋
     *
     * @param observer
     */
    public void getUserBinding(final Observer<List<YbInfo>> observer) {
        final BaseFormModel bm = new BaseFormModel();
        // When there is no login info or no zuZiModel, data is never assigned and the request is
        // still sent with the BaseFormModel's default data instead of being skipped.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            JsonObject obj = new JsonObject();
            // The body is a one-property object, {"CompanyId": <value>}, read from the current
            // login at call time.
            obj.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            bm.data = obj.toString();
        }
        convert(api.getUserBinding(bm), observer);
    }

    /**
     * 获取房屋基本信息
     *
     * @param BuildingId
     * @param observer
     */
    public void getJianZhuJiBenInfo(String BuildingId, Observer<YiBanDetail> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Bare BuildingId string as data; the reply is typed as YiBanDetail.
        mBaseFormModel.data = BuildingId;
        convert(api.getJianZhuJiBenInfo(mBaseFormModel), observer);
    }


    /**
     * 根据roomId 获取 YbInfo
     *
     * @param RoomId
     * @param observer
     */
    public void getRoomInfoById(String RoomId, Observer<YbInfo> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getRoomInfoById(mBaseFormModel), observer);
    }

    /**
     * 新建单位
     *
     * @param mJIanZhuDetail
     * @param observer
     */
    public void addSxInfo(YiBanDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Writes CompanyId into the caller's own object before serializing, so the caller sees the
        // changed field after the call; without login info the object's existing CompanyId is sent
        // unchanged.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            mJIanZhuDetail.CompanyId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }
        // Serialized with GsonUtils, as in updataSxInfo; the other model-based methods here use
        // the inherited gson instead.
        mBaseFormModel.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.addSxInfo(mBaseFormModel), observer);
    }

    /**
     * 编辑 修改房屋信息
     *
     * @param mJIanZhuDetail
     * @param observer
     */
    public void updataSxInfo(YiBanDetail mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // No CompanyId is filled in, unlike addSxInfo, so the object is sent with whatever
        // CompanyId it already carries.
        mBaseFormModel.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.updataSxInfo(mBaseFormModel), observer);
    }


    /**
     * 创建消防协议书
     *
     * @param bean
     * @param observer
     */
    public void addXiaoFangXieYiShu(XiaoFangXieYi bean, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The whole model becomes the JSON text in data; the agreement is fetched back with
        // getXiaoFangXieYiShu by RoomId.
        mBaseFormModel.data = gson.toJson(bean);
        convert(api.addXiaoFangXieYiShu(mBaseFormModel), observer);
    }


    /**
     * 获取房屋 消防协议
     *
     * @param RoomId
     * @param observer
     */
    public void getXiaoFangXieYiShu(String RoomId, Observer<XiaoFangXieYi> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getXiaoFangXieYiShu(mBaseFormModel), observer);
    }


    /**
     * 应急措施 列表
     *
     * @param RoomId
     * @param observer
     */
    public void getYingJiCuoShiList(String RoomId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Bare RoomId; the reply is typed as a list, while getYingJiCuoShi below fetches a single
        // item by EmergencyId.
        mBaseFormModel.data = RoomId;
        convert(api.getYingJiCuoShiList(mBaseFormModel), observer);
    }


    /**
     * 新增 应急措施
     *
     * @param bean
     * @param observer
     */
    public void addYingJiCuoShi(YingJiCuoShi bean, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(bean);
        convert(api.addYingJiCuoShi(mBaseFormModel), observer);
    }

    /**
     * 根据 EmergencyId 获取 应急措施
     *
     * @param EmergencyId
     * @param observer
     */
    public void getYingJiCuoShi(String EmergencyId, Observer<YingJiCuoShi> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = EmergencyId;
        convert(api.getYingJiCuoShi(mBaseFormModel), observer);
    }


    /**
     * 获取培训 列表
     *
     * @param page
     * @param RoomId
     * @param startTime
     * @param endTime
     * @param observer
     */
    public void getPeiXunList(int page, String RoomId, String startTime, String endTime, Observer<List<PeiXun>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // The filter is built as its own JSON object and stored as a string in queryJson. The
        // final data is JSON text that holds more JSON text, e.g. queryJson becomes the string
        // {"RoomId":"r1","StartTime":...,"EndTime":...} inside the outer object.
        JsonObject mObject = new JsonObject();
        mObject.addProperty("RoomId", RoomId);
        // The time strings are forwarded as given; no format is checked or converted here.
        mObject.addProperty("StartTime", startTime);
        mObject.addProperty("EndTime", endTime);
        mQueryFormModel.Pagination = new Page(20, page);
        mQueryFormModel.queryJson = mObject.toString();
        mBaseFormModel.data = gson.toJson(mQueryFormModel);
        convert(api.getPeiXunList(mBaseFormModel), observer);
    }


    /**
     * 新增 培训
     *
     * @param bean
     * @param observer
     */
    public void addPeiXun(PeiXun bean, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Same serialize-and-send shape as addYingJiCuoShi; only the APIService method differs.
        mBaseFormModel.data = gson.toJson(bean);
        convert(api.addPeiXun(mBaseFormModel), observer);
    }


    /**
     * 获取 消防设备 消防维保 列表
     *
     * @param RoomId
     * @param observer
     */
    public void getXiaoFangSheBeiList(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Same bare RoomId body and reply type as getXiaoFangSheSi below, but it goes to a
        // separate APIService method.
        mBaseFormModel.data = RoomId;
        convert(api.getXiaoFangSheBeiList(mBaseFormModel), observer);
    }


    /**
     * 设备 维保 更新
     *
     * @param RoomId
     * @param mXfList
     * @param mList
     * @param observer
     */
    public void updateXiaoFangSheSi(String RoomId, List<XiaoFangSheBei> mXfList, List<XFWeiBaoModel> mList, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject mObject = new JsonObject();
        // RoomId sits beside the two lists at the top level of one object.
        mObject.addProperty("RoomId", RoomId);
        // toJsonTree keeps each list as a real JSON array inside the object. This differs from the
        // queryJson fields elsewhere, which are strings.
        mObject.add("DeviceList", gson.toJsonTree(mXfList));
        mObject.add("MaintenanceList", gson.toJsonTree(mList));
        mBaseFormModel.data = mObject.toString();
        convert(api.updateXiaoFangSheSi(mBaseFormModel), observer);
    }


    /**
     * 根据 RoomId 获取 房屋 设备 维保 列表
     *
     * @param RoomId
     * @param observer
     */
    public void getXiaoFangSheSi(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getXiaoFangSheSi(mBaseFormModel), observer);
    }


    /**
     * 获取检查 列表
     *
     * @param page
     * @param RoomId
     * @param UserId
     * @param ExamineType
     * @param ExamineWay
     * @param ExamineDanger
     * @param StartTime
     * @param EndTime
     * @param observer
     */
    public void getJianChaList(int page, String RoomId, String UserId, int ExamineType, int ExamineWay, int ExamineDanger, String StartTime, String EndTime, Observer<List<JianCha>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Pagination is built by hand with rows 20 and the caller's page, in place of a Page
        // object.
        JsonObject mPage = new JsonObject();
        mPage.addProperty("rows", 20);
        mPage.addProperty("page", page);
        JsonObject mQuery = new JsonObject();
        mQuery.addProperty("RoomId", RoomId);
        mQuery.addProperty("UserId", UserId);
        mQuery.addProperty("EndTime", EndTime);
        mQuery.addProperty("StartTime", StartTime);
        // ExamineWay and ExamineType are added only when positive, so passing 0 or a negative
        // value drops that filter. ExamineDanger is added when zero or more, so only a negative
        // value drops it. For example, way 0, type 2 and danger -1 send ExamineType 2 and nothing
        // else among the three.
        if (ExamineWay > 0) {
            mQuery.addProperty("ExamineWay", ExamineWay);
        }
        if (ExamineType > 0) {
            mQuery.addProperty("ExamineType", ExamineType);
        }
        if (ExamineDanger >= 0) {
            mQuery.addProperty("ExamineDanger", ExamineDanger);
        }
        JsonObject mObject = new JsonObject();
        mObject.add("Pagination", mPage);
        // The query goes in as the text of mQuery, not as a nested object, matching the string
        // queryJson that QueryFormModel carries.
        mObject.addProperty("queryJson", mQuery.toString());
        mBaseFormModel.data = mObject.toString();
        convert(api.getJianChaList(mBaseFormModel), observer);
    }


    /**
     * 获取 消防检查 列表
     *
     * @param page
     * @param RoomId
     * @param StartTime
     * @param EndTime
     * @param DocumentType
     * @param ReleaseType
     * @param observer
     */
    public void getJianGuanList(int page, String RoomId, String StartTime, String EndTime, int DocumentType, int ReleaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject mPage = new JsonObject();
        mPage.addProperty("rows", 20);
        mPage.addProperty("page", page);
        JsonObject mQuery = new JsonObject();
        mQuery.addProperty("RoomId", RoomId);
        mQuery.addProperty("EndTime", EndTime);
        mQuery.addProperty("StartTime", StartTime);
        // Unlike getJianChaList, DocumentType and ReleaseType are always added, so 0 or a negative
        // number reaches the server as a value instead of being left out.
        mQuery.addProperty("DocumentType", DocumentType);
        mQuery.addProperty("ReleaseType", ReleaseType);
        JsonObject mObject = new JsonObject();
        mObject.add("Pagination", mPage);
        mObject.addProperty("queryJson", mQuery.toString());
        mBaseFormModel.data = mObject.toString();
        convert(api.getJianGuanList(mBaseFormModel), observer);
    }


    /**
     * 新增 消防检查(消防管辖文书)
     *
     * @param mJianGuan
     * @param observer
     */
    public void addJianGuan(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Builds the same body as jianGuanZhengGai below; the two differ only in which APIService
        // method receives it.
        mBaseFormModel.data = gson.toJson(mJianGuan);
        convert(api.addJianGuan(mBaseFormModel), observer);
    }


    /**
     * 消防管辖文书 整改反馈
     *
     * @param mJianGuan
     * @param observer
     */
    public void jianGuanZhengGai(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mJianGuan);
        convert(api.jianGuanZhengGai(mBaseFormModel), observer);
    }


    /**
     * 统计信息
     *
     * @param RoomId
     * @param StartTime
     * @param EndTime
     * @param observer
     */
    public void getTongJiInfo(String RoomId, String StartTime, String EndTime, Observer<List<TongJi>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // A flat object with no Pagination or queryJson wrapper, so RoomId and the time bounds sit
        // at the top level.
        JsonObject mObject = new JsonObject();
        mObject.addProperty("RoomId", RoomId);
        mObject.addProperty("EndTime", EndTime);
        mObject.addProperty("StartTime", StartTime);
        mBaseFormModel.data = mObject.toString();
        convert(api.getTongJiInfo(mBaseFormModel), observer);
    }


    /**
     * 获取最新检查信息
     *
     * @param RoomId
     * @param observer
     */
    public void getNewsJianChaInfo(String RoomId, Observer<RiChangJianCha<YbInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Bare RoomId; the reply shares its RiChangJianCha<YbInfo> type with getJianChaInfoById,
        // getUnrectifiedDangers and getSelfExamineInfo.
        mBaseFormModel.data = RoomId;
        convert(api.getNewsJianChaInfo(mBaseFormModel), observer);
    }


    /**
     * 异常项上传
     *
     * @param tiJiao
     * @param observer
     */
    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The reply is typed as Examine, the same type that was sent.
        mBaseFormModel.data = gson.toJson(tiJiao);
        convert(api.postJianChaYiChang(mBaseFormModel), observer);
    }


    /**
     * 获取检查信息
     *
     * @param jiaChaId
     * @param observer
     */
    public void getJianChaInfoById(String jiaChaId, Observer<RiChangJianCha<YbInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = jiaChaId;
        convert(api.getJianChaInfoById(mBaseFormModel), observer);
    }


    /**
     * 检查项整改验收签名
     *
     * @param tiJiao
     * @param observer
     */
    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Same body as postJianChaYiChang, but the reply is left untyped.
        mBaseFormModel.data = gson.toJson(tiJiao);
        convert(api.zhenggaiQianMing(mBaseFormModel), observer);
    }

    // 根据RoomId 获取 档案基本信息
    public void getDangAnJiBenInfo(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // This archive lookup and the four after it send the bare RoomId, while getDangAnJianCha
        // wraps it in JSON.
        mBaseFormModel.data = RoomId;
        convert(api.getDangAnJiBenInfo(mBaseFormModel), observer);
    }

    // 根据RoomId 获取 档案基本信息 之消防协议书
    public void getDangAnXieYi(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getDangAnXieYi(mBaseFormModel), observer);
    }


    // 根据RoomId 获取 档案基本信息 之应急措施
    public void getDangAnYingJiCuoShi(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getDangAnYingJiCuoShi(mBaseFormModel), observer);
    }

    /**
     * 档案信息 消防设备
     *
     * @param RoomId
     * @param observer
     */
    public void getDangAnXiaoFangSheBei(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getDangAnXiaoFangSheBei(mBaseFormModel), observer);
    }

    /**
     * 档案信息 消防管辖文书
     *
     * @param RoomId
     * @param observer
     */
    public void getDangAnJianGuan(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getDangAnJianGuan(mBaseFormModel), observer);
    }


    /**
     * 档案信息 消防检查
     *
     * @param RoomId
     * @param observer
     */
    public void getDangAnJianCha(String RoomId, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The RoomId is sent as {"RoomId": <value>} instead of the bare id used by the other
        // archive lookups above.
        JsonObject mObject = new JsonObject();
        mObject.addProperty("RoomId", RoomId);
        mBaseFormModel.data = mObject.toString();
        convert(api.getDangAnJianCha(mBaseFormModel), observer);
    }


    /**
     * 上传整改通知书
     *
     * @param ExamineId
     * @param url
     * @param observer
     */
    public void upLoadZhengGai(String ExamineId, String url, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject mObject = new JsonObject();
        mObject.addProperty("ExamineId", ExamineId);
        // The url argument travels under the key ReformNotice, next to the ExamineId it belongs
        // to.
        mObject.addProperty("ReformNotice", url);
        mBaseFormModel.data = mObject.toString();

        convert(api.upLoadZhengGai(mBaseFormModel), observer);
    }


    /**
     * 获取承诺书列表
     *
     * @param RoomId
     * @param observer
     */
    public void getChengNuoShuList(String RoomId, Observer<List<ChengNuoShu>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Bare RoomId; getChengNuoShuDetail then fetches one entry by its CommitmentId.
        mBaseFormModel.data = RoomId;
        convert(api.getChengNuoShuList(mBaseFormModel), observer);
    }


    /**
     * 获取承诺书详情
     *
     * @param CommitmentId
     * @param observer
     */
    public void getChengNuoShuDetail(String CommitmentId, Observer<ChengNuoShu> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = CommitmentId;
        convert(api.getChengNuoShuDetail(mBaseFormModel), observer);
    }


    /**
     * 提交承诺书
     *
     * @param mChengNuoShu
     * @param observer
     */
    public void addChengNuoShu(ChengNuoShu mChengNuoShu, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Serialized with the inherited gson; no CompanyId or RoomId is added here, so the model
        // must already carry whatever the server needs.
        mBaseFormModel.data = gson.toJson(mChengNuoShu);
        convert(api.addChengNuoShu(mBaseFormModel), observer);
    }

    /**
     * 获取房屋 消防协议
     *
     * @param RoomId
     * @param observer
     */
    public void getXiaoFangXieYiShuList(String RoomId, Observer<XiaoFangXieYi> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Same bare RoomId body and XiaoFangXieYi reply type as getXiaoFangXieYiShu, but it is
        // sent to a separate APIService method.
        mBaseFormModel.data = RoomId;
        convert(api.getXiaoFangXieYiShuList(mBaseFormModel), observer);
    }


    /**
     * 新增管理员信息
     *
     * @param RoomId
     * @param Name
     * @param Phone
     * @param UserRemark
     * @param observer
     */
    public void addAdminInfo(String RoomId, String Name, String Phone, String UserRemark, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject mObject = new JsonObject();
        mObject.addProperty("RoomId", RoomId);
        mObject.addProperty("Name", Name);
        mObject.addProperty("Phone", Phone);
        mObject.addProperty("UserRemark", UserRemark);
        // CompanyId is added only when login info and its zuZiModel exist; otherwise the key is
        // missing from the body and the request still goes out.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            mObject.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        mBaseFormModel.data = mObject.toString();
        convert(api.addAdminInfo(mBaseFormModel), observer);
    }


    /**
     * 获取房屋下的 管理员列表
     *
     * @param RoomId
     * @param observer
     */
    public void getAdminInfoList(String RoomId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getAdminInfoList(mBaseFormModel), observer);
    }


    /**
     * 移除管理员
     *
     * @param RoomId
     * @param RoomBindingId
     * @param observer
     */
    public void deleteAdminInfo(String RoomId, String RoomBindingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject mObject = new JsonObject();
        // Both ids travel in one object; the Observer is typed as a list of AdminInfo even though
        // this call removes an entry.
        mObject.addProperty("RoomId", RoomId);
        mObject.addProperty("RoomBindingId", RoomBindingId);
        mBaseFormModel.data = mObject.toString();
        convert(api.deleteAdminInfo(mBaseFormModel), observer);
    }


    /**
     * 修改管理员姓名
     *
     * @param RoomId
     * @param RoomBindingId
     * @param Name
     * @param observer
     */
    public void editAdminName(String RoomId, String RoomBindingId, String Name, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject mObject = new JsonObject();
        mObject.addProperty("RoomId", RoomId);
        mObject.addProperty("RoomBindingId", RoomBindingId);
        // RoomBindingId picks which binding gets the new Name; RoomId goes along with it as in
        // deleteAdminInfo.
        mObject.addProperty("Name", Name);
        mBaseFormModel.data = mObject.toString();
        convert(api.editAdminName(mBaseFormModel), observer);
    }


    /**
     * 实名认证
     *
     * @param mRenZhengModel
     * @param observer
     */
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The whole model is serialized as the data text with the inherited gson.
        mBaseFormModel.data = gson.toJson(mRenZhengModel);
        convert(api.renZhengInfo(mBaseFormModel), observer);
    }


    /**
     * 根据Id 获取 房屋信息
     *
     * @param id
     * @param observer
     */
    public void getUserHomeInfo(String id, Observer<UserRoomInfo> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Bare id string; the reply is typed as UserRoomInfo.
        mBaseFormModel.data = id;
        convert(api.getUserHomeInfo(mBaseFormModel), observer);
    }

    /**
     * 根据Id 获取 未整改隐患信息
     *
     * @param id
     * @param observer
     */
    public void getUnrectifiedDangers(String id, Observer<RiChangJianCha<YbInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getUnrectifiedDangers(mBaseFormModel), observer);
    }

    /**
     * 隐患整改列表
     *
     * @param DangerId
     * @param observer
     */
    public void getDangerRectifyList(String DangerId, Observer<List<ZiChaInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Bare DangerId; the reply is a list of ZiChaInfo, the same item type that
        // getSelfExaminePage returns inside a PageModel.
        mBaseFormModel.data = DangerId;
        convert(api.getDangerRectifyList(mBaseFormModel), observer);
    }

    /**
     * 整改初审详情
     *
     * @param UserId
     * @param DangerId
     * @param observer
     */
    public void getUserRectifyInfo(String UserId, String DangerId, Observer<ZGDetailInfo<YbInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject mObject = new JsonObject();
        mObject.addProperty("DangerId", DangerId);
        mObject.addProperty("UserId", UserId);
        // The JsonObject is turned into text with gson.toJson instead of the toString used by the
        // other hand-built bodies.
        mBaseFormModel.data = gson.toJson(mObject);
        convert(api.getUserRectifyInfo(mBaseFormModel), observer);
    }

    // 获取自主检查列表
    public void getSelfExaminePage(final int pageIndex, String RoomId, int ExamineWay, final Observer<PageModel<ZiChaInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // Same Page(20, …) paging as getUserCreateList and getPeiXunList.
        mQueryFormModel.Pagination = new Page(20, pageIndex);
        JsonObject mObjec = new JsonObject();
        mObjec.addProperty("RoomId", RoomId);
        // ExamineWay is sent as text, e.g. 2 becomes "2", and every value is sent, including 0 and
        // negatives. getJianChaList instead sends it as a number and drops values of 0 or less.
        mObjec.addProperty("ExamineWay", ExamineWay + "");
        // Like the filter in getPeiXunList, the filter object becomes a string inside queryJson,
        // so the outer data holds JSON text nested in JSON.
        mQueryFormModel.queryJson = gson.toJson(mObjec);
        mBaseFormModel.data = gson.toJson(mQueryFormModel);
        // Unlike the other paged calls, the reply is typed as a PageModel wrapper rather than a
        // bare list.
        convert(api.getSelfExaminePage(mBaseFormModel), observer);
    }

    // 获取自主检查 详情
    public void getSelfExamineInfo(String ExamineId, Observer<RiChangJianCha<YbInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Bare ExamineId as data; the reply has the same RiChangJianCha<YbInfo> type as
        // getJianChaInfoById.
        mBaseFormModel.data = ExamineId;
        convert(api.getSelfExamineInfo(mBaseFormModel), observer);
    }
}
