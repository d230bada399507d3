/*
 * Wraps each server call the app makes about places, their safety records, inspections, documents
 * and admins in a single request envelope, and passes the result to a caller-supplied RxJava
 * Observer. Each method except getPlacesitem fills one BaseFormModel, whose data string holds one
 * of three things: a bare id, a model serialized with Gson, or a hand-built JsonObject. It then
 * hands the matching APIService call to the inherited convert. Paged queries nest a Pagination
 * block with 20 rows per page beside a queryJson field that holds filter JSON as an escaped
 * string. A few methods read the company id from the login held by AnJianTongApplication and skip
 * it when no login or organisation model is present.
 */
package com.landera.xiao_san.net;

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
import com.valratro.lib_public.model.XiaoSanInfo;
import com.valratro.lib_public.model.ZGDetailInfo;
import com.valratro.lib_public.model.ZiChaInfo;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.JsonObject;
import com.landera.xiao_san.model.ChengNuoShu;
import com.landera.xiao_san.model.FangHuoGongYue;
import com.landera.xiao_san.model.XiaoFangXieYi;
import com.landera.xiao_san.model.XiaoSanDetail;
import com.landera.xiao_san.model.YingJiCuoShi;

import io.reactivex.Observer;

import java.util.List;

public class AppPresenter extends BasePresenter {
    /**
     * Built once for each presenter instance from the shared RxUtils factory; every method below
     * goes through this one proxy, so the interface methods it calls must exist in APIService with
     * matching request types.
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);
    /**
     * 用于查询场所空间列表
     */
    public void getUserCreateList(int page, Observer<List<SxInfo>> observer) {
        // Every request body is a BaseFormModel whose data field is a plain string, so the server
        // side receives nested structures only as serialized JSON text.
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryModel = new QueryFormModel();
        // Page size is fixed at 20 and only the page number comes from the caller; the same 20 is
        // written by hand as "rows" in getJianChaList and getJianGuanList, so a page-size change
        // has to touch all of these places.
        queryModel.Pagination=new Page(20,page);
        // No queryJson filter is set here, so only the Pagination block carries information in
        // this request.
        model.data = gson.toJson(queryModel);
        convert(api.getUserCreateList(model), observer);
    }

    /**
     * 用于查询场所空间列表
     */
    public void getUserBinding(Observer<List<XiaoSanInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        // The company id is added only when both the login info and its organisation model exist;
        // otherwise data stays unset and the request is still sent, so the observer gets whatever
        // the server returns for an empty body.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            JsonObject json = new JsonObject();
            json.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            model.data = json.toString();
        }
        convert(api.getUserBinding(model), observer);
    }
     /**
      * 用于查询最新建筑物信息
      */
    public void getJianZhuJiBenInfo(String BuildingId, Observer<XiaoSanDetail> observer) {
        BaseFormModel model = new BaseFormModel();
        // The building id is sent as the raw data string, not wrapped in JSON; the other single-id
        // lookups below follow the same pattern with a room id or record id.
        model.data = BuildingId;
        convert(api.getJianZhuJiBenInfo(model), observer);
    }

    /**
     * 用于编辑名称时触发
     */
    public void checkPlaceNo(String BuildingId, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BuildingId;
        convert(api.checkPlaceNo(model), observer);
    }
    /**
     * 用于进入详情时查询场所情况
     */
    public void getRoomInfoById(String BuildingId, Observer<SxInfo> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BuildingId;
        convert(api.getRoomInfoById(model), observer);
    }

    /**
     * 添加场所
     * @param mJIanZhuDetail
     * @param observer
     */
    public void addSxInfo(XiaoSanDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel model = new BaseFormModel();
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            // This writes the company id into the caller's own object before serializing, so the
            // caller's XiaoSanDetail keeps the new CompanyId after the call; if no login is
            // present, whatever CompanyId it already held is sent.
            mJIanZhuDetail.CompanyId = AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        }
        // Serialized through GsonUtils here and in updataSxInfo, while most other model bodies use
        // the inherited gson field; the two may be configured differently, so field naming and
        // null handling should be checked when moving a call between them.
        model.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.addSxInfo(model), observer);
    }
    /**
     * 编辑场所空间
     */
    public void updataSxInfo(XiaoSanDetail mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.updataSxInfo(model), observer);
    }
    /**
     * 提交消防承诺书
     * @param xieYi
     * @param observer
     */
    public void addXiaoFangXieYiShu(XiaoFangXieYi xieYi, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        // Serializing the whole model means every field that Gson includes in the XiaoFangXieYi
        // object goes to the server.
        model.data = gson.toJson(xieYi);
        convert(api.addXiaoFangXieYiShu(model), observer);
    }

    /**
     * 获取承诺书
     */
    public void getXiaoFangXieYiShu(String roomId, Observer<XiaoFangXieYi> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getXiaoFangXieYiShu(model), observer);
    }

    /**
     * 获取场所空间的安全制度
     * @param roomId
     * @param observer
     */
    public void getAnQuanZhiDuList(String roomId, Observer<List<AnQuanZhiDu>> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getAnQuanZhiDuList(model),observer);
    }
    /**
     * 获取场所空间的安全制度详情
     */
    public void getAnQuanZhiDu(String id, Observer<AnQuanZhiDu> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = id;
        convert(api.getAnQuanZhiDu(model),observer);
    }
    /**
     * 添加场所空间安全制度
     */
    public void addAnQuanZhiDu(AnQuanZhiDu zhiDu, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(zhiDu);
        convert(api.addAnQuanZhiDu(model), observer);
    }
    /**
     * 场所空间应急措施列表
     */
    public void getYingJiCuoShiList(String roomId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getYingJiCuoShiList(model),observer);
    }
    /**
     * 场所空间添加应急措施
     */
    public void addYingJiCuoShi(YingJiCuoShi cuoShi, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(cuoShi);
        convert(api.addYingJiCuoShi(model),observer);
    }
    /**
     * 场所空间某条应急措施
     */
    public void getYingJiCuoShi(String id, Observer<YingJiCuoShi> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = id;
        convert(api.getYingJiCuoShi(model),observer);
    }

    /**
     * 场所空间培训列表
     */
    public void getPeiXunList(int page, String roomId, String startTime, String endTime, Observer<List<PeiXun>> observer) {
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryModel = new QueryFormModel();
        // Filters are collected in a JsonObject and then turned into a string, so queryJson ends
        // up as escaped text inside the outer JSON, for example
        // "queryJson":"{\"RoomId\":\"r1\",\"StartTime\":\"...\"}".
        JsonObject json = new JsonObject();
        json.addProperty("RoomId", roomId);
        json.addProperty("StartTime", startTime);
        json.addProperty("EndTime", endTime);
        queryModel.Pagination=new Page(20,page);
        // Assigned as a string rather than as a nested object; the server has to parse this second
        // layer of JSON itself.
        queryModel.queryJson =  json.toString();
        model.data = gson.toJson(queryModel);
        convert(api.getPeiXunList(model),observer);
    }
    /**
     * 添加场所空间培训
     */
    public void addPeiXun(PeiXun peiXun, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(peiXun);
        convert(api.addPeiXun(model),observer);
    }
    /**
     * 获取消防设备、设施列表
     */
    public void getXiaoFangSheBeiList(String roomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getXiaoFangSheBeiList(model),observer);
    }

    /**
     * 更新消防设备、设施
     * @param observer
     */
    public void updateXiaoFangSheSi(String roomId,List<XiaoFangSheBei> sheBeis,List<XFWeiBaoModel> wbList, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        json.addProperty("RoomId", roomId);
        // toJsonTree turns both lists into real JSON arrays inside the object, unlike the
        // queryJson fields elsewhere, which are strings. The device list and maintenance list are
        // therefore sent as nested arrays under DeviceList and MaintenanceList.
        json.add("DeviceList", gson.toJsonTree(sheBeis));
        json.add("MaintenanceList", gson.toJsonTree(wbList));
        // The room id and both lists travel in one body, so a single call carries the devices and
        // their maintenance records together.
        model.data = json.toString();
        convert(api.updateXiaoFangSheSi(model),observer);
    }

    /**
     * 获取用户场所主页信息
     * @param id
     * @param observer
     */
    public void getUserHomeInfo(String id, Observer<UserRoomInfo> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = id;
        convert(api.getUserHomeInfo(model),observer);
    }
    /**
     * 获取消防设备、设施
     * @param roomId
     * @param observer
     */
    public void getXiaoFangSheSi(String roomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getXiaoFangSheSi(model),observer);
    }

    /**
     * 获取检查列表
     * @param page
     * @param roomId
     * @param examineType
     * @param examineWay
     * @param examineDanger
     * @param startTime
     * @param endTime
     * @param observer
     */

    public void getJianChaList(int page,String roomId,String userId, int examineType, int examineWay, int examineDanger, String startTime, String endTime, Observer<List<JianCha>> observer) {
        BaseFormModel model = new BaseFormModel();

        // Pagination is built by hand here instead of through Page, with keys "rows" and "page";
        // these keys must match what Page serializes to, or the two paging styles would reach the
        // server differently.
        JsonObject pageJ = new JsonObject();
        pageJ.addProperty("rows",20);
        pageJ.addProperty("page",page);
        JsonObject json = new JsonObject();
        json.addProperty("RoomId",roomId);
        // UserId, EndTime and StartTime are always added, even when empty, while the three numeric
        // filters below are added only under their own conditions.
        json.addProperty("UserId",userId);
        json.addProperty("EndTime",endTime);
        json.addProperty("StartTime",startTime);
        // ExamineWay and ExamineType count as filters only when positive, so 0 or a negative
        // number means "no filter". For example, examineWay=2 and examineType=0 sends only
        // ExamineWay=2.
        if(examineWay>0){
            json.addProperty("ExamineWay",examineWay);
        }
        if(examineType>0){
            json.addProperty("ExamineType",examineType);
        }
        // ExamineDanger uses >= 0, so 0 is a real filter value and only a negative number leaves
        // it out. With examineDanger=-1 the key is absent, and with 0 it is sent as 0.
        if(examineDanger>=0){
            json.addProperty("ExamineDanger",examineDanger);
        }
        JsonObject allJson = new JsonObject();
        allJson.add("Pagination",pageJ);
        // The filter object is stored as a string property, giving a body like
        // {"Pagination":{"rows":20,"page":1},"queryJson":"{...}"}.
        allJson.addProperty("queryJson",json.toString());
        model.data = allJson.toString();
        convert(api.getJianChaList(model),observer);
    }

    /**
     * 获取自查记录
     * @param page
     * @param roomId
     * @param examineWay
     * @param observer
     */
    public void getSelfExaminePage(int page,String roomId,int examineWay,Observer<PageModel<ZiChaInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination=new Page(20,page);
        JsonObject json = new JsonObject();
        json.addProperty("RoomId",roomId);
        // ExamineWay is sent here as a JSON string, made by concatenating with "", while
        // getJianChaList sends it as a JSON number; for examineWay=3 this gives "3" rather than 3.
        json.addProperty("ExamineWay",""+examineWay);
        // Serializing the JsonObject through gson gives the string that queryJson holds, so the
        // filter reaches the server double-encoded, the same as in the other paged queries.
        queryFormModel.queryJson = gson.toJson(json);
        model.data = gson.toJson(queryFormModel);
        convert(api.getSelfExaminePage(model),observer);
    }

    /**
     * 整改列表
     *
     * @param dangerId
     * @param observer
     */
    public void getDangerRectifyList(String dangerId, Observer<List<ZiChaInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = dangerId;
        convert(api.getDangerRectifyList(model),observer);
    }

    /**
     * 查文件通知列表
     * @param page
     * @param roomId
     * @param startTime
     * @param endTime
     * @param observer
     */
    public void getJianGuanList(int page,String roomId,String startTime,String endTime,int type,int releaseType,Observer<List<JianGuan>> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject pageJ = new JsonObject();
        pageJ.addProperty("rows",20);
        pageJ.addProperty("page",page);
        JsonObject json = new JsonObject();
        json.addProperty("RoomId",roomId);
        json.addProperty("EndTime",endTime);
        json.addProperty("StartTime",startTime);
        // DocumentType and ReleaseType are added unconditionally, so a 0 passed in is sent as 0
        // rather than being left out, unlike the positive-only filters in getJianChaList.
        json.addProperty("DocumentType",type);
        json.addProperty("ReleaseType",releaseType);
        JsonObject allJson = new JsonObject();
        allJson.add("Pagination",pageJ);
        allJson.addProperty("queryJson",json.toString());
        // Logs the full request body, room id and date range included, at error level under the
        // tag "dmk" on each call.
        Log.e("dmk","文件通知查询数据 = "+allJson.toString());
        model.data = allJson.toString();
        convert(api.getJianGuanList(model),observer);

    }

    /**
     * 添加监管记录
     * @param jianGuan
     * @param observer
     */
    public void addJianGuan(JianGuan jianGuan,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        // The whole JianGuan model is the body; jianGuanZhengGai below sends the same kind of
        // serialized model to a different endpoint.
        model.data = gson.toJson(jianGuan);
        convert(api.addJianGuan(model),observer);

    }
    /**
     * 查询整改记录接口
     * @param jianGuan
     * @param observer
     */
    public void jianGuanZhengGai(JianGuan jianGuan,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(jianGuan);
        convert(api.jianGuanZhengGai(model),observer);
    }

    /**
     * 统计数据获取（消防设施通联状态、联动设置、入场告知、教育培训）
     * @param roomId
     * @param startTime
     * @param endTime
     * @param observer
     */
    public void getTongJiInfo(String roomId,String startTime,String endTime,Observer<List<TongJi>> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        // No pagination here: one request covers the whole StartTime to EndTime range for the
        // room, and the server answers with a list of TongJi entries.
        json.addProperty("RoomId",roomId);
        json.addProperty("EndTime",endTime);
        json.addProperty("StartTime",startTime);
        model.data = json.toString();
        convert(api.getTongJiInfo(model),observer);
    }

    /**
     * 获取日常检查内容
     * @param roomId
     * @param observer
     */
    public void getNewsJianChaInfo(String roomId,Observer<RiChangJianCha<SxInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getNewsJianChaInfo(model),observer);
    }

    /**
     * 水电气压防火安全隐患
     * @param roomId
     * @param observer
     */
    public void getUnrectifiedDangers(String roomId,Observer<RiChangJianCha<SxInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getUnrectifiedDangers(model),observer);
    }

    /**
     * 检查异常
     * @param tiJiao
     * @param observer
     */
    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> observer) {
        BaseFormModel model = new BaseFormModel();
        // Unlike most submit calls, which observe Object, this one expects an Examine back from
        // the server.
        model.data = gson.toJson(tiJiao);
        convert(api.postJianChaYiChang(model),observer);
    }

    /**
     * 查询整改记录详情
     * @param jiaChaId
     * @param observer
     */
    public void getJianChaInfoById(String jiaChaId,Observer<RiChangJianCha<SxInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = jiaChaId;
        convert(api.getJianChaInfoById(model),observer);
    }

    /**
     * 查询自查记录详情
     * @param recordId
     * @param observer
     */
    public void getSelfExamineInfo(String recordId,Observer<RiChangJianCha<SxInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = recordId;
        convert(api.getSelfExamineInfo(model),observer);
    }

    /**
     * 获取整改信息内容
     * @param dangerId
     * @param observer
     */
    public void getUserRectifyInfo(String userId,String dangerId,Observer<ZGDetailInfo<SxInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        // Both ids go into one JsonObject that gson serializes, so the server receives
        // {"DangerId":...,"UserId":...}, not a bare id string.
        json.addProperty("DangerId",dangerId);
        json.addProperty("UserId",userId);
        model.data = gson.toJson(json);
        convert(api.getUserRectifyInfo(model),observer);
    }


    /**
     * 整改签名
     * @param tiJiao
     * @param observer
     */
    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(tiJiao);
        convert(api.zhenggaiQianMing(model),observer);
    }

    /**
     * 获取建筑安全管理小档案---单位及房屋基本情况
     * @param roomId
     * @param observer
     */
    public void getDangAnJiBenInfo(String roomId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getDangAnJiBenInfo(model),observer);
    }

    /**
     * 获取建筑安全管理小档案---消防安全承诺书
     * @param roomId
     * @param observer
     */
    public void getDangAnXieYi(String roomId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getDangAnXieYi(model),observer);
    }

    /**
     * 获取建筑安全管理小档案---应急措施
     * @param roomId
     * @param observer
     */
    public void getDangAnYingJiCuoShi(String roomId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getDangAnYingJiCuoShi(model),observer);
    }

    /**
     * 获取建筑安全管理小档案---消防设备、设施和维保
     * @param roomId
     * @param observer
     */
    public void getDangAnXiaoFangSheBei(String roomId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getDangAnXiaoFangSheBei(model),observer);
    }

    /**
     * 获取建筑安全管理小档案---监管记录
     * @param roomId
     * @param observer
     */
    public void getDangAnJianGuan(String roomId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getDangAnJianGuan(model),observer);
    }

    /**
     * 获取建筑安全管理小档案---检查记录
     * @param roomId
     * @param observer
     */
    public void getDangAnJianCha(String roomId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        // Among the archive lookups, only this one wraps the room id in a JSON object
        // {"RoomId":...}; the other getDangAn methods send the bare room id string.
        json.addProperty("RoomId",roomId);
        model.data = json.toString();
        convert(api.getDangAnJianCha(model),observer);
    }

    /**
     * 上传政府部门检查(执法检查）整改通知书
     * @param zhenggaiId
     * @param url
     * @param observer
     */
    public void upLoadZhengGai(String zhenggaiId, String url, Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        // The id passed in as zhenggaiId is sent under the key ExamineId, and the uploaded
        // notice's url under ReformNotice.
        json.addProperty("ExamineId",zhenggaiId);
        json.addProperty("ReformNotice", url);

        model.data = json.toString();
        convert(api.upLoadZhengGai(model),observer);
    }

    /**
     * 防火公约列表
     * @param roomId
     * @param observer
     */
    public void getFangHuoGongYueList(String roomId,Observer<List<FangHuoGongYue>> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getFangHuoGongYueList(model),observer);
    }

    /**
     * 添加防火公约
     * @param fangHuoGongYue
     * @param observer
     */
    public void addFangHuoGongYue(FangHuoGongYue fangHuoGongYue,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        // The body is the serialized FangHuoGongYue model; addChengNuoShu below follows the same
        // pattern with a ChengNuoShu model.
        model.data = gson.toJson(fangHuoGongYue);
        convert(api.addFangHuoGongYue(model),observer);
    }

    /**
     * 防火公约详情
     * @param gonyueId
     * @param observer
     */
    public void getFangHuoGongYueDetail(String gonyueId,Observer<FangHuoGongYue> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = gonyueId;
        convert(api.getFangHuoGongYueDetail(model),observer);
    }

    /**
     * 场所承诺书列表
     * @param roomId
     * @param observer
     */
    public void getChengNuoShuList(String roomId,Observer<List<ChengNuoShu>> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getChengNuoShuList(model),observer);
    }

    /**
     * 场所承诺书详细内容
     * @param chengnuoId
     * @param observer
     */
    public void getChengNuoShuDetail(String chengnuoId,Observer<ChengNuoShu> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = chengnuoId;
        convert(api.getChengNuoShuDetail(model),observer);
    }

    /**
     * 添加承诺书
     * @param chengNuoShu
     * @param observer
     */
    public void addChengNuoShu(ChengNuoShu chengNuoShu,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(chengNuoShu);
        convert(api.addChengNuoShu(model),observer);
    }

    /**
     * 添加管理员
     * @param roomId
     * @param name
     * @param phone
     * @param remark
     * @param observer
     */
    public void addAdminInfo(String roomId,String name,String phone,String remark, Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        // All four caller values are always added, even if null or empty; only CompanyId depends
        // on a present login with an organisation model.
        json.addProperty("RoomId",roomId);
        json.addProperty("Name",name);
        json.addProperty("Phone",phone);
        json.addProperty("UserRemark",remark);
        // When no login or organisation model is present, the admin is submitted without a
        // CompanyId key at all.
        if(AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            json.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        model.data = json.toString();
        convert(api.addAdminInfo(model),observer);
    }

    /**
     * 获取管理员列表
     */
    public void getAdminInfoList(String roomId,Observer<List<AdminInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        model.data = roomId;
        convert(api.getAdminInfoList(model),observer);
    }

    /**
     * 删除管理员
     * @param roomId
     * @param adminId
     * @param observer
     */
    public void deleteAdminInfo(String roomId,String adminId,Observer<List<AdminInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        json.addProperty("RoomId",roomId);
        // The admin to remove is identified by its binding id under RoomBindingId together with
        // RoomId; the observer expects the server to return a list of AdminInfo.
        json.addProperty("RoomBindingId",adminId);
        model.data = json.toString();
        convert(api.deleteAdminInfo(model),observer);

    }

    /**
     * 编辑管理员昵称
     * @param roomId
     * @param adminId
     * @param name
     * @param observer
     */
    public void editAdminName(String roomId,String adminId,String name,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject json = new JsonObject();
        json.addProperty("RoomId",roomId);
        // The same RoomId and RoomBindingId pair as in deleteAdminInfo identifies the admin, and
        // Name carries the new value.
        json.addProperty("RoomBindingId",adminId);
        json.addProperty("Name",name);
        model.data = json.toString();
        convert(api.editAdminName(model),observer);
    }

    /**
     * 认证信息
     * @param observer
     */
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        // The whole RenZhengModel is serialized with the inherited gson, so every field Gson
        // includes is sent.
        model.data = gson.toJson(mRenZhengModel);
        convert(api.renZhengInfo(model),observer);
    }

    /**
     * 获取业态
     * @param observer
     */
    public void getPlacesitem(Observer<PlacesItem> observer){
        // The only call with no BaseFormModel body: the APIService method takes no arguments, and
        // its PlacesItem result goes straight through convert to the observer.
        convert(api.getPlacesitem(),observer);
    }
}
