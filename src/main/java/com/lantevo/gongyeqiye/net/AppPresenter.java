/*
 * Builds the request bodies for the app's server calls and passes each call to the inherited
 * convert together with the caller's Observer, which receives the typed reply. Every public method
 * makes a fresh BaseFormModel and puts one string in its data field: a bare id, a Gson
 * serialization of a model, or a hand-built JSON object. Paged queries send a Pagination object
 * next to a queryJson field that carries the filter JSON as a quoted string rather than as a
 * nested object. Some methods read the logged-in CompanyId from AnJianTongApplication, and only
 * when both the login info and its zuZiModel are present. The methods share no state besides the
 * api proxy and the inherited gson.
 */
package com.lantevo.gongyeqiye.net;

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
import com.valratro.lib_public.model.QyInfo;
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
import com.lantevo.gongyeqiye.model.AnQuanZhiDu;
import com.lantevo.gongyeqiye.model.ChengNuoShu;
import com.lantevo.gongyeqiye.model.QiYeDetail;
import com.lantevo.gongyeqiye.model.XiaoFangXieYi;
import com.lantevo.gongyeqiye.model.YingJiCuoShi;
import com.lantevo.gongyeqiye.model.ZeRenShu;

import io.reactivex.Observer;

import java.util.List;

@SuppressWarnings("ALL")

public class AppPresenter extends BasePresenter {
    /**
     * Created once per presenter instance from the RxUtils singleton. Each method below calls the
     * APIService method that has its own name.
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);

    /**
     * The id is sent as data as it is, not wrapped in JSON. Every single-id lookup in this class
     * that is not wrapped as RoomId uses the same bare form.
     */
    public void checkPlaceNo(String BuildingId, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = BuildingId;
        convert(api.checkPlaceNo(bm), observer);
    }

    public void getUserCreateList(int page, Observer<List<QyInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        QueryFormModel qfm = new QueryFormModel();
        // No filter is set, so queryJson stays unset. The 20 here matches the rows value that
        // getJianChaList builds by hand for its pagination.
        qfm.Pagination = new Page(20, page);
        bm.data = gson.toJson(qfm);
        convert(api.getUserCreateList(bm), observer);
    }

    public void getUserBinding(Observer<List<QyInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        // Without a login or a zuZiModel, data stays as BaseFormModel leaves it and the request is
        // still sent.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            JsonObject js = new JsonObject();
            js.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            bm.data = js.toString();
        }
        convert(api.getUserBinding(bm), observer);
    }

    public void getJianZhuJiBenInfo(String BuildingId, Observer<QiYeDetail> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = BuildingId;
        convert(api.getJianZhuJiBenInfo(bm), observer);
    }

    public void getRoomInfoById(String BuildingId, Observer<QyInfo> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = BuildingId;
        convert(api.getRoomInfoById(bm), observer);
    }

    public void addSxInfo(QiYeDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel bm = new BaseFormModel();
        // This writes into the caller's own QiYeDetail, so the caller's object is changed too.
        // Without a login, whatever CompanyId the object already holds is sent.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            mJIanZhuDetail.CompanyId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }
        bm.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.addSxInfo(bm), observer);
    }

    public void updataSxInfo(QiYeDetail mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        // CompanyId is not refreshed from the login here. The object is serialized exactly as the
        // caller filled it.
        bm.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.updataSxInfo(bm), observer);
    }


    public void addXiaoFangXieYiShu(XiaoFangXieYi xieYi, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = gson.toJson(xieYi);
        convert(api.addXiaoFangXieYiShu(bm), observer);
    }

    public void getXiaoFangXieYiShu(String roomId, Observer<XiaoFangXieYi> observer) {
        BaseFormModel bm = new BaseFormModel();
        // getXiaoFangXieYiShuList further down also sends a bare RoomId and expects one
        // XiaoFangXieYi. The two methods differ only in the api method they call.
        bm.data = roomId;
        convert(api.getXiaoFangXieYiShu(bm), observer);
    }

    //进行安全管理
    public void getAnQuanZhiDuList(String BuildingId, Observer<List<AnQuanZhiDu>> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = BuildingId;
        convert(api.getAnQuanZhiDuList(bm), observer);
    }

    public void getAnQuanZhiDu(String SafetyId, Observer<AnQuanZhiDu> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = SafetyId;
        convert(api.getAnQuanZhiDu(bm), observer);
    }

    public void addAnQuanZhiDu(AnQuanZhiDu zhiDu, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        // With default Gson settings, null fields of the model are left out of the body.
        bm.data = gson.toJson(zhiDu);
        convert(api.addAnQuanZhiDu(bm), observer);
    }


    //应急措施处理
    public void getYingJiCuoShiList(String BuildingId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = BuildingId;
        convert(api.getYingJiCuoShiList(bm), observer);
    }

    public void addYingJiCuoShi(YingJiCuoShi cuoShi, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = gson.toJson(cuoShi);
        convert(api.addYingJiCuoShi(bm), observer);
    }

    public void getYingJiCuoShi(String EmergencyId, Observer<YingJiCuoShi> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = EmergencyId;
        convert(api.getYingJiCuoShi(bm), observer);
    }


    //安全培训
    public void getPeiXunList(int page, String BuildingId, String StartTime, String EndTime, Observer<List<PeiXun>> observer) {
        BaseFormModel bm = new BaseFormModel();
        QueryFormModel qfm = new QueryFormModel();
        JsonObject js = new JsonObject();
        // The BuildingId parameter goes out under the key RoomId.
        js.addProperty("RoomId", BuildingId);
        js.addProperty("StartTime", StartTime);
        js.addProperty("EndTime", EndTime);
        qfm.Pagination = new Page(20, page);
        // queryJson holds the filter's text. When qfm is serialized on the next line, it ends up
        // as an escaped string inside the outer object.
        qfm.queryJson = js.toString();
        bm.data = gson.toJson(qfm);
        convert(api.getPeiXunList(bm), observer);
    }

    public void addPeiXun(PeiXun peiXun, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = gson.toJson(peiXun);
        convert(api.addPeiXun(bm), observer);
    }


    //防火设施设备
    public void getXiaoFangSheBeiList(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = RoomId;
        convert(api.getXiaoFangSheBeiList(bm), observer);
    }

    public void updateXiaoFangSheSi(String BuildingId, List<XiaoFangSheBei> sheBeis, List<XFWeiBaoModel> wbList, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        JsonObject js = new JsonObject();
        js.addProperty("RoomId", BuildingId);
        // Both lists are nested directly as JSON arrays through toJsonTree, unlike the
        // string-encoded queryJson of the list queries. A null list becomes JSON null.
        js.add("DeviceList", gson.toJsonTree(sheBeis));
        js.add("MaintenanceList", gson.toJsonTree(wbList));
        bm.data = js.toString();
        convert(api.updateXiaoFangSheSi(bm), observer);
    }

    public void getXiaoFangSheSi(String BuildingId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = BuildingId;
        convert(api.getXiaoFangSheSi(bm), observer);
    }


    //检查
    public void getJianChaList(int page, String RoomId, String UserId, int ExamineType, int ExamineWay, int ExamineDanger, String StartTime, String EndTime, Observer<List<JianCha>> observer) {
        BaseFormModel bm = new BaseFormModel();
        // Pagination is built by hand here instead of through Page. rows is fixed at 20, and page
        // is the caller's number.
        JsonObject pageObj = new JsonObject();
        pageObj.addProperty("rows", 20);
        pageObj.addProperty("page", page);
        JsonObject queryObj = new JsonObject();
        queryObj.addProperty("RoomId", RoomId);
        queryObj.addProperty("UserId", UserId);
        queryObj.addProperty("EndTime", EndTime);
        queryObj.addProperty("StartTime", StartTime);
        // For ExamineWay and ExamineType, zero or below means no filter and the key is left out.
        // ExamineDanger accepts 0 and drops only negative values. For example, ExamineWay 0,
        // ExamineType 2 and ExamineDanger -1 send only ExamineType 2 of the three.
        if(ExamineWay>0){
            queryObj.addProperty("ExamineWay", ExamineWay);
        }
        if(ExamineType>0){
            queryObj.addProperty("ExamineType", ExamineType);
        }
        if(ExamineDanger>=0){
            queryObj.addProperty("ExamineDanger", ExamineDanger);
        }


        JsonObject reqObj = new JsonObject();
        reqObj.add("Pagination", pageObj);
        // queryJson is a string property holding the filter's text. The body looks like
        // {"Pagination":{"rows":20,"page":n},"queryJson":"{...}"}.
        reqObj.addProperty("queryJson", queryObj.toString());
        bm.data = reqObj.toString();
        convert(api.getJianChaList(bm), observer);
    }

    //检查管理
    public void getJianGuanList(int page, String RoomId, String StartTime, String EndTime, int DocumentType, int ReleaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel bm = new BaseFormModel();
        JsonObject pageObj = new JsonObject();
        pageObj.addProperty("rows", 20);
        pageObj.addProperty("page", page);
        JsonObject queryObj = new JsonObject();
        queryObj.addProperty("RoomId", RoomId);
        queryObj.addProperty("EndTime", EndTime);
        queryObj.addProperty("StartTime", StartTime);
        // DocumentType and ReleaseType are always sent, even when they are 0 or negative. There is
        // no rule for leaving them out, unlike in getJianChaList.
        queryObj.addProperty("DocumentType", DocumentType);
        queryObj.addProperty("ReleaseType", ReleaseType);

        JsonObject reqObj = new JsonObject();
        reqObj.add("Pagination", pageObj);
        reqObj.addProperty("queryJson", queryObj.toString());
        bm.data = reqObj.toString();
        convert(api.getJianGuanList(bm), observer);
    }

    public void addJianGuan(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = gson.toJson(mJianGuan);
        convert(api.addJianGuan(bm), observer);
    }

    public void jianGuanZhengGai(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        // The body is the same as in addJianGuan; only the api method differs.
        bm.data = gson.toJson(mJianGuan);
        convert(api.jianGuanZhengGai(bm), observer);
    }


    //检查统计

    public void getTongJiInfo(String RoomId, String StartTime, String EndTime, Observer<List<TongJi>> observer) {
        BaseFormModel bm = new BaseFormModel();
        // There is no pagination here. The room and time range sit at the top level of the body,
        // not inside a queryJson string.
        JsonObject reqObj = new JsonObject();
        reqObj.addProperty("RoomId", RoomId);
        reqObj.addProperty("EndTime", EndTime);
        reqObj.addProperty("StartTime", StartTime);
        bm.data = reqObj.toString();
        convert(api.getTongJiInfo(bm), observer);
    }


    //A.企业员工检查日常检查记录
    public void getNewsJianChaInfo(String BuildingId, Observer<RiChangJianCha<QyInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = BuildingId;
        convert(api.getNewsJianChaInfo(bm), observer);
    }


    //B.提交检查自查隐患
    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> observer) {
        BaseFormModel bm = new BaseFormModel();
        // Unlike the other submit methods, the observer is typed to Examine rather than Object.
        bm.data = gson.toJson(tiJiao);
        convert(api.postJianChaYiChang(bm), observer);
    }

    //B-1通过Id 查询检查信息
    public void getJianChaInfoById(String jiaChaId, Observer<RiChangJianCha<QyInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        // The id is sent bare, as in getSelfExamineInfo, which expects the same reply type.
        bm.data = jiaChaId;
        convert(api.getJianChaInfoById(bm), observer);
    }


    //C.整改签名
    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = gson.toJson(tiJiao);
        convert(api.zhenggaiQianMing(bm), observer);
    }

    public void getDangAnJiBenInfo(String id, Observer<Object> observer) {
        // Every DangAn lookup from here to getDangAnJianGuan sends its id bare, and each observer
        // is typed Object.
        BaseFormModel bm = new BaseFormModel();
        bm.data = id;
        convert(api.getDangAnJiBenInfo(bm), observer);
    }

    public void getDangAnXieYi(String id, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = id;
        convert(api.getDangAnXieYi(bm), observer);
    }


    public void getDangAnYingJiCuoShi(String id, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = id;
        convert(api.getDangAnYingJiCuoShi(bm), observer);
    }

    public void getDangAnXiaoFangSheBei(String id, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = id;
        convert(api.getDangAnXiaoFangSheBei(bm), observer);
    }

    public void getDangAnJianGuan(String id, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = id;
        convert(api.getDangAnJianGuan(bm), observer);
    }

    public void getDangAnJianCha(String id, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        // Unlike the bare-id DangAn lookups above, this one wraps the id as {"RoomId": id}.
        JsonObject reqObj = new JsonObject();
        reqObj.addProperty("RoomId", id);
        bm.data = reqObj.toString();
        convert(api.getDangAnJianCha(bm), observer);
    }


    public void upLoadZhengGai(String ExamineId, String ReformNotice, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        JsonObject reqObj = new JsonObject();
        // Only these two fields are sent. ReformNotice is placed in the body as given.
        reqObj.addProperty("ExamineId", ExamineId);
        reqObj.addProperty("ReformNotice", ReformNotice);
        bm.data = reqObj.toString();
        convert(api.upLoadZhengGai(bm), observer);
    }


    //承诺书
    public void getChengNuoShuList(String roomId, Observer<List<ChengNuoShu>> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = roomId;
        convert(api.getChengNuoShuList(bm), observer);
    }

    public void addChengNuoShu(ChengNuoShu chengNuoShu, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        // The model is serialized whole with the inherited gson, like the other add methods.
        bm.data = gson.toJson(chengNuoShu);
        convert(api.addChengNuoShu(bm), observer);
    }

    public void getChengNuoShuDetail(String id, Observer<ChengNuoShu> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = id;
        convert(api.getChengNuoShuDetail(bm), observer);
    }

    //责任书
    public void getZeRenShuList(String roomId, Observer<List<ZeRenShu>> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = roomId;
        convert(api.getZeRenShuList(bm), observer);
    }

    public void getZeRenShuDetail(String id, Observer<ZeRenShu> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data =id;
        convert(api.getZeRenShuDetail(bm), observer);
    }

    public void addZeRenShu(ZeRenShu chengNuoShu, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        // The parameter is named chengNuoShu but holds a ZeRenShu. It is serialized the same way
        // as in addChengNuoShu.
        bm.data = gson.toJson(chengNuoShu);
        convert(api.addZeRenShu(bm), observer);
    }

    //消防协议书
    public void getXiaoFangXieYiShuList(String RoomId , Observer<XiaoFangXieYi> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = RoomId;
        convert(api.getXiaoFangXieYiShuList(bm), observer);
    }

    public void addAdminInfo(String RoomId, String Name, String Phone, String UserRemark, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        JsonObject reqObj = new JsonObject();
        // Name, Phone and UserRemark are sent exactly as passed in.
        reqObj.addProperty("RoomId", RoomId);
        reqObj.addProperty("Name", Name);
        reqObj.addProperty("Phone", Phone);
        reqObj.addProperty("UserRemark", UserRemark);
        // CompanyId is appended only when a login with a zuZiModel exists. Otherwise the key is
        // absent from the body.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            reqObj.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        bm.data = reqObj.toString();
        convert(api.addAdminInfo(bm), observer);
    }

    public void getAdminInfoList(String RoomId , Observer<List<AdminInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = RoomId;
        convert(api.getAdminInfoList(bm), observer);
    }

    public void deleteAdminInfo(String RoomId, String RoomBindingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        JsonObject reqObj = new JsonObject();
        // Both ids are sent together, and the reply is typed as a list of AdminInfo.
        reqObj.addProperty("RoomId", RoomId);
        reqObj.addProperty("RoomBindingId", RoomBindingId);
        bm.data = reqObj.toString();
        convert(api.deleteAdminInfo(bm), observer);
    }

    public void editAdminName(String RoomId, String RoomBindingId, String Name,Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        JsonObject reqObj = new JsonObject();
        // These are the same two ids as in deleteAdminInfo, with the new Name added.
        reqObj.addProperty("RoomId", RoomId);
        reqObj.addProperty("RoomBindingId", RoomBindingId);
        reqObj.addProperty("Name", Name);
        bm.data = reqObj.toString();
        convert(api.editAdminName(bm), observer);
    }

    /*认证*/
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer) {
        BaseFormModel bm = new BaseFormModel();
        // The whole RenZhengModel is serialized; nothing is added from the login.
        bm.data = gson.toJson(mRenZhengModel);
        convert(api.renZhengInfo(bm), observer);
    }

    /*获取认证信息*/
    public void getUserHomeInfo(String id, Observer<UserRoomInfo> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = id;
        convert(api.getUserHomeInfo(bm), observer);
    }


    //日常检查隐患分布
    public void getUnrectifiedDangers(String id, Observer<RiChangJianCha<QyInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        // The id is sent bare, and the reply is expected as a RiChangJianCha of QyInfo, like
        // getNewsJianChaInfo.
        bm.data = id;
        convert(api.getUnrectifiedDangers(bm), observer);
    }

    public void getDangerRectifyList(String DangerId, Observer<List<ZiChaInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        bm.data = DangerId;
        convert(api.getDangerRectifyList(bm), observer);
    }

    public void getUserRectifyInfo(String UserId, String DangerId, Observer<ZGDetailInfo<QyInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        // Both keys go into one flat object. gson.toJson on a JsonObject writes the same JSON text
        // that toString gives elsewhere.
        JsonObject js=new JsonObject();
        js.addProperty("DangerId",DangerId);
        js.addProperty("UserId",UserId);
        bm.data = gson.toJson(js);
        convert(api.getUserRectifyInfo(bm), observer);
    }

    public void getSelfExaminePage(int page, String RoomId, int ExamineWay, Observer<PageModel<ZiChaInfo>> observer) {
        BaseFormModel bm = new BaseFormModel();
        QueryFormModel qfm = new QueryFormModel();
        qfm.Pagination = new Page(20, page);
        JsonObject js = new JsonObject();
        js.addProperty("RoomId", RoomId);
        // ExamineWay is sent as a string, so 3 becomes "3", and it is always included, even when
        // 0. getJianChaList sends it as a number and only when it is positive.
        js.addProperty("ExamineWay", ExamineWay+"");
        // queryJson is the filter's text, so serializing qfm on the next line embeds it as an
        // escaped string.
        qfm.queryJson = gson.toJson(js);
        bm.data = gson.toJson(qfm);
        convert(api.getSelfExaminePage(bm), observer);
    }

    public void getSelfExamineInfo(String jiaChaId, Observer<RiChangJianCha<QyInfo>> observer) {
        BaseFormModel bm=new BaseFormModel();
        // This is the same bare-id request and reply type as getJianChaInfoById, sent to a
        // different api method.
        bm.data=jiaChaId;
        convert(api.getSelfExamineInfo(bm),observer);
    }
}
