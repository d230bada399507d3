/*
 * Builds the request bodies for this module's backend calls and starts each call. Every public
 * method packs its arguments into a new BaseFormModel whose data string holds one of three things:
 * a bare id, a Gson-serialized model object, or a JSON object assembled field by field. It then
 * passes the matching APIService call, together with the caller's observer, to the inherited
 * convert. The methods share only the api proxy built in the constructor, plus login info read
 * from AnJianTongApplication to fill CompanyId. Paged queries always ask for 20 rows.
 */
package com.lantevo.chuzufang.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.CzInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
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
import com.lantevo.chuzufang.model.ChengNuoShu;
import com.lantevo.chuzufang.model.ChuZuFangDetail;
import com.lantevo.chuzufang.model.FangHuoGongYue;
import com.lantevo.chuzufang.model.PersonInfo;
import com.lantevo.chuzufang.model.XiaoFangXieYi;
import com.lantevo.chuzufang.model.YingJiCuoShi;

import io.reactivex.Observer;

import java.util.List;

/**
 * Relies on the inherited gson field and convert method. Every public method returns void, so a
 * caller sees the outcome of a request only through the observer it passes in.
 */
public class AppPresenter extends BasePresenter {

    /**
     * One proxy per presenter, created once and reused by every request method below.
     */
    private APIService api;

    public AppPresenter() {
        // The RxUtils singleton turns the APIService interface into a callable proxy; nothing else
        // in this class assigns api.
        api = RxUtils.getInstance().create(APIService.class);
    }


    /**
     * page is passed through unchecked, and 20 is the fixed page size, matching the "rows" value
     * that the hand-built paging objects further down use.
     */
    public void getUserCreateList(int page, Observer<List<CzInfo>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        mQueryFormModel.Pagination = new Page(20, page);
        // Only Pagination is set here, so no queryJson filter reaches the server for this list.
        mModel.data = gson.toJson(mQueryFormModel);
        convert(api.getUserCreateList(mModel), mObserver);
    }

    public void getUserBinding(Observer<List<CzInfo>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Both the login info and its zuZiModel must be non-null. If either is missing, data is
        // left unset and the request is still sent.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            mModel.data = mJsonObject.toString();
        }
        convert(api.getUserBinding(mModel), mObserver);
    }

    /**
     * The id goes out as the raw data string, not wrapped in JSON. Many of the single-record
     * lookups below follow this same bare-id pattern.
     */
    public void getJianZhuJiBenInfo(String BuildingId, Observer<ChuZuFangDetail> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = BuildingId;
        convert(api.getJianZhuJiBenInfo(mModel), mObserver);
    }

    public void getRoomInfoById(String BuildingId, Observer<CzInfo> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = BuildingId;
        convert(api.getRoomInfoById(mModel), mObserver);
    }

    /**
     * Sends the id on its own, and the observer is typed Object, so the caller gets whatever the
     * server returns for this check.
     */
    public void checkPlaceNo(String BuildingId, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = BuildingId;
        convert(api.checkPlaceNo(mModel), mObserver);
    }

    public void addSxInfo(ChuZuFangDetail mJIanZhuDetail, Observer<String> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // CompanyId is written onto the caller's own ChuZuFangDetail, so the caller's object keeps
        // the new value after this returns.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            mJIanZhuDetail.CompanyId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }
        // Serialization happens after the CompanyId assignment, so the body includes the company
        // when a login is present. GsonUtils is used here in place of the inherited gson.
        mModel.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.addSxInfo(mModel), mObserver);
    }

    public void updataSxInfo(ChuZuFangDetail mJIanZhuDetail, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Unlike addSxInfo, the update sends the detail exactly as given, with no CompanyId filled
        // in from the login.
        mModel.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.updataSxInfo(mModel), mObserver);
    }

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 消防协议书 /////////////////////////////////////
    public void addXiaoFangXieYiShu(XiaoFangXieYi xieYi, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // The whole agreement object is sent, so every field the caller set on it reaches the
        // server.
        mModel.data = gson.toJson(xieYi);
        convert(api.addXiaoFangXieYiShu(mModel), mObserver);
    }

    public void getXiaoFangXieYiShu(String RoomId, Observer<XiaoFangXieYi> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Looks up the agreement by room, with the room id sent as the bare data string.
        mModel.data = RoomId;
        convert(api.getXiaoFangXieYiShu(mModel), mObserver);
    }

    /////////////////////////////////////////////////////////////////////////////
    ///////////////////////////// 安全制度///////////////////////////////////////

    public void getAnQuanZhiDuList(String BuildingId, Observer<List<AnQuanZhiDu>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = BuildingId;
        // The list endpoint takes only the building id, and there is no paging for these records.
        convert(api.getAnQuanZhiDuList(mModel), mObserver);
    }

    public void getAnQuanZhiDu(String SafetyId, Observer<AnQuanZhiDu> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Fetches a single record by its own id rather than by building.
        mModel.data = SafetyId;
        convert(api.getAnQuanZhiDu(mModel), mObserver);
    }

    public void addAnQuanZhiDu(AnQuanZhiDu zhiDu, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Adding sends the full serialized record, and the observer only learns success or failure
        // as an Object.
        mModel.data = gson.toJson(zhiDu);
        convert(api.addAnQuanZhiDu(mModel), mObserver);
    }
    ///////////////////////////// 安全制度///////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    public void getYingJiCuoShiList(String BuildingId, Observer<List<YingJiCuoShi>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = BuildingId;
        // Same bare-id shape as the other per-building list calls, with no paging.
        convert(api.getYingJiCuoShiList(mModel), mObserver);
    }

    public void addYingJiCuoShi(YingJiCuoShi cuoShi, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = gson.toJson(cuoShi);
        // The full measure object is serialized, so any id field set on it is sent as well.
        convert(api.addYingJiCuoShi(mModel), mObserver);
    }

    public void getYingJiCuoShi(String EmergencyId, Observer<YingJiCuoShi> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = EmergencyId;
        // Single lookup by the measure's own id.
        convert(api.getYingJiCuoShi(mModel), mObserver);
    }

    ///////////////////////////// 培训管理////////////////////////////////////////
    public void getPeiXunList(int page, String BuildingId, String StartTime, String EndTime, Observer<List<PeiXun>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        JsonObject jsonObject = new JsonObject();
        // The BuildingId argument is sent under the key "RoomId", because this endpoint filters by
        // room.
        jsonObject.addProperty("RoomId", BuildingId);
        jsonObject.addProperty("StartTime", StartTime);
        jsonObject.addProperty("EndTime", EndTime);
        queryFormModel.Pagination = new Page(20, page);
        // queryJson holds the filter as a JSON string inside the outer JSON, not as a nested
        // object, so the server gets JSON encoded within a string.
        queryFormModel.queryJson = jsonObject.toString();
        // The outer body carries Pagination (20 rows, the requested page) and the stringified
        // queryJson.
        mModel.data = gson.toJson(queryFormModel);
        convert(api.getPeiXunList(mModel), mObserver);
    }

    public void addPeiXun(PeiXun peiXun, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Sends the full training record as JSON.
        mModel.data = gson.toJson(peiXun);
        convert(api.addPeiXun(mModel), mObserver);
    }
    ///////////////////////////// 培训管理////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    ///////////////////////////// 消防设备管理////////////////////////////////////
    public void getXiaoFangSheBeiList(String RoomId, Observer<XiaoFangSheBeiList> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = RoomId;
        // Returns a combined device list object for one room rather than a plain list.
        convert(api.getXiaoFangSheBeiList(mModel), mObserver);
    }

    public void updateXiaoFangSheSi(String BuildingId, List<XiaoFangSheBei> sheBeis, List<XFWeiBaoModel> wbList, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // The BuildingId argument is sent as "RoomId", matching the other room-based calls.
        jsonObject.addProperty("RoomId", BuildingId);
        // toJsonTree embeds both lists as real JSON arrays, unlike the stringified queryJson in
        // the paged queries. The device list and the maintenance list are saved together in one
        // request.
        jsonObject.add("DeviceList", gson.toJsonTree(sheBeis));
        jsonObject.add("MaintenanceList", gson.toJsonTree(wbList));
        mModel.data = jsonObject.toString();
        convert(api.updateXiaoFangSheSi(mModel), mObserver);
    }

    public void getXiaoFangSheSi(String BuildingId, Observer<XiaoFangSheBeiList> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = BuildingId;
        // Reads back the same XiaoFangSheBeiList shape that updateXiaoFangSheSi writes, keyed by
        // the bare building id.
        convert(api.getXiaoFangSheSi(mModel), mObserver);
    }
    ///////////////////////////// 消防设备管理////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    ////////////////////////////////检查管理/////////////////////////////////////

    public void getJianChaList(int page, String RoomId, String UserId, int ExamineType, int ExamineWay, int ExamineDanger, String StartTime, String EndTime, Observer<List<JianCha>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Paging is built by hand here instead of through Page, with the fixed 20 rows and the
        // caller's page.
        JsonObject Pagina = new JsonObject();
        Pagina.addProperty("rows", 20);
        Pagina.addProperty("page", page);


        JsonObject queryJson = new JsonObject();
        // RoomId, UserId and the two time bounds are always added, whatever their values.
        queryJson.addProperty("RoomId", RoomId);
        queryJson.addProperty("UserId", UserId);
        queryJson.addProperty("EndTime", EndTime);
        queryJson.addProperty("StartTime", StartTime);
        // ExamineWay and ExamineType count as filters only when positive. For example, ExamineType
        // 0, ExamineWay 2 and ExamineDanger 0 produce a query with ExamineWay 2 and ExamineDanger
        // 0, and no ExamineType.
        if (ExamineWay > 0) {
            queryJson.addProperty("ExamineWay", ExamineWay);
        }
        if (ExamineType > 0) {
            queryJson.addProperty("ExamineType", ExamineType);
        }
        // The check is >= 0, not > 0, so 0 is a real filter value here. Pass a negative number to
        // leave ExamineDanger out.
        if (ExamineDanger >= 0) {
            queryJson.addProperty("ExamineDanger", ExamineDanger);
        }
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.add("Pagination", Pagina);
        // The query is stored as a string property, giving the same string-in-JSON shape as
        // getPeiXunList.
        mJsonObject.addProperty("queryJson", queryJson.toString());
        mModel.data = mJsonObject.toString();
        convert(api.getJianChaList(mModel), mObserver);
    }

    ////////////////////////////////检查管理/////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////

    //////////////////////////////// 监管管理 ////////////////////////////////////
    public void getJianGuanList(int page, String RoomId, String StartTime, String EndTime, int DocumentType, int ReleaseType, Observer<List<JianGuan>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject Pagina = new JsonObject();
        // Same hand-built paging as getJianChaList: 20 rows per page.
        Pagina.addProperty("rows", 20);
        Pagina.addProperty("page", page);
        JsonObject queryJson = new JsonObject();
        queryJson.addProperty("RoomId", RoomId);
        queryJson.addProperty("EndTime", EndTime);
        queryJson.addProperty("StartTime", StartTime);
        // Unlike the inspection list, DocumentType and ReleaseType are always sent, with no
        // threshold check, so 0 is sent as 0.
        queryJson.addProperty("DocumentType", DocumentType);
        queryJson.addProperty("ReleaseType", ReleaseType);

        JsonObject mJsonObject = new JsonObject();
        mJsonObject.add("Pagination", Pagina);
        // The filter travels as a JSON string inside the outer body.
        mJsonObject.addProperty("queryJson", queryJson.toString());
        mModel.data = mJsonObject.toString();
        convert(api.getJianGuanList(mModel), mObserver);
    }

    public void addJianGuan(JianGuan mJianGuan, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Creates a supervision record from the fully serialized JianGuan.
        mModel.data = gson.toJson(mJianGuan);
        convert(api.addJianGuan(mModel), mObserver);
    }

    public void jianGuanZhengGai(JianGuan mJianGuan, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Sends the same serialized JianGuan body as addJianGuan, but to the rectification
        // endpoint.
        mModel.data = gson.toJson(mJianGuan);
        convert(api.jianGuanZhengGai(mModel), mObserver);
    }


    //////////////////////////////// 监管管理 ////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////


    public void getTongJiInfo(String RoomId, String StartTime, String EndTime, Observer<List<TongJi>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Statistics take only a room and a time range, with no paging or type filters.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("RoomId", RoomId);
        jsonObject.addProperty("EndTime", EndTime);
        jsonObject.addProperty("StartTime", StartTime);
        mModel.data = jsonObject.toString();
        convert(api.getTongJiInfo(mModel), mObserver);
    }

    public void getNewsJianChaInfo(String BuildingId, Observer<RiChangJianCha<CzInfo>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // The bare building id fetches the latest inspection, which is wrapped in RiChangJianCha.
        mModel.data = BuildingId;
        convert(api.getNewsJianChaInfo(mModel), mObserver);
    }

    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Posts the exception report, and the observer receives an Examine back rather than a
        // plain Object.
        mModel.data = gson.toJson(tiJiao);
        convert(api.postJianChaYiChang(mModel), mObserver);
    }

    public void getJianChaInfoById(String jiaChaId, Observer<RiChangJianCha<CzInfo>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Fetches one inspection by id, in the same wrapped form as getNewsJianChaInfo.
        mModel.data = jiaChaId;
        convert(api.getJianChaInfoById(mModel), mObserver);
    }

    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // The rectification signature reuses the Examine shape, serialized whole.
        mModel.data = gson.toJson(tiJiao);
        convert(api.zhenggaiQianMing(mModel), mObserver);
    }

    public void getDangAnJiBenInfo(String id, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // The archive lookups here and below send the bare id and hand an untyped Object to the
        // observer.
        mModel.data = id;
        convert(api.getDangAnJiBenInfo(mModel), mObserver);
    }

    public void getDangAnXieYi(String id, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Same bare-id archive lookup, for the agreement section.
        mModel.data = id;
        convert(api.getDangAnXieYi(mModel), mObserver);
    }

    public void getDangAnYingJiCuoShi(String id, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Same bare-id archive lookup, for emergency measures.
        mModel.data = id;
        convert(api.getDangAnYingJiCuoShi(mModel), mObserver);
    }

    public void getDangAnXiaoFangSheBei(String id, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Same bare-id archive lookup, for fire equipment.
        mModel.data = id;
        convert(api.getDangAnXiaoFangSheBei(mModel), mObserver);
    }

    public void getDangAnJianGuan(String id, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Same bare-id archive lookup, for supervision records.
        mModel.data = id;
        convert(api.getDangAnJianGuan(mModel), mObserver);
    }

    public void getDangAnJianCha(String id, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // This archive call differs from its siblings: the id is wrapped as {"RoomId": id} instead
        // of being sent bare.
        jsonObject.addProperty("RoomId", id);
        mModel.data = jsonObject.toString();
        convert(api.getDangAnJianCha(mModel), mObserver);
    }


    public void upLoadZhengGai(String ExamineId, String ReformNotice, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // Links the rectification notice text to its inspection through ExamineId, in one small
        // hand-built object.
        jsonObject.addProperty("ExamineId", ExamineId);
        jsonObject.addProperty("ReformNotice", ReformNotice);
        mModel.data = jsonObject.toString();
        convert(api.upLoadZhengGai(mModel), mObserver);
    }
    ////////////////////////////////////防火公约////////////////////////////////


    public void getFangHuoGongYueList(String roomId, Observer<List<FangHuoGongYue>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = roomId;
        // Lists conventions by room with the bare room id, without paging.
        convert(api.getFangHuoGongYueList(mModel), mObserver);
    }

    public void addFangHuoGongYue(FangHuoGongYue gongYue, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Sends the full convention object as JSON.
        mModel.data = gson.toJson(gongYue);
        convert(api.addFangHuoGongYue(mModel), mObserver);
    }

    public void getFangHuoGongYueDetail(String id, Observer<FangHuoGongYue> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Fetches one convention by its own id.
        mModel.data = id;
        convert(api.getFangHuoGongYueDetail(mModel), mObserver);
    }


    ///////////////////////////////   承诺书
    public void getChengNuoShuList(String roomId, Observer<List<ChengNuoShu>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = roomId;
        // Same per-room list pattern, for commitment letters.
        convert(api.getChengNuoShuList(mModel), mObserver);
    }

    public void getChengNuoShuDetail(String id, Observer<ChengNuoShu> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = id;
        // Fetches one commitment letter by its own id.
        convert(api.getChengNuoShuDetail(mModel), mObserver);
    }

    public void addChengNuoShu(ChengNuoShu chengNuoShu, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Sends the full commitment letter as JSON.
        mModel.data = gson.toJson(chengNuoShu);
        convert(api.addChengNuoShu(mModel), mObserver);
    }


    public void getXiaoFangXieYiShuList(String RoomId, Observer<XiaoFangXieYi> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = RoomId;
        // The observer is typed as a single XiaoFangXieYi, so the response is read as one object,
        // not a list.
        convert(api.getXiaoFangXieYiShuList(mModel), mObserver);
    }


    public void addInsertPersonInfo(List<PersonInfo> infos, String RoomId, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // People are embedded as a JSON array under "PeopleList", so several can be added to one
        // room in a single request.
        jsonObject.add("PeopleList", gson.toJsonTree(infos));
        jsonObject.addProperty("RoomId", RoomId);
        mModel.data = jsonObject.toString();
        convert(api.addInsertPersonInfo(mModel), mObserver);
    }

    public void updateInsertPersonInfo(PersonInfo info, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Updates one person at a time, sending the whole serialized PersonInfo.
        mModel.data = gson.toJson(info);
        convert(api.updateInsertPersonInfo(mModel), mObserver);
    }

    public void getInsertPersonInfoList(String RoomId, Observer<List<PersonInfo>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = RoomId;
        // Lists the people registered for a room by its bare id.
        convert(api.getInsertPersonInfoList(mModel), mObserver);
    }

    public void getInsertPersonInfoDetail(String PeopleId, Observer<PersonInfo> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        mModel.data = PeopleId;
        // Fetches one person by PeopleId.
        convert(api.getInsertPersonInfoDetail(mModel), mObserver);
    }

    ////////////////////////// 管理员

    public void addAdminInfo(String RoomId, String Name, String Phone, String UserRemark, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // The admin fields are sent as separate strings rather than as an AdminInfo model.
        jsonObject.addProperty("RoomId", RoomId);
        jsonObject.addProperty("Name", Name);
        jsonObject.addProperty("Phone", Phone);
        jsonObject.addProperty("UserRemark", UserRemark);
        // CompanyId is added only when login info and its zuZiModel both exist. Otherwise the key
        // is simply absent.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            jsonObject.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        mModel.data = jsonObject.toString();
        convert(api.addAdminInfo(mModel), mObserver);
    }

    public void getAdminInfoList(String RoomId, Observer<List<AdminInfo>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Lists a room's administrators by the bare room id.
        mModel.data = RoomId;
        convert(api.getAdminInfoList(mModel), mObserver);
    }

    public void deleteAdminInfo(String RoomId, String RoomBindingId, Observer<List<AdminInfo>> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // A binding is named by the room id together with RoomBindingId. The observer here is
        // typed as a list of AdminInfo.
        jsonObject.addProperty("RoomId", RoomId);
        jsonObject.addProperty("RoomBindingId", RoomBindingId);
        mModel.data = jsonObject.toString();
        convert(api.deleteAdminInfo(mModel), mObserver);
    }

    public void editAdminName(String RoomId, String RoomBindingId, String Name, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // Renaming names the same room and binding pair as deleteAdminInfo, plus the new Name.
        jsonObject.addProperty("RoomId", RoomId);
        jsonObject.addProperty("RoomBindingId", RoomBindingId);
        jsonObject.addProperty("Name", Name);
        mModel.data = jsonObject.toString();
        convert(api.editAdminName(mModel), mObserver);
    }

    ////////////////////////// 管理员

    ////////////////////////////认证信息
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> mObserver) {
        BaseFormModel mModel = new BaseFormModel();
        // Sends the whole certification model serialized with the inherited gson.
        mModel.data = gson.toJson(mRenZhengModel);
        convert(api.renZhengInfo(mModel), mObserver);
    }

    ////////////////////////////认证信息


}
