/*
 * Builds request bodies for a family of remote endpoints and passes each resulting call, together
 * with the caller's observer, to the convert method inherited from BasePresenter. Every method
 * follows one path: create a BaseFormModel<String>, put either a bare id string or JSON text into
 * its data field, call the APIService method of the same name, and hand the result to convert. The
 * JSON text comes from a Gson-serialized model object, a hand-built JsonObject, or a
 * QueryFormModel that carries pagination and a queryJson string. The few methods that attach a
 * CompanyId read login info from AnJianTongApplication at call time. The api field is the only
 * instance state.
 */
package com.lantevo.gonggongchangsuo.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import android.util.Log;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GcInfo;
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
import com.lantevo.gonggongchangsuo.model.AnQuanZhiDu;
import com.lantevo.gonggongchangsuo.model.FangHuoGongYue;
import com.lantevo.gonggongchangsuo.model.GongChangDetail;
import com.lantevo.gonggongchangsuo.model.XiaoFangXieYi;
import com.lantevo.gonggongchangsuo.model.YingJiCuoShi;
import com.lantevo.gonggongchangsuo.model.ZeRenShu;

import io.reactivex.Observer;

import java.util.List;

/**
 * Apart from api, no method reads or writes shared state, so the public methods can be called in
 * any order. Each returns void, so the observer passed in is the caller's only handle on the
 * request.
 */
public class AppPresenter extends BasePresenter {
    /**
     * Created once for each presenter from the RxUtils singleton, so every request made through
     * one instance goes through the same APIService object.
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);

    /**
     * 根据识别码，获取房间信息
     *
     * @param buildingId
     */
    public void checkPlaceNo(String buildingId, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The id is placed in data as plain text, not wrapped in a JSON object. Most single-id
        // getters below send their id the same way.
        param.data = buildingId;
        convert(api.checkPlaceNo(param), observer);
    }

    /**
     * 绑定的房间
     *
     * @param observer
     */
    public void getUserCreateList(int currpage, Observer<List<GcInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        QueryFormModel user = new QueryFormModel();
        // Page receives 20 and the caller's page number. getJianChaList builds its pagination by
        // hand with the same figure, 20, as rows.
        user.Pagination = new Page(20, currpage);
        // The whole QueryFormModel is serialized. Only Pagination is set here, so no queryJson
        // filter is sent with this request.
        param.data = gson.toJson(user);
        convert(api.getUserCreateList(param), observer);
    }

    /**
     * 根据公司查询
     * 绑定的房间
     *
     * @param observer
     */
    public void getUserBinding(Observer<List<GcInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // CompanyId is attached only when both the login info and its zuZiModel exist. Otherwise
        // data is never assigned and the request goes out with whatever default data BaseFormModel
        // has.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            JsonObject object = new JsonObject();
            // getLoginInfo is called again for each access rather than cached, so the value is
            // whatever the application holds at this moment.
            object.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            param.data = object.toString();
        }
        convert(api.getUserBinding(param), observer);
    }

    /**
     * 获取建筑物基本信息
     *
     * @param observer
     */
    public void getJianZhuJiBenInfo(String buildingId, Observer<GongChangDetail> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = buildingId;
        convert(api.getJianZhuJiBenInfo(param), observer);
    }

    /***获取房间信息*/
    public void getRoomInfoById(String buildingId, Observer<GcInfo> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = buildingId;
        convert(api.getRoomInfoById(param), observer);
    }

    /**
     * 创建三元/创建公共场所
     *
     * @param mJIanZhuDetail
     * @param observer
     */
    public void addSxInfo(GongChangDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The CompanyId is written into the caller's GongChangDetail itself, so the object keeps
        // the new value after the call. Without login info, any CompanyId already on it is sent
        // unchanged.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            mJIanZhuDetail.CompanyId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }
        // Serialized with GsonUtils rather than the inherited gson field, so this payload follows
        // that helper's settings. updataSxInfo does the same.
        param.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.addSxInfo(param), observer);
    }

    /**
     * 更新公共场所
     *
     * @param mJIanZhuDetail
     * @param observer
     */
    public void updataSxInfo(GongChangDetail mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Unlike addSxInfo, no CompanyId is filled in here; whatever the detail already holds is
        // sent as is.
        param.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.updataSxInfo(param), observer);
    }

    /**
     * 消防协议书提交
     *
     * @param mJIanZhuDetail
     * @param observer
     */
    public void addXiaoFangXieYiShu(XiaoFangXieYi mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The full model is serialized with the inherited gson, so any field the caller left unset
        // goes out according to that instance's null handling.
        param.data = gson.toJson(mJIanZhuDetail);
        convert(api.addXiaoFangXieYiShu(param), observer);
    }

    /**
     * 获取消防协议书
     *
     * @param observer
     */
    public void getXiaoFangXieYiShu(String roomId, Observer<XiaoFangXieYi> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Bare roomId as data, the same shape as the other room-scoped getters.
        param.data = roomId;
        convert(api.getXiaoFangXieYiShu(param), observer);
    }

    /**
     * 安全制度列表
     *
     * @param observer
     */
    public void getAnQuanZhiDuList(String roomId, Observer<List<AnQuanZhiDu>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = roomId;
        convert(api.getAnQuanZhiDuList(param), observer);
    }

    /**
     * 获取安全制度
     *
     * @param observer
     */
    public void getAnQuanZhiDu(String safetyId, Observer<AnQuanZhiDu> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = safetyId;
        convert(api.getAnQuanZhiDu(param), observer);
    }

    /**
     * 提交安全制度
     *
     * @param observer
     */
    public void addAnQuanZhiDu(AnQuanZhiDu anQuanZhiDu, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The whole AnQuanZhiDu is sent; whether the server creates or updates a record depends on
        // fields the caller sets on the model.
        param.data = gson.toJson(anQuanZhiDu);
        convert(api.addAnQuanZhiDu(param), observer);
    }

    /**
     * 应急措施列表
     *
     * @param roomId
     * @param observer
     */
    public void getYingJiCuoShiList(String roomId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = roomId;
        convert(api.getYingJiCuoShiList(param), observer);
    }

    /**
     * 提交应急措施
     *
     * @param yingJiCuoShi
     * @param observer
     */
    public void addYingJiCuoShi(YingJiCuoShi yingJiCuoShi, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = gson.toJson(yingJiCuoShi);
        convert(api.addYingJiCuoShi(param), observer);
    }

    /**
     * 获取应急设施
     *
     * @param safetyId
     * @param observer
     */
    public void getYingJiCuoShi(String safetyId, Observer<YingJiCuoShi> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = safetyId;
        convert(api.getYingJiCuoShi(param), observer);
    }

    /**
     * 获取培训记录
     *
     * @param observer
     */
    public void getPeiXunList(int page, String roomId, String startTime, String endTime, Observer<List<PeiXun>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        QueryFormModel body = new QueryFormModel();
        // The filter fields go into a separate JsonObject that becomes queryJson, keeping them
        // apart from the pagination.
        JsonObject obj = new JsonObject();
        obj.addProperty("RoomId", roomId);
        obj.addProperty("StartTime", startTime);
        obj.addProperty("EndTime", endTime);
        body.Pagination = new Page(20, page);
        // queryJson holds serialized text, so when body is serialized next the filter appears
        // escaped inside the outer JSON, for example
        // "queryJson":"{\"RoomId\":\"r1\",\"StartTime\":...}", next to a real Pagination object.
        body.queryJson = obj.toString();
        param.data = gson.toJson(body);
        convert(api.getPeiXunList(param), observer);
    }

    /**
     * 提交培训记录
     *
     * @param yingJiCuoShi
     * @param observer
     */
    public void addPeiXun(PeiXun yingJiCuoShi, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Serialized whole, like the other add methods. The parameter name does not match its
        // PeiXun type, but the value is used as given.
        param.data = gson.toJson(yingJiCuoShi);
        convert(api.addPeiXun(param), observer);
    }

    /**
     * 获取消防设施和维保
     *
     * @param roomId
     * @param observer
     */
    public void getXiaoFangSheBeiList(String roomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Bare roomId. The same XiaoFangSheBeiList type comes back here and from getXiaoFangSheSi,
        // though each calls a different endpoint.
        param.data = roomId;
        convert(api.getXiaoFangSheBeiList(param), observer);
    }

    /**
     * 提交消防设施和维保
     *
     * @param observer
     */
    public void updateXiaoFangSheSi(String roomId, List<XiaoFangSheBei> list, List<XFWeiBaoModel> list1, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject object = new JsonObject();
        object.addProperty("RoomId", roomId);
        // toJsonTree nests the device list and the maintenance list as real JSON arrays. The
        // queryJson filters elsewhere are sent as escaped strings instead.
        object.add("DeviceList", gson.toJsonTree(list));
        object.add("MaintenanceList", gson.toJsonTree(list1));
        param.data = object.toString();
        // The entire payload, including every device and maintenance entry, is logged at error
        // level on each submit, so large lists produce long log lines.
        Log.e("dmk", "提交消防设施数据= " + object.toString());
        convert(api.updateXiaoFangSheSi(param), observer);
    }

    /**
     * 获取消防设施
     *
     * @param roomId
     * @param observer
     */
    public void getXiaoFangSheSi(String roomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = roomId;
        convert(api.getXiaoFangSheSi(param), observer);
    }

    /**
     * 消防检查列表
     */
    public void getJianChaList(int page, String roomId, String userId, int checkType, int checkMethod, int checkWeight, String startTime, String endTime, Observer<List<JianCha>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject body = new JsonObject();
        // Pagination is assembled by hand here instead of with Page, fixed at 20 rows, and the
        // page number is passed through unchecked.
        body.addProperty("rows", 20);
        body.addProperty("page", page);
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", roomId);
        data.addProperty("UserId", userId);
        data.addProperty("EndTime", endTime);
        data.addProperty("StartTime", startTime);
        // The filters use different sentinels. ExamineWay and ExamineType are sent only when
        // positive, while ExamineDanger is sent for zero as well and dropped only when negative.
        // Example: checkType 0, checkMethod 2 and checkWeight 0 give ExamineWay 2 and
        // ExamineDanger 0, with no ExamineType key.
        if (checkMethod > 0) {
            data.addProperty("ExamineWay", checkMethod);
        }
        if (checkType > 0) {
            data.addProperty("ExamineType", checkType);
        }
        if (checkWeight >= 0) {
            data.addProperty("ExamineDanger", checkWeight);
        }
        JsonObject json = new JsonObject();
        json.add("Pagination", body);
        // The filter object is added in its string form, so queryJson is an escaped JSON string
        // inside the outer object, while Pagination stays a nested object.
        json.addProperty("queryJson", data.toString());
        param.data = json.toString();
        convert(api.getJianChaList(param), observer);
    }

    /**
     * 消防管理列表
     */
    public void getJianGuanList(int page, String roomId, String startTime, String endTime, int documentType, int releaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject body = new JsonObject();
        body.addProperty("rows", 20);
        body.addProperty("page", page);
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", roomId);
        data.addProperty("EndTime", endTime);
        data.addProperty("StartTime", startTime);
        // Unlike the optional filters in getJianChaList, DocumentType and ReleaseType are always
        // sent, so zero or negative values reach the server exactly as passed.
        data.addProperty("DocumentType", documentType);
        data.addProperty("ReleaseType", releaseType);
        JsonObject json = new JsonObject();
        json.add("Pagination", body);
        json.addProperty("queryJson", data.toString());
        param.data = json.toString();
        convert(api.getJianGuanList(param), observer);
    }

    /**
     * 新增监管实体
     */
    public void addJianGuan(JianGuan jianGuan, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Both addJianGuan and jianGuanZhengGai serialize the same JianGuan model; only the
        // endpoint differs.
        param.data = gson.toJson(jianGuan);
        convert(api.addJianGuan(param), observer);
    }

    /**
     * 整改监管实体
     */
    public void jianGuanZhengGai(JianGuan jianGuan, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = gson.toJson(jianGuan);
        convert(api.jianGuanZhengGai(param), observer);
    }

    /**
     * 统计接口
     */
    public void getTongJiInfo(String roomId, String startTime, String endTime, Observer<List<TongJi>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // A flat filter object with no pagination and no queryJson wrapper; the three fields sit
        // directly in data.
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", roomId);
        data.addProperty("EndTime", endTime);
        data.addProperty("StartTime", startTime);
        param.data = data.toString();
        convert(api.getTongJiInfo(param), observer);
    }

    /**
     * 获取最新的日常检查信息
     */
    public void getNewsJianChaInfo(String buildingId, Observer<RiChangJianCha<GcInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = buildingId;
        convert(api.getNewsJianChaInfo(param), observer);
    }

    /**
     * 提交日常检查异常提交
     */
    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The whole Examine is serialized, and the observer is typed to receive an Examine back
        // from the endpoint.
        param.data = gson.toJson(tiJiao);
        convert(api.postJianChaYiChang(param), observer);
    }

    /**
     * 根据检查任务id获取最新日常检查任务纪里
     */
    public void getJianChaInfoById(String jiaChaId, Observer<RiChangJianCha<GcInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The check-task id is sent as bare text; the reply type matches getNewsJianChaInfo, which
        // is looked up by building instead.
        param.data = jiaChaId;
        convert(api.getJianChaInfoById(param), observer);
    }

    /**
     * 整改签名
     */
    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = gson.toJson(tiJiao);
        convert(api.zhenggaiQianMing(param), observer);
    }

    /**
     * 获取档案 基本信息
     */
    public void getDangAnJiBenInfo(String id, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The DangAn getters share this shape and pass results untyped as Object, so callers must
        // interpret the reply themselves.
        param.data = id;
        convert(api.getDangAnJiBenInfo(param), observer);
    }

    /**
     * 获取档案 消防协议书
     */
    public void getDangAnXieYi(String id, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = id;
        convert(api.getDangAnXieYi(param), observer);
    }

    /**
     * 获取档案 应急措施
     */
    public void getDangAnYingJiCuoShi(String id, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = id;
        convert(api.getDangAnYingJiCuoShi(param), observer);
    }

    /**
     * 获取档案 消防设备
     */
    public void getDangAnXiaoFangSheBei(String id, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = id;
        convert(api.getDangAnXiaoFangSheBei(param), observer);
    }

    /**
     * 获取档案 培训记录
     */
    public void getDangAnPeiXunJiLu(String id, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = id;
        convert(api.getDangAnPeiXunJiLu(param), observer);
    }

    /**
     * 获取档案 监管材料
     */
    public void getDangAnJianGuan(String id, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = id;
        convert(api.getDangAnJianGuan(param), observer);
    }

    /**
     * 获取档案 检查报告
     */
    public void getDangAnJianCha(String id, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Unlike the other DangAn getters, which send the id as bare text, this one wraps it as
        // {"RoomId": id}.
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", id);
        param.data = data.toString();
        convert(api.getDangAnJianCha(param), observer);
    }

    /**
     * 検査報告整改签名
     */
    public void upLoadZhengGai(String id, String encode, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject data = new JsonObject();
        data.addProperty("ExamineId", id);
        // The encode argument is placed under ReformNotice as given. No encoding happens here, so
        // the caller must supply the finished string.
        data.addProperty("ReformNotice", encode);
        param.data = data.toString();
        convert(api.upLoadZhengGai(param), observer);
    }

    /**
     * 获取防火公约列表
     */
    public void getFangHuoGongYueList(String roomId, Observer<List<FangHuoGongYue>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Bare roomId; the list of FangHuoGongYue returned is keyed by room.
        param.data = roomId;
        convert(api.getFangHuoGongYueList(param), observer);
    }

    /**
     * 添加防火公约
     */
    public void addFangHuoGongYue(FangHuoGongYue fangHuoGongYue, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = gson.toJson(fangHuoGongYue);
        convert(api.addFangHuoGongYue(param), observer);
    }

    /**
     * 获取防火公约详情
     */
    public void getFangHuoGongYueDetail(String id, Observer<FangHuoGongYue> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The single-record getter takes the record's own id, not the room id used by the list
        // call.
        param.data = id;
        convert(api.getFangHuoGongYueDetail(param), observer);
    }

    /**
     * 获取责任书列表
     */
    public void getChengNuoShuList(String roomId, Observer<List<ZeRenShu>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = roomId;
        convert(api.getChengNuoShuList(param), observer);
    }

    /**
     * 获取责任书详情
     */
    public void getChengNuoShuDetail(String zerenshuId, Observer<ZeRenShu> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = zerenshuId;
        convert(api.getChengNuoShuDetail(param), observer);
    }

    /**
     * 添加责任书
     */
    public void addChengNuoShu(ZeRenShu zeRenShu, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Serialized whole with the inherited gson, like the other add methods.
        param.data = gson.toJson(zeRenShu);
        convert(api.addChengNuoShu(param), observer);
    }

    /**
     * 消防协议书
     */
    public void getXiaoFangXieYiShuList(String roomId, Observer<XiaoFangXieYi> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Same payload as getXiaoFangXieYiShu, a bare roomId, but it goes to a separate endpoint.
        param.data = roomId;
        convert(api.getXiaoFangXieYiShuList(param), observer);
    }

    /**
     * 協管員添加
     *
     * @param RoomId
     * @param Name
     * @param Phone
     * @param UserRemark
     * @param apiCall
     */
    public void addAdminInfo(String RoomId, String Name, String Phone, String UserRemark, Observer<Object> apiCall) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", RoomId);
        data.addProperty("Name", Name);
        data.addProperty("Phone", Phone);
        data.addProperty("UserRemark", UserRemark);
        // This uses the same guard as getUserBinding. Without login info the CompanyId key is left
        // out entirely rather than sent empty.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            data.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        param.data = data.toString();
        convert(api.addAdminInfo(param), apiCall);
    }


    /**
     * 協管員列表
     */
    public void getAdminInfoList(String id, Observer<List<AdminInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The id is sent as bare text and the reply is typed as a list of AdminInfo.
        param.data = id;
        convert(api.getAdminInfoList(param), observer);
    }

    /**
     * 刪除協管員
     */
    public void deleteAdminInfo(String RoomId, String RoomBindingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", RoomId);
        // Both ids are sent: RoomId names the room and RoomBindingId names the binding to remove.
        data.addProperty("RoomBindingId", RoomBindingId);
        param.data = data.toString();
        convert(api.deleteAdminInfo(param), observer);
    }

    /**
     * Changes an admin's name. RoomId and RoomBindingId pick the binding, as in deleteAdminInfo,
     * and Name carries the new value.
     */
    public void editAdminName(String RoomId, String RoomBindingId, String name, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", RoomId);
        data.addProperty("RoomBindingId", RoomBindingId);
        data.addProperty("Name", name);
        param.data = data.toString();
        convert(api.editAdminName(param), observer);
    }

    /**
     * 添加认证信息
     *
     * @param mRenZhengModel
     */
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The RenZhengModel is serialized whole; nothing from login info is added to it here.
        param.data = gson.toJson(mRenZhengModel);
        convert(api.renZhengInfo(param), observer);
    }

    /**
     * 获取用户家里信息
     */
    public void getUserHomeInfo(String buildingId, Observer<UserRoomInfo> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = buildingId;
        convert(api.getUserHomeInfo(param), observer);
    }

    /**
     * 获取佢的整治隱患
     */
    public void getUnrectifiedDangers(String buildingId, Observer<RiChangJianCha<GcInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // Bare buildingId; the reply type is the same RiChangJianCha<GcInfo> used by the
        // check-record getters.
        param.data = buildingId;
        convert(api.getUnrectifiedDangers(param), observer);
    }

    /**
     * 獲取佢的隱患的整治記錄
     */
    public void getDangerRectifyList(String DangerId, Observer<List<ZiChaInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        param.data = DangerId;
        convert(api.getDangerRectifyList(param), observer);
    }

    /**
     * 獲取佢的整治記錄
     */
    public void getUserRectifyInfo(String userId, String dangerId, Observer<ZGDetailInfo<GcInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        JsonObject data = new JsonObject();
        data.addProperty("DangerId", dangerId);
        data.addProperty("UserId", userId);
        // The JsonObject goes through gson.toJson rather than toString, so its text follows the
        // inherited gson instance's settings. The result is still a flat object holding DangerId
        // and UserId.
        param.data = gson.toJson(data);
        convert(api.getUserRectifyInfo(param), observer);
    }

    /**
     * 获取自查列表
     */
    public void getSelfExaminePage(int currPage, String RoomId, int type, Observer<PageModel<ZiChaInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        QueryFormModel user = new QueryFormModel();
        user.Pagination = new Page(20, currPage);
        JsonObject data = new JsonObject();
        data.addProperty("RoomId", RoomId);
        // ExamineWay is sent as a string here, so type 3 becomes "3", whereas getJianChaList sends
        // ExamineWay as a number.
        data.addProperty("ExamineWay", "" + type);
        // queryJson receives serialized text, and the next step serializes the QueryFormModel
        // around it, so the filter ends up as an escaped string, as in getPeiXunList.
        user.queryJson = gson.toJson(data);
        param.data = gson.toJson(user);
        convert(api.getSelfExaminePage(param), observer);
    }

    /**
     * 根据检查任务id获取自查记录
     */
    public void getSelfExamineInfo(String jiaChaId, Observer<RiChangJianCha<GcInfo>> observer) {
        BaseFormModel<String> param = new BaseFormModel<>();
        // The check-task id is sent as bare text, the same shape as getJianChaInfoById but to the
        // self-check endpoint.
        param.data = jiaChaId;
        convert(api.getSelfExamineInfo(param), observer);
    }
}
