/*
 * Turns each screen's request into a call on the shared APIService for industrial-building
 * records, plus the archive, inspection, admin and self-check data tied to them. Each public
 * method builds a fresh BaseFormModel and fills its data field with either a bare id string or
 * JSON text. It then passes the matching api call and the caller's Observer to the inherited
 * convert. Shared state is the single api instance and the login info read from
 * AnJianTongApplication, which supplies CompanyId where a body needs it. Paged lists carry a page
 * number chosen by the caller and a size of 20.
 */
package com.lantevo.gongyejianzhu.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.GyInfo;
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
import com.lantevo.gongyejianzhu.model.AnQuanZhiDu;
import com.lantevo.gongyejianzhu.model.FangHuoGongYue;
import com.lantevo.gongyejianzhu.model.GongYeDetail;
import com.lantevo.gongyejianzhu.model.XiaoFangXieYi;
import com.lantevo.gongyejianzhu.model.YingJiCuoShi;
import com.lantevo.gongyejianzhu.model.ZeRenShu;

import io.reactivex.Observer;

import java.util.List;

/**
 * Every method is a thin adapter with no state of its own beyond api, so callers can invoke any of
 * them in any order. Each call builds its own body.
 */
public class AppPresenter extends BasePresenter {
    /**
     * Created once per presenter instance by the RxUtils factory and shared by every request
     * method below.
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);
    //校验房间是否存在
    public void checkPlaceNo(String BuildingId, Observer<Object> observer) {
        // Id-only requests like this put the raw id string in data, with no JSON wrapping, so the
        // server reads data itself as the id.
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = BuildingId;
        convert(api.checkPlaceNo(mBaseFormModel), observer);
    }
    //获取乡镇用户创建工业建筑列表
    public void getUserCreateList(int page, Observer<List<GyInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // Only pagination is filled here; queryJson is left unset. The request therefore carries
        // the caller's page number and 20 with no filter.
        mQueryFormModel.Pagination = new Page(20, page);
        mBaseFormModel.data = gson.toJson(mQueryFormModel);
        convert(api.getUserCreateList(mBaseFormModel), observer);
    }
    //获取绑定房间列表
    public void getUserBinding(Observer<List<GyInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // When nobody is logged in, or the login has no zuZiModel, data stays unset and the
        // request is still sent, just without a CompanyId.
        if (AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null){
            JsonObject json=new JsonObject();
            json.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            mBaseFormModel.data =json.toString();
        }
        convert(api.getUserBinding(mBaseFormModel), observer);
    }
    //获取房屋基本信息
    public void getJianZhuJiBenInfo(String RoomId, Observer<GongYeDetail> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getJianZhuJiBenInfo(mBaseFormModel), observer);
    }
    //根据ID获取房屋列表内容
    public void getRoomInfoById(String BuildingId, Observer<GyInfo> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = BuildingId;
        convert(api.getRoomInfoById(mBaseFormModel), observer);
    }
    //添加房屋基本信息
    public void addSxInfo(GongYeDetail mJIanZhuDetail, Observer<String> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The caller's GongYeDetail is modified in place: its CompanyId is overwritten from the
        // login before serializing. If there is no login, whatever CompanyId it already held is
        // sent.
        if (AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null)  mJIanZhuDetail.CompanyId=AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId;
        mBaseFormModel.data =  GsonUtils.toJson(mJIanZhuDetail);
        convert(api.addSxInfo(mBaseFormModel), observer);
    }
    //更新房屋基本信息
    public void updataSxInfo(GongYeDetail mJIanZhuDetail, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Unlike addSxInfo, no CompanyId is filled in, so the detail is sent exactly as the caller
        // populated it. Serialization uses GsonUtils instead of the inherited gson.
        mBaseFormModel.data = GsonUtils.toJson(mJIanZhuDetail);
        convert(api.updataSxInfo(mBaseFormModel), observer);
    }
    //提交消防协议书
    public void addXiaoFangXieYiShu(XiaoFangXieYi xieYi, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The protocol object is serialized whole through the inherited gson, so the field names
        // of XiaoFangXieYi become the JSON keys the server sees.
        mBaseFormModel.data = gson.toJson(xieYi);
        convert(api.addXiaoFangXieYiShu(mBaseFormModel), observer);
    }
    //获取安全制度列表
    public void getAnQuanZhiDuList(String BuildingId, Observer<List<AnQuanZhiDu>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // BuildingId goes as the bare data string, with no pagination, so the whole list comes
        // back in one response.
        mBaseFormModel.data = BuildingId;
        convert(api.getAnQuanZhiDuList(mBaseFormModel), observer);
    }
    //获取安全制度
    public void getAnQuanZhiDu(String SafetyId, Observer<AnQuanZhiDu> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = SafetyId;
        convert(api.getAnQuanZhiDu(mBaseFormModel), observer);
    }
    //提供安全制度
    public void addAnQuanZhiDu(AnQuanZhiDu zhiDu, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(zhiDu);
        convert(api.addAnQuanZhiDu(mBaseFormModel), observer);
    }
    //获取应急措施列表
    public void getYingJiCuoShiList(String BuildingId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = BuildingId;
        convert(api.getYingJiCuoShiList(mBaseFormModel), observer);
    }
    //添加应急措施
    public void addYingJiCuoShi(YingJiCuoShi cuoShi, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(cuoShi);
        convert(api.addYingJiCuoShi(mBaseFormModel), observer);
    }
    //获取应急措施
    public void getYingJiCuoShi(String EmergencyId, Observer<YingJiCuoShi> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = EmergencyId;
        convert(api.getYingJiCuoShi(mBaseFormModel), observer);
    }
    //获取培训记录列表
    public void getPeiXunList(int page, String BuildingId,String StartTime,String EndTime, Observer<List<PeiXun>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // The filters are built as a separate object and later stored as a string inside
        // QueryFormModel, so the body nests JSON text inside JSON. An example is
        // {"Pagination":...,"queryJson":"{\"BuildingId\":\"b1\",...}"}.
        JsonObject queryJson=new JsonObject();
        queryJson.addProperty("BuildingId",BuildingId);
        queryJson.addProperty("StartTime",StartTime);
        queryJson.addProperty("EndTime",EndTime);
        mQueryFormModel.Pagination = new Page(20, page);
        mQueryFormModel.queryJson = queryJson.toString();
        mBaseFormModel.data = gson.toJson(mQueryFormModel);
        convert(api.getPeiXunList(mBaseFormModel), observer);
    }

    //增加培训记录
    public void addPeiXun(PeiXun peiXun, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(peiXun);
        convert(api.addPeiXun(mBaseFormModel), observer);
    }

    //获取消防设备列表
    public void getXiaoFangSheBeiList(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Same raw-id form as getXiaoFangSheSi below; only the api endpoint differs, and both
        // deliver an XiaoFangSheBeiList.
        mBaseFormModel.data = RoomId;
        convert(api.getXiaoFangSheBeiList(mBaseFormModel), observer);
    }
    //更新消防设备，维保记录
    public void updateXiaoFangSheSi(String RoomId,  List<XiaoFangSheBei> list,List<XFWeiBaoModel> wbList, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Here the two lists go in as real JSON arrays via toJsonTree, not as strings, so the body
        // is a single level. The RoomId argument is sent under the key BuildingId.
        JsonObject json=new JsonObject();
        json.addProperty("BuildingId",RoomId);
        json.add("DeviceList",gson.toJsonTree(list));
        json.add("MaintenanceList",gson.toJsonTree(wbList));
        mBaseFormModel.data = json.toString();
        convert(api.updateXiaoFangSheSi(mBaseFormModel), observer);
    }

    //获取消防设备列表
    public void getXiaoFangSheSi(String RoomId, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = RoomId;
        convert(api.getXiaoFangSheSi(mBaseFormModel), observer);
    }
    //获取检查记录列表
    public void getJianChaList(int page, String BuildingId,String UserId,int ExamineType,int ExamineWay,int ExamineDanger,String StartTime,String EndTime, Observer<List<JianCha>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // Hand-built equivalent of QueryFormModel's Pagination: rows is fixed at 20 and page is
        // the caller's value.
        JsonObject paginationJson=new JsonObject();
        paginationJson.addProperty("rows",20);
        paginationJson.addProperty("page",page);
        JsonObject queryJson=new JsonObject();
        queryJson.addProperty("BuildingId",BuildingId);
        queryJson.addProperty("UserId",UserId);
        queryJson.addProperty("EndTime",EndTime);
        queryJson.addProperty("StartTime",StartTime);
        // The filters use different cut-offs. ExamineWay and ExamineType are sent only when above
        // 0, so 0 means no filter. ExamineDanger is sent when 0 or more, so only a negative value
        // drops it. For example, type 0, way 2 and danger 0 give a queryJson with ExamineWay 2 and
        // ExamineDanger 0 but no ExamineType.
        if (ExamineWay>0)queryJson.addProperty("ExamineWay",ExamineWay);
        if (ExamineType>0)queryJson.addProperty("ExamineType",ExamineType);
        if (ExamineDanger>=0) queryJson.addProperty("ExamineDanger",ExamineDanger);
        JsonObject json=new JsonObject();
        json.add("Pagination",paginationJson);
        // queryJson is stored as its string form, not as a nested object, matching the shape
        // QueryFormModel produces elsewhere.
        json.addProperty("queryJson",queryJson.toString());
        mBaseFormModel.data = json.toString();
        convert(api.getJianChaList(mBaseFormModel), observer);
    }
    //获取检查信息列表
        public void getJianGuanList(int page, String RoomId, String StartTime, String EndTime,int DocumentType,int ReleaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
            JsonObject paginationJson=new JsonObject();
            paginationJson.addProperty("rows",20);
            paginationJson.addProperty("page",page);
            JsonObject queryJson=new JsonObject();
            // The RoomId argument travels as BuildingId, as in the other building-scoped queries.
            queryJson.addProperty("BuildingId",RoomId);
            queryJson.addProperty("EndTime",EndTime);
            queryJson.addProperty("StartTime",StartTime);
            // Unlike the filters in getJianChaList, DocumentType and ReleaseType are always sent,
            // even when 0 or negative, so callers cannot omit them.
            queryJson.addProperty("DocumentType",DocumentType);
            queryJson.addProperty("ReleaseType",ReleaseType);
            JsonObject json=new JsonObject();
            json.add("Pagination",paginationJson);
            json.addProperty("queryJson",queryJson.toString());
            mBaseFormModel.data = json.toString();
        convert(api.getJianGuanList(mBaseFormModel), observer);
    }
    //添加检查信息
    public void addJianGuan(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Same body shape as jianGuanZhengGai below; only the endpoint decides whether the record
        // is added or handled as a rectification.
        mBaseFormModel.data = gson.toJson(mJianGuan);
        convert(api.addJianGuan(mBaseFormModel), observer);
    }
    //监管正改
    public void jianGuanZhengGai(JianGuan mJianGuan, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(mJianGuan);
        convert(api.jianGuanZhengGai(mBaseFormModel), observer);
    }
    //获取统计信息
    public void getTongJiInfo(String BuildingId,String StartTime, String EndTime,  Observer<List<TongJi>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // A flat object with no pagination, so the date range and building go at the top level
        // instead of inside a queryJson string.
        JsonObject json=new JsonObject();
        json.addProperty("BuildingId",BuildingId);
        json.addProperty("EndTime",EndTime);
        json.addProperty("StartTime",StartTime);
        mBaseFormModel.data = json.toString();
        convert(api.getTongJiInfo(mBaseFormModel), observer);
    }
    //获取日常检查详情
    public void getNewsJianChaInfo(String BuildingId, Observer<RiChangJianCha<GyInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = BuildingId;
        convert(api.getNewsJianChaInfo(mBaseFormModel), observer);
    }
    //保存检查信息
    public void postJianChaYiChang(Examine tiJiao, Observer<Examine> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The whole Examine is serialized, and the observer is typed to get an Examine back rather
        // than a bare acknowledgement.
        mBaseFormModel.data = gson.toJson(tiJiao);
        convert(api.postJianChaYiChang(mBaseFormModel), observer);
    }
    //根据检查ID获取检查详情
    public void getJianChaInfoById(String jiaChaId, Observer<RiChangJianCha<GyInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Takes an inspection id where getNewsJianChaInfo takes a building id, yet both deliver
        // the same RiChangJianCha<GyInfo> type.
        mBaseFormModel.data = jiaChaId;
        convert(api.getJianChaInfoById(mBaseFormModel), observer);
    }
    //整改以后签名
    public void zhenggaiQianMing(Examine tiJiao, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Uses the same Examine type as postJianChaYiChang but on a different endpoint, and the
        // reply is observed only as Object.
        mBaseFormModel.data = gson.toJson(tiJiao);
        convert(api.zhenggaiQianMing(mBaseFormModel), observer);
    }

    //获取基本信息
    public void getDangAnJiBenInfo(String id, Observer<Object> observer) {
        // The archive getters from here on send the raw id and observe Object, so callers get an
        // untyped result and must read its structure themselves.
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getDangAnJiBenInfo(mBaseFormModel), observer);
    }
    //获取消防协议书
    public void getDangAnXieYi(String id, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getDangAnXieYi(mBaseFormModel), observer);
    }
    //获应急措施
    public void getDangAnYingJiCuoShi(String id, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getDangAnYingJiCuoShi(mBaseFormModel), observer);
    }
    //获取消防设备
    public void getDangAnXiaoFangSheBei(String id, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getDangAnXiaoFangSheBei(mBaseFormModel), observer);
    }
    //获取培训记录
    public void getDangAnPeiXunJiLu(String id, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getDangAnPeiXunJiLu(mBaseFormModel), observer);
    }
    //获取监管档案
    public void getDangAnJianGuan(String id, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getDangAnJianGuan(mBaseFormModel), observer);
    }
    //获取检查档案
    public void getDangAnJianCha(String id, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Unlike the other archive getters, this one wraps the id in a JSON object under
        // BuildingId instead of sending it bare.
        JsonObject  json = new JsonObject();
        json.addProperty("BuildingId", id);
        mBaseFormModel.data = json.toString();
        convert(api.getDangAnJianCha(mBaseFormModel), observer);
    }

    //上传整改证明
    public void upLoadZhengGai(String ExamineId, String ReformNotice, Observer<Object> observer) {
    BaseFormModel mBaseFormModel = new BaseFormModel();
    // The body pairs the inspection id with the ReformNotice text exactly as the caller passes it.
    // No other fields are added.
    JsonObject  json = new JsonObject();
    json.addProperty("ExamineId", ExamineId);
    json.addProperty("ReformNotice", ReformNotice);
    mBaseFormModel.data = json.toString();
    convert(api.upLoadZhengGai(mBaseFormModel), observer);
    }

    //获取防火公约列表
    public void getFangHuoGongYueList(String roomId, Observer<List<FangHuoGongYue>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Lowercase roomId is still just the raw data string, like the other building-scoped list
        // getters.
        mBaseFormModel.data = roomId;
        convert(api.getFangHuoGongYueList(mBaseFormModel), observer);
    }

    //提交防火公约
    public void addFangHuoGongYue(FangHuoGongYue gongYue, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Same whole-object serialization as the other add methods; any field the caller leaves
        // unset follows the inherited gson's settings.
        mBaseFormModel.data = gson.toJson(gongYue);
        convert(api.addFangHuoGongYue(mBaseFormModel), observer);
    }

    //获取防火公约
    public void getFangHuoGongYueDetail(String id, Observer<FangHuoGongYue> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getFangHuoGongYueDetail(mBaseFormModel), observer);
    }

    //获取承诺列表
    public void getChengNuoShuList(String roomId, Observer<List<ZeRenShu>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = roomId;
        // The list is typed as ZeRenShu, the same model used by the detail and add calls below.
        convert(api.getChengNuoShuList(mBaseFormModel), observer);
    }

    //获取承诺详情
    public void getChengNuoShuDetail(String id, Observer<ZeRenShu> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = id;
        convert(api.getChengNuoShuDetail(mBaseFormModel), observer);
    }

    //提交承诺
    public void addChengNuoShu(ZeRenShu chengNuoShu, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        mBaseFormModel.data = gson.toJson(chengNuoShu);
        convert(api.addChengNuoShu(mBaseFormModel), observer);
    }

    //获取消防协议书列表
    public void getXiaoFangXieYiShuList(int page, String id, Observer<List<XiaoFangXieYi>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();

        // Same pagination shape as getJianChaList, with rows fixed at 20. The only filter inside
        // queryJson is BuildingId.
        JsonObject paginationJson=new JsonObject();
        paginationJson.addProperty("rows",20);
        paginationJson.addProperty("page",page);
        JsonObject queryJson=new JsonObject();
        queryJson.addProperty("BuildingId",id);
        JsonObject json=new JsonObject();
        json.add("Pagination",paginationJson);
        json.addProperty("queryJson",queryJson.toString());
        mBaseFormModel.data = json.toString();
        convert(api.getXiaoFangXieYiShuList(mBaseFormModel), observer);
    }

    //添加管理员信息
    public void addAdminInfo(String BuildingId,String Name,String Phone,String UserRemark, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject json=new JsonObject();
        json.addProperty("BuildingId",BuildingId);
        json.addProperty("Name",Name);
        json.addProperty("Phone",Phone);
        json.addProperty("UserRemark",UserRemark);
        // CompanyId is added only when a login with zuZiModel exists; otherwise the admin record
        // is sent without it.
        if (AnJianTongApplication.getLoginInfo()!=null&&AnJianTongApplication.getLoginInfo().zuZiModel!=null)   json.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        mBaseFormModel.data = json.toString();
        convert(api.addAdminInfo(mBaseFormModel), observer);
    }

    //获取管理员列表信息
    public void getAdminInfoList(String buildingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The building id goes bare, and the observer expects a list of AdminInfo.
        mBaseFormModel.data = buildingId;
        convert(api.getAdminInfoList(mBaseFormModel), observer);
    }

    //删除管理员信息
    public void deleteAdminInfo(String BuildingId,String BuildingBindingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject json=new JsonObject();
        // Both ids are needed: BuildingId scopes the building and BuildingBindingId picks the
        // binding to remove. The reply is observed as a list of AdminInfo.
        json.addProperty("BuildingId",BuildingId);
        json.addProperty("BuildingBindingId",BuildingBindingId);
        mBaseFormModel.data = json.toString();
        convert(api.deleteAdminInfo(mBaseFormModel), observer);
    }
    //修改房屋管理员姓名编辑
    public void editAdminName(String BuildingId,String BuildingBindingId, String Name, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject json=new JsonObject();
        // Same two ids as deleteAdminInfo plus the new Name. No CompanyId is attached here.
        json.addProperty("BuildingId",BuildingId);
        json.addProperty("BuildingBindingId",BuildingBindingId);
        json.addProperty("Name",Name);
        mBaseFormModel.data = json.toString();
        convert(api.editAdminName(mBaseFormModel), observer);
    }
    //实名认证
    public void renZhengInfo(RenZhengModel mRenZhengModel, Observer<Object> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The verification model is serialized whole, so its field names are what the server
        // receives.
        mBaseFormModel.data =gson.toJson(mRenZhengModel);
        convert(api.renZhengInfo(mBaseFormModel), observer);
    }
    //登录后点进我的，刷新用户信息
    public void getUserHomeInfo(String id,Observer<UserRoomInfo> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The id goes bare to GetUserHomeInfo, and the reply is typed as UserRoomInfo.
        mBaseFormModel.data =id;
        convert(api.GetUserHomeInfo(mBaseFormModel), observer);
    }
    //获取用户未整改隐患信息
    public void getUnrectifiedDangers(String UserId,Observer<RiChangJianCha<GyInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // A user id is sent here, not a building id, yet the reply shares the
        // RiChangJianCha<GyInfo> type used by the inspection getters.
        mBaseFormModel.data = UserId;
        convert(api.getUnrectifiedDangers(mBaseFormModel), observer);
    }
    //查询隐患整改列表
    public void getDangerRectifyList(String DangerId,Observer<List<ZiChaInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // The danger id goes bare, and each returned entry is a ZiChaInfo.
        mBaseFormModel.data = DangerId;
        convert(api.getDangerRectifyList(mBaseFormModel), observer);
    }
    //点击自查 获取整改详情
    public void getUserRectifyInfo(String UserId, String  DangerId,Observer<ZGDetailInfo<GyInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        JsonObject json=new JsonObject();
        json.addProperty("DangerId",DangerId);
        json.addProperty("UserId",UserId);
        // The JsonObject tree is turned to text through the inherited gson rather than toString(),
        // so that instance's settings apply to it.
        mBaseFormModel.data = gson.toJson(json);
        convert(api.getUserRectifyInfo(mBaseFormModel), observer);
    }
    //获取自查分页数据
    public void getSelfExaminePage(int page,String BuildingId,int ExamineWay,Observer<PageModel<ZiChaInfo>> observer){
        BaseFormModel mBaseFormModel = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        mQueryFormModel.Pagination = new Page(20, page);
        JsonObject json=new JsonObject();
        json.addProperty("BuildingId",BuildingId);
        // ExamineWay is sent as a string, so 3 becomes "3", while getJianChaList sends it as a
        // number. It is always included, even when 0.
        json.addProperty("ExamineWay",""+ExamineWay);
        // As in getPeiXunList, the filter object is embedded as a JSON string inside the
        // QueryFormModel that carries Page(20, page).
        mQueryFormModel.queryJson = gson.toJson(json);
        mBaseFormModel.data = gson.toJson(mQueryFormModel);
        convert(api.getSelfExaminePage(mBaseFormModel),observer);
    }
    //获取自查信息
    public void getSelfExamineInfo(String jiaChaId,Observer<RiChangJianCha<GyInfo>> observer) {
        BaseFormModel mBaseFormModel = new BaseFormModel();
        // Takes an inspection id like getJianChaInfoById and gets the same reply type back, only
        // through the self-check endpoint.
        mBaseFormModel.data = jiaChaId;
        convert(api.getSelfExamineInfo(mBaseFormModel),observer);
    }
}
