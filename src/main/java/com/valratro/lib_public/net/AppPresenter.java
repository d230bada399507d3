/*
 * Builds request payloads for the app's back-end calls and hands each one, together with the
 * caller's observer, to the inherited convert, or to convert1 for raw response bodies. Most public
 * methods follow one path: create a BaseFormModel, put a string into its data field, then pass the
 * matching APIService call to convert. That string is a bare id, a JsonObject rendered to text, or
 * a model serialized by the shared Gson. Many calls are routed by module type: getAddressUrl turns
 * a ModuleType into a path segment, and AnJianTong.isBuilding decides whether the target id goes
 * out as BuildingId or RoomId. Company and user ids come from the logged-in session in
 * AnJianTongApplication when there is one, and only the service and Gson instances persist between
 * calls.
 */
package com.valratro.lib_public.net;

import alan.com.lib_pay.model.WeiXinPayModel;
import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;

import android.text.TextUtils;
import android.util.Log;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AnQuanDaKa;
import com.valratro.lib_public.model.AnQuanDaKaBuMen;
import com.valratro.lib_public.model.AnQuanDaKaItem;
import com.valratro.lib_public.model.AnQuanDaKaItemBase;
import com.valratro.lib_public.model.AnQuanDaKaPostion;
import com.valratro.lib_public.model.AnQuanDaKaUser;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.BuildingInfo;
import com.valratro.lib_public.model.CheckDanger;
import com.valratro.lib_public.model.CheckDangerDetail;
import com.valratro.lib_public.model.Comment;
import com.valratro.lib_public.model.CompanyPerson;
import com.valratro.lib_public.model.DaKaTongJi;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.FangHuoGongYue;
import com.valratro.lib_public.model.ImageModel;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.JiaGouTuModel;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MonthExamineModel;
import com.valratro.lib_public.model.NianDuJiHua;
import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.PublicYinHuan;
import com.valratro.lib_public.model.QianBaoModel;
import com.valratro.lib_public.model.QianZhang;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.model.RenZhengModel;
import com.valratro.lib_public.model.RiChangJianCha;
import com.valratro.lib_public.model.RiskModel;
import com.valratro.lib_public.model.RoomInfo;
import com.valratro.lib_public.model.SafeDutyModel;
import com.valratro.lib_public.model.TouSuModel;
import com.valratro.lib_public.model.UserInfo;
import com.valratro.lib_public.model.WangGe;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.model.ZeRenGaoZhiModel;
import com.valratro.lib_public.model.ZuZiModel;
import com.valratro.lib_public.utils.AnJianTong;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every public request method returns void, so a result reaches the caller only through the
 * Observer it passes in. None of these methods checks its arguments for null before reading fields
 * such as Info.ModuleType or Info.Id.
 */
public class AppPresenter extends BasePresenter  {
    /**
     * Assigned once in the constructor and used by every request method; nothing reassigns it
     * afterwards.
     */
    private APIService api;
    /**
     * A single Gson serializes every model and list body and builds the DangerList trees. It keeps
     * no per-request data, so sharing it across calls needs no reset.
     */
    private Gson gson = new Gson();

    public AppPresenter() {
        // The service implementation comes from RxUtils.getInstance().create, so each AppPresenter
        // asks for its own APIService when it is constructed.
        api = RxUtils.getInstance().create(APIService.class);
    }

    /**
     * The BaseFormModel is sent with data never assigned, so this request carries no parameters of
     * its own.
     */
    public void getUserInfo(Observer<UserInfo> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        convert(api.getUserInfo(m),mObserver);
    }

    /**
     * Resumable download: start is the byte offset already received. For example, start 1024
     * produces "bytes=1024-", an open-ended range in HTTP Range syntax that asks for everything
     * from byte 1024 onward.
     */
    public void downloadFile(String url,long start,Observer<ResponseBody> mObserver){
        // convert1 is used instead of convert because the observer wants the raw ResponseBody
        // rather than a parsed model.
        convert1(api.downloadFile("bytes="+start+"-",url),mObserver);
    }

    /**
     * Forwards the app id, secret and authorization code together with the fixed OAuth 2.0 grant
     * type "authorization_code", and returns the raw ResponseBody for the caller to parse.
     */
    public void getWeiXinToken(String appId,String secret,String code,Observer<ResponseBody> mObserver){
        convert1(api.getWeiXinToken(appId,secret,code,"authorization_code"),mObserver);
    }

    public void upLoadImage(File mFile,Observer<ImageModel> mObserver) {
        // The file is wrapped as a multipart/form-data request body.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
        // The multipart part is named "imageFile" and keeps the local file name, so the server
        // receives the same name the file has on disk.
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", mFile.getName(), requestFile);
        convert(api.upLoadImage(body),mObserver);
    }


    /**
     * The report id is sent as the bare data string, not wrapped in JSON.
     */
    public void getYinHuanById(String id, Observer<PublicYinHuan> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data=id;
        convert(api.getYinHuanById(m),mObserver);
    }




    /**
     * Pages through checked items for one building or room. The filter JSON is built first, then
     * nested as text inside a QueryFormModel, and that model is serialized again by Gson before it
     * is sent.
     */
    public void getCheckYinHuanList(int pageStart, int type, Info mInfo, Observer<List<CheckDanger>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        JsonObject mJsonObject = new JsonObject();
        // The same id field is sent under a different key depending on whether the module type
        // counts as a building, so callers pass only an Info and never choose the key themselves.
        if (AnJianTong.isBuilding(mInfo.ModuleType)) {
            mJsonObject.addProperty("BuildingId", mInfo.Id);
        } else {
            mJsonObject.addProperty("RoomId", mInfo.Id);
        }
        // A negative type leaves DangerState out, so -1 lists items in every state, while 0 or
        // above filters to that one state.
        if(type>=0){
            mJsonObject.addProperty("DangerState", type);
        }
        // Page size is fixed at 20 with the caller's page start; QueryFormModel.queryJson holds
        // the filter as a string, so it ends up double-encoded inside the outer JSON.
        mQueryFormModel.Pagination = new Page( 20,pageStart);
        mQueryFormModel.queryJson=mJsonObject.toString();
        m.data = gson.toJson(mQueryFormModel);
        // The module type picks the path prefix through getAddressUrl, for example "RoomId"
        // filters for a "PublicPlace" module go to "PublicPlaceApi".
        convert(api.getCheckYinHuanList(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }


    /**
     * moduleType only selects the endpoint prefix; the request body is just the bare report id.
     */
    public void getCheckYinHuanDetailById(String dangerReportId, String moduleType, Observer<CheckDangerDetail> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data=dangerReportId;
        convert(api.getCheckYinHuanDetailById(getAddressUrl(moduleType),m),mObserver);
    }


    /**
     * Copies four fields from mYinHuan into a fresh JsonObject, adds the building or room key, and
     * hands the result to the private overload that posts it.
     */
    public void addYinHuanList(String id, String moduleType, YinHuan mYinHuan, Observer<YinHuan> mObserver) {
        JsonObject mJsonObject=new JsonObject();
        mJsonObject.addProperty("CheckerSignature",mYinHuan.CheckerSignature);
        mJsonObject.addProperty("Autodyne",mYinHuan.Autodyne);
        mJsonObject.addProperty("DangerReportId",mYinHuan.DangerReportId);
        // Dangers is converted with toJsonTree so it nests as a real JSON array; addProperty would
        // have turned it into a quoted string.
        mJsonObject.add("DangerList",gson.toJsonTree(mYinHuan.Dangers));
        if(AnJianTong.isBuilding(moduleType)){
            mJsonObject.addProperty("BuildingId",id);
        }else{
            mJsonObject.addProperty("RoomId",id);
        }
        // Calls the private two-argument overload, passing the path prefix resolved from
        // moduleType.
        addYinHuanList(getAddressUrl(moduleType),mJsonObject,mObserver);
    }

    /**
     * RoomIds is sent exactly as the caller formats it, as a single string, alongside the
     * BuildingId.
     */
    public void bindRoom(String RoomIds, String BuildingId, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject=new JsonObject();
        mJsonObject.addProperty("RoomIds",RoomIds);
        mJsonObject.addProperty("BuildingId",BuildingId);
        m.data=mJsonObject.toString();
        convert(api.bindRoom(m),mObserver);
    }

    /**
     * Builds a fresh filter with ISAdmin and Examine fixed at 0. It adds UserId only when a login
     * exists, and CompanyId only when that login also has a zuZiModel.
     */
    public void getBindSearch(String moduleType, Observer<List<Info>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject=new JsonObject();
        mJsonObject.addProperty("ModuleType",moduleType);
        mJsonObject.addProperty("ISAdmin",0);
        mJsonObject.addProperty("Examine",0);
        // Without a logged-in user the request still goes out, carrying only ModuleType, ISAdmin
        // and Examine.
        if(AnJianTongApplication.getLoginInfo()!=null){
            mJsonObject.addProperty("UserId",AnJianTongApplication.getLoginInfo().UserId);
            if(AnJianTongApplication.getLoginInfo().zuZiModel != null)
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        m.data=mJsonObject.toString();
        convert(api.getBindSearch(m),mObserver);
    }

    /**
     * Unlike the overload above, this one writes ModuleType, UserId and CompanyId into the
     * caller's own JsonObject. The caller's object is therefore changed after the call, and
     * re-sending it overwrites those keys rather than duplicating them.
     */
    public void getBindSearch(String moduleType, JsonObject mJsonObject, Observer<List<Info>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        mJsonObject.addProperty("ModuleType",moduleType);
        if(AnJianTongApplication.getLoginInfo()!=null){
            mJsonObject.addProperty("UserId",AnJianTongApplication.getLoginInfo().UserId);
            if(AnJianTongApplication.getLoginInfo().zuZiModel != null)
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        m.data=mJsonObject.toString();
        convert(api.getBindSearch(m),mObserver);
    }

    /**
     * Sends BuildingId and the numeric Type, plus the same session-derived UserId and CompanyId
     * that getBindSearch adds when a login is present.
     */
    public void getBuildingRoom(String BuildingId, int type, Observer<List<Info>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject=new JsonObject();
        mJsonObject.addProperty("BuildingId",BuildingId);
        mJsonObject.addProperty("Type",type);
        if(AnJianTongApplication.getLoginInfo()!=null){
            mJsonObject.addProperty("UserId",AnJianTongApplication.getLoginInfo().UserId);
            if(AnJianTongApplication.getLoginInfo().zuZiModel != null)
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        m.data=mJsonObject.toString();
        convert(api.getBuildingRoom(m),mObserver);
    }

    /**
     * Variant that adds BuildingId and the session ids into the caller-supplied JsonObject,
     * modifying it in place, instead of taking a type argument.
     */
    public void getBuildingRoom(String BuildingId,JsonObject mJsonObject, Observer<List<Info>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        mJsonObject.addProperty("BuildingId",BuildingId);
        if(AnJianTongApplication.getLoginInfo()!=null){
            mJsonObject.addProperty("UserId",AnJianTongApplication.getLoginInfo().UserId);
            if(AnJianTongApplication.getLoginInfo().zuZiModel != null)
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        m.data=mJsonObject.toString();
        convert(api.getBuildingRoom(m),mObserver);
    }

    /**
     * The binding id is sent as the bare data string.
     */
    public void unBindRoom(String id, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data=id;
        convert(api.unBindRoom(m),mObserver);
    }

    /**
     * Looks up by the bare room id string; the observer receives a single Info.
     */
    public void getRoomBuilding(String id, Observer<Info> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data=id;
        convert(api.getRoomBuilding(m),mObserver);
    }

    /**
     * Posts the given items as a JSON array under DangerList, keyed to the building or room in
     * mInfo, through the private overload.
     */
    public void yinHuanZhengGai( Info mInfo, List<YinHuan.YinHuanItem> mYinHuan, Observer<Object> mObserver) {
        JsonObject mJsonObject=new JsonObject();
        mJsonObject.add("DangerList",gson.toJsonTree(mYinHuan));
        if(AnJianTong.isBuilding(mInfo.ModuleType)){
            mJsonObject.addProperty("BuildingId",mInfo.Id);
        }else{
            mJsonObject.addProperty("RoomId",mInfo.Id);
        }
        yinHuanZhengGai(getAddressUrl(mInfo.ModuleType),mJsonObject,mObserver);

    }

    public void downLoad(){

    }

    /**
     * Shared tail for the public addYinHuanList: renders the already-built JsonObject to text and
     * posts it under the given path prefix.
     */
    private void addYinHuanList( String address,JsonObject mJsonObject, Observer<YinHuan> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mJsonObject.toString();
        convert(api.addYinHuanList(address,m),mObserver);
    }


    /**
     * Shared tail for the public yinHuanZhengGai, with the same rendering as addYinHuanList but a
     * different service call.
     */
    private void yinHuanZhengGai(String address,JsonObject mJsonObject, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mJsonObject.toString();
        convert(api.yinHuanZhengGai(address,m),mObserver);
    }


    /**
     * Sets either BuildingId or RoomId on the caller's Comment, so the passed object is changed.
     * The other id field keeps whatever value it already held.
     */
    public void addComment( Info mInfo, Comment mComment,Observer<Comment> mObserver) {
        if(AnJianTong.isBuilding(mInfo.ModuleType)){
            mComment.BuildingId=mInfo.Id;
        }else{
            mComment.RoomId=mInfo.Id;
        }
        addComment(getAddressUrl(mInfo.ModuleType),mComment,mObserver);
    }

    /**
     * Builds the paged query by hand instead of through QueryFormModel, with 10 rows per page. For
     * example, page 2 and report "d1" send
     * {"Pagination":{"rows":10,"page":2},"queryJson":"{\"DangerReportId\":\"d1\"}"}.
     */
    public void getCommentList(Info mInfo, int page, String DangerReportId, Observer<List<Comment>> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject block = new JsonObject();
        block.addProperty("rows", 10);
        block.addProperty("page", page);
        JsonObject mObject = new JsonObject();
        mObject.addProperty("DangerReportId",DangerReportId);
        JsonObject b = new JsonObject();
        b.add("Pagination", block);
        // queryJson is added as a string property, so the inner filter is quoted JSON text rather
        // than a nested object.
        b.addProperty("queryJson", mObject.toString());
        //查询的json条件列表
        bm.data = b.toString();
        convert(api.getCommentList(getAddressUrl(mInfo.ModuleType),bm),mObserver);
    }

    /**
     * Public as well, so a caller that already knows the path prefix can skip the Info-based
     * overload; the whole Comment is serialized by Gson.
     */
    public void addComment(String address,Comment mComment, Observer<Comment> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = gson.toJson(mComment);
        convert(api.addComment(address,m),mObserver);
    }

    /**
     * The parent id is passed as the bare data string.
     */
    public void getCityList(String id, Observer<List<WangGe>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data=id;
        convert(api.getCityList(m),mObserver);
    }


    /**
     * Body is only the building or room id under the key chosen by isBuilding, posted to that
     * module's prefix.
     */
    public void renZhengCancle(Info m, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        if(AnJianTong.isBuilding(m.ModuleType)){
            mJsonObject.addProperty("BuildingId",m.Id);
        }else{
            mJsonObject.addProperty("RoomId",m.Id);
        }
        bm.data = mJsonObject.toString();
        convert(api.renZhengCancle(getAddressUrl(m.ModuleType),bm),mObserver);
    }

    /**
     * Same body shape as renZhengCancle; only the service call and the observer's RenZhengModel
     * type differ.
     */
    public void renZhengFailInfo(Info m, Observer<RenZhengModel> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        if(AnJianTong.isBuilding(m.ModuleType)){
            mJsonObject.addProperty("BuildingId",m.Id);
        }else{
            mJsonObject.addProperty("RoomId",m.Id);
        }
        bm.data = mJsonObject.toString();
        convert(api.renZhengFailInfo(getAddressUrl(m.ModuleType),bm),mObserver);
    }



    /**
     * Convenience form that delegates with SendType "5".
     */
    public void getCodeByType(String Phone,  Observer<Object> mObserver) {
        getCodeByType("5",Phone, mObserver);
    }

    /**
     * Sends SendType and Mobile as strings; SendType is copied through unchanged.
     */
    public void getCodeByType(String SendType,String Phone,  Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("SendType",SendType);
        mJsonObject.addProperty("Mobile",Phone);
        bm.data = mJsonObject.toString();
        convert(api.getCode(bm),mObserver);
    }

    /**
     * Always sends SendType "6" with the phone number; the body is built from Phone alone, and
     * Name and UnitName are not added to it.
     */
    public void getCodeByType(String Phone, String Name, String UnitName, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("SendType","6");
        mJsonObject.addProperty("Mobile",Phone);

        bm.data = mJsonObject.toString();
        convert(api.getCode(bm),mObserver);
    }

    /**
     * Maps a module type to its API path prefix by exact, case-sensitive match, for example
     * "RentingHouse" to "RentingHouseApi". TextUtils.isEmpty treats both null and "" as empty, so
     * neither can throw here.
     */
    public String getAddressUrl(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }else if("HouseBuilding".equals(str)){
            return "HouseBuildingApi";
        }else if("SmallPlaces".equals(str)){
            return "SmallPlacesApi";
        }else if("IndustrialBuilding".equals(str)){
            return "IndustrialBuildingApi";
        }else if("PublicPlace".equals(str)){
            return "PublicPlaceApi";
        }else if("IndustrialEnterprise".equals(str)){
            return "IndustrialEnterpriseApi";
        }else if("RentingHouse".equals(str)){
            return "RentingHouseApi";
        }else if("GeneralUnit".equals(str)){
            return "GeneralUnitApi";
        }else if("PublicBuilding".equals(str)){
            return "PublicBuildingApi";
        }else if("TempBuilding".equals(str)){
            return "TempBuildingApi";
        }
        // Any unrecognized type, including different letter case such as "publicplace", falls
        // through to "", the same result as empty input.
        return "";
    }

    /**
     * The whole TouSuModel is serialized by Gson as the body.
     */
    public void addStoreReport(TouSuModel store, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        bm.data = gson.toJson(store);
        convert(api.addStoreReport(bm),mObserver);
    }

    /**
     * Like getCityList, the id goes out as the bare data string, but through a different endpoint.
     */
    public void getAreaByGeoceder(String id, Observer<List<WangGe>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data=id;
        convert(api.getAreaByGeoceder(m),mObserver);
    }

    /**
     * The binding id passed as RoomBindingId is sent as BuildingBindingId for buildings and as
     * RoomBindingId for rooms, next to the matching target id. Code is added in both cases.
     */
    public void giveWayAdmin( Info mInfo,String RoomBindingId,String codeStr, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        if(AnJianTong.isBuilding(mInfo.ModuleType)){
            mJsonObject.addProperty("BuildingId",mInfo.Id);
            mJsonObject.addProperty("BuildingBindingId",RoomBindingId);
        }else{
            mJsonObject.addProperty("RoomId",mInfo.Id);
            mJsonObject.addProperty("RoomBindingId",RoomBindingId);
        }
        mJsonObject.addProperty("Code",codeStr);
        bm.data = mJsonObject.toString();
        convert(api.giveWayAdmin(getAddressUrl(mInfo.ModuleType),bm),mObserver);
    }

    /**
     * Transfers several rooms and buildings at once. RoomIds and BuildingIds travel as
     * preformatted strings, and CompanyId is added only when both a login and its zuZiModel exist.
     */
    public void giveWayAdmins(String name, String phone, String codeStr, String RoomIds, String BuildingIds,
                              int TransferType, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Name",name);
        mJsonObject.addProperty("Phone",phone);
        mJsonObject.addProperty("Code",codeStr);
        mJsonObject.addProperty("RoomIds",RoomIds);
        mJsonObject.addProperty("BuildingIds",BuildingIds);
        mJsonObject.addProperty("TransferType",TransferType);

        if(AnJianTongApplication.getLoginInfo()!=null  &&    AnJianTongApplication.getLoginInfo().zuZiModel != null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        bm.data = mJsonObject.toString();
        // This goes to the fixed "BasisApi" prefix rather than a module-derived one, through the
        // same giveWayAdmin service call used above.
        convert(api.giveWayAdmin("BasisApi",bm),mObserver);
    }

    /**
     * Same fields as giveWayAdmins minus TransferType, sent to the fixed "BasisApi" prefix through
     * giveWayManage.
     */
    public void giveWayManage(String name, String phone, String codeStr, String RoomIds, String BuildingIds, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Name",name);
        mJsonObject.addProperty("Phone",phone);
        mJsonObject.addProperty("Code",codeStr);
        mJsonObject.addProperty("RoomIds",RoomIds);
        mJsonObject.addProperty("BuildingIds",BuildingIds);
        if(AnJianTongApplication.getLoginInfo()!=null  &&    AnJianTongApplication.getLoginInfo().zuZiModel != null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        bm.data = mJsonObject.toString();
        convert(api.giveWayManage("BasisApi",bm),mObserver);
    }
    /**
     * Sends AreaId, plus CompanyId when the session has a company; the observer receives one
     * QianZhang.
     */
    public void getQianZhang( String areaId, Observer<QianZhang> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("AreaId",areaId);
        if(AnJianTongApplication.getLoginInfo()!=null  &&    AnJianTongApplication.getLoginInfo().zuZiModel != null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        bm.data = mJsonObject.toString();
        convert(api.getQianZhang(bm),mObserver);
    }


    /**
     * The Examine model is serialized whole; moduleType only selects the path prefix.
     */
    public void zhenggaiQianMing(Examine mExamine, String moduleType, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        bm.data=gson.toJson(mExamine);
        convert(api.zhenggaiQianMing(getAddressUrl(moduleType),bm),mObserver);
    }

    /**
     * Page size is fixed at 20. StartTime, EndTime and Type are always sent, even when the caller
     * passes null times.
     */
    public void getTouSuYinHuanList(Info mInfo, int pageIndex, int type,String startTime,String endTime, Observer<List<YinHuan>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        JsonObject mJsonObject = new JsonObject();
        if (AnJianTong.isBuilding(mInfo.ModuleType)) {
            mJsonObject.addProperty("BuildingId", mInfo.Id);
        } else {
            mJsonObject.addProperty("RoomId", mInfo.Id);
        }

        mJsonObject.addProperty("StartTime", startTime);
        mJsonObject.addProperty("EndTime", endTime);
        mJsonObject.addProperty("Type", type);
        // Only type 4 scopes the query to the logged-in user. If no one is logged in, type 4 is
        // sent without UserId.
        if(type==4&&AnJianTongApplication.getLoginInfo()!=null){
            mJsonObject.addProperty("UserId", AnJianTongApplication.getLoginInfo().UserId);
        }

        mQueryFormModel.Pagination = new Page( 20,pageIndex);
        mQueryFormModel.queryJson=mJsonObject.toString();
        m.data = gson.toJson(mQueryFormModel);
        convert(api.getTouSuYinHuanList(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * The data field is never set, so the request carries no body parameters.
     */
    public void getCompanyList(Observer<List<ZuZiModel>> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        convert(api.getCompanyList(bm),mObserver);
    }

    /**
     * The identity argument is sent under the InviteName key, together with InvitePcypher.
     */
    public void inviteCompanyUser(String identity, String InvitePcypher, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("InviteName",identity);
        mJsonObject.addProperty("InvitePcypher",InvitePcypher);
        bm.data = mJsonObject.toString();
        convert(api.inviteCompanyUser(bm),mObserver);

    }

    /**
     * RiskGrade and Remark are sent as given, keyed to the building or room of mInfo.
     */
    public void addRiskRating(Info mInfo,String RiskGrade,String Remark, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("RiskGrade",RiskGrade);
        mJsonObject.addProperty("Remark",Remark);
        if (AnJianTong.isBuilding(mInfo.ModuleType)) {
            mJsonObject.addProperty("BuildingId", mInfo.Id);
        } else {
            mJsonObject.addProperty("RoomId", mInfo.Id);
        }
        bm.data = mJsonObject.toString();
        convert(api.addRiskRating(getAddressUrl(mInfo.ModuleType),bm),mObserver);
    }

    /**
     * The body is only the bare target id; ModuleType picks the endpoint.
     */
    public void getRiskInfo(Info mInfo, Observer<RiskModel> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        bm.data=mInfo.Id;
        convert(api.getRiskInfo(getAddressUrl(mInfo.ModuleType),bm),mObserver);
    }

    /**
     * Both the body key and the final path segment depend on isBuilding. A building sends
     * BuildingId to ".../SealBuilding", and anything else sends RoomId to ".../SealRoom", each
     * with Remark.
     */
    public void delete(Info mInfo, String remark, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        String urlStr="";
        if (AnJianTong.isBuilding(mInfo.ModuleType)) {
            mJsonObject.addProperty("BuildingId", mInfo.Id);
            urlStr="SealBuilding";
        } else {
            mJsonObject.addProperty("RoomId", mInfo.Id);
            urlStr="SealRoom";
        }
        mJsonObject.addProperty("Remark",remark);
        bm.data = mJsonObject.toString();
        // delete takes two path parts: the module prefix from getAddressUrl and the operation name
        // chosen above.
        convert(api.delete(getAddressUrl(mInfo.ModuleType),urlStr,bm),mObserver);
    }

    /**
     * A negative state omits the State filter. The keyWord argument is always sent, and it goes
     * under the CompanyId key.
     */
    public void getCompanyUser(int state, int pageStart, String keyWord, Observer<PageModel<CompanyPerson>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        JsonObject mJsonObject = new JsonObject();
        if (state >=0) {
            mJsonObject.addProperty("State", state);
        }
        mJsonObject.addProperty("CompanyId", keyWord);
        // The leader area id and area layer come from application-wide session values and are
        // added only when non-empty.
        if (!TextUtils.isEmpty(AnJianTongApplication.getLeaderAreaId())) {
            mJsonObject.addProperty("AreaId", AnJianTongApplication.getLeaderAreaId());
        }
        if (!TextUtils.isEmpty(AnJianTongApplication.getAreaLayer())) {
            mJsonObject.addProperty("AreaLayer", AnJianTongApplication.getAreaLayer());
        }





        mQueryFormModel.Pagination = new Page( 20,pageStart);
        mQueryFormModel.queryJson=mJsonObject.toString();
        m.data = gson.toJson(mQueryFormModel);

        convert(api.getCompanyUser(m),mObserver);
    }
    /**
     * Extends the overload above with a name or account search; paging and the session area fields
     * are built the same way.
     */
    public void getCompanyUser(int state, int pageStart, String keyWord,String Name,String Account, Observer<PageModel<CompanyPerson>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        JsonObject mJsonObject = new JsonObject();
        if (state >=0) {
            mJsonObject.addProperty("State", state);
        }
        // Name wins over Account: when both are non-empty only RealName is sent, and Phone is used
        // only when Name is empty.
        if (!TextUtils.isEmpty(Name)) {
            mJsonObject.addProperty("RealName", Name);
        }else if(!TextUtils.isEmpty(Account)){
            mJsonObject.addProperty("Phone", Account);
        }
        mJsonObject.addProperty("CompanyId", keyWord);
        if (!TextUtils.isEmpty(AnJianTongApplication.getLeaderAreaId())) {
            mJsonObject.addProperty("AreaId", AnJianTongApplication.getLeaderAreaId());
        }
        if (!TextUtils.isEmpty(AnJianTongApplication.getAreaLayer())) {
            mJsonObject.addProperty("AreaLayer", AnJianTongApplication.getAreaLayer());
        }

        mQueryFormModel.Pagination = new Page( 20,pageStart);
        mQueryFormModel.queryJson=mJsonObject.toString();
        m.data = gson.toJson(mQueryFormModel);
        convert(api.getCompanyUser(m),mObserver);
    }

    /**
     * The caller builds the whole body; this only renders it to text and posts it.
     */
    public void modifyCompanyUser(JsonObject mJsonObject, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mJsonObject.toString();
        convert(api.modifyCompanyUser(m),mObserver);
    }

    /**
     * Same pass-through pattern as modifyCompanyUser, sent to the sealing endpoint.
     */
    public void sealCompanyUser(JsonObject mJsonObject, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mJsonObject.toString();
        convert(api.sealCompanyUser(m),mObserver);
    }

    /**
     * Adds CompanyId into the caller's JsonObject when a company is in session. The body is
     * rendered again after the if, so it matches the object's final contents whether or not
     * CompanyId was added.
     */
    public void getCompanyUserBinding(JsonObject mJsonObject, Observer<List<Info>> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        if(AnJianTongApplication.getLoginInfo()!=null  &&    AnJianTongApplication.getLoginInfo().zuZiModel != null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            bm.data = mJsonObject.toString();
        }

        bm.data = mJsonObject.toString();
        convert(api.getCompanyUserBinding(bm),mObserver);
    }
    /**
     * Inside the company check it also adds LeaderAreaId and AreaLayer when they are non-empty.
     * Without a company in session, none of the three keys is added and the caller's object goes
     * out unchanged.
     */
    public void getCompanyManage(JsonObject mJsonObject, Observer<List<Info>> mObserver){
        BaseFormModel<String> bm = new BaseFormModel<>();
        if(AnJianTongApplication.getLoginInfo()!=null  &&    AnJianTongApplication.getLoginInfo().zuZiModel != null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            if(!TextUtils.isEmpty(AnJianTongApplication.getLeaderAreaId())){
                mJsonObject.addProperty("LeaderAreaId",AnJianTongApplication.getLeaderAreaId());
            }
            if(!TextUtils.isEmpty(AnJianTongApplication.getAreaLayer())){
                mJsonObject.addProperty("AreaLayer",AnJianTongApplication.getAreaLayer());
            }
            bm.data = mJsonObject.toString();
        }
        bm.data = mJsonObject.toString();
        convert(api.getCompanyManage(bm),mObserver);
    }


    /**
     * Same shape as getCompanyUserBinding: the caller's JsonObject gains CompanyId when a company
     * is in session and is then sent.
     */
    public void getCompanyUserManage(JsonObject mJsonObject, Observer<List<Info>> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        if(AnJianTongApplication.getLoginInfo()!=null  &&    AnJianTongApplication.getLoginInfo().zuZiModel != null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            bm.data = mJsonObject.toString();
        }
        bm.data = mJsonObject.toString();
        convert(api.getCompanyUserManage(bm),mObserver);
    }

    /**
     * Like giveWayManage but without a code, and with TransferType fixed at 1, sent through
     * CompanyTransferKeeper.
     */
    public void companyTransferKeeper(String name, String phone, String RoomIds, String BuildingIds, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Name",name);
        mJsonObject.addProperty("Phone",phone);
        mJsonObject.addProperty("RoomIds",RoomIds);
        mJsonObject.addProperty("TransferType",1);
        mJsonObject.addProperty("BuildingIds",BuildingIds);
        if(AnJianTongApplication.getLoginInfo()!=null  &&    AnJianTongApplication.getLoginInfo().zuZiModel != null){
            mJsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        bm.data = mJsonObject.toString();
        convert(api.CompanyTransferKeeper(bm),mObserver);
    }

    /**
     * Sends the numeric Type plus the building or room id, posted to the module prefix from mInfo.
     */
    public void getSafeDutyList(Info mInfo, int type,Observer<List<SafeDutyModel>> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Type",type);
        if (AnJianTong.isBuilding(mInfo.ModuleType)) {
            mJsonObject.addProperty("BuildingId", mInfo.Id);
        } else {
            mJsonObject.addProperty("RoomId", mInfo.Id);
        }
        bm.data = mJsonObject.toString();
        convert(api.getSafeDutyList(getAddressUrl(mInfo.ModuleType),bm),mObserver);
    }

    /**
     * Only the module type of mInfo is used, to choose the prefix; the body is the bare
     * SafeDutyId.
     */
    public void getSafeDutyInfo( Info mInfo, String SafeDutyId,Observer<SafeDutyModel> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = SafeDutyId;
        convert(api.getSafeDutyInfo(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Sets BuildingId or RoomId on the caller's model before serializing, so sModel is modified by
     * this call.
     */
    public void UpSafeDuty(Info mInfo, SafeDutyModel sModel,Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        if(AnJianTong.isBuilding(mInfo.ModuleType)){
            sModel.BuildingId=mInfo.Id;
        }else{
            sModel.RoomId=mInfo.Id;
        }
        bm.data = gson.toJson(sModel);
        convert(api.UpSafeDuty(getAddressUrl(mInfo.ModuleType),bm),mObserver);
    }

    /**
     * The target id is the bare data string.
     */
    public void getStructureList(Info mInfo,Observer<List<JiaGouTuModel>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mInfo.Id;
        convert(api.getStructureList(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * The list is serialized as a JSON array; mInfo contributes only the path prefix, so the
     * models must already carry their own target ids.
     */
    public void upStructure(Info mInfo, List<JiaGouTuModel> jiaGouTuModels,Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = gson.toJson(jiaGouTuModels);
        convert(api.upStructure(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * The target id is sent bare; the observer receives a list.
     */
    public void getAnQuanZhiDuList(Info mInfo,Observer<List<AnQuanZhiDu>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mInfo.Id;
        convert(api.getAnQuanZhiDuList(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Detail lookup by the bare id; mInfo only picks the prefix.
     */
    public void getAnQuanZhiDu(Info mInfo,String safetyId,Observer<AnQuanZhiDu> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = safetyId;
        convert(api.getAnQuanZhiDu(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Serializes the model unchanged. Unlike UpSafeDuty, no building or room id is filled in here.
     */
    public void addAnQuanZhiDu(Info mInfo, AnQuanZhiDu zhiDu,Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = gson.toJson(zhiDu);
        convert(api.addAnQuanZhiDu(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * The target id is sent bare; only the prefix depends on mInfo.
     */
    public void getFangHuoGongYueList(Info mInfo,Observer<List<FangHuoGongYue>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mInfo.Id;
        convert(api.getFangHuoGongYueList(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }



    /**
     * The model is serialized as given, with no id fields set from mInfo.
     */
    public void addFangHuoGongYue(Info mInfo, FangHuoGongYue zhiDu,Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = gson.toJson(zhiDu);
        convert(api.addFangHuoGongYue(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }



    /**
     * Detail lookup by the bare id string.
     */
    public void getFangHuoGongYueDetail(Info mInfo,String safetyId,Observer<FangHuoGongYue> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = safetyId;
        convert(api.getFangHuoGongYueDetail(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Same list-by-target-id pattern as getAnQuanZhiDuList, through the annual-plan endpoint.
     */
    public void getAnnualPlanList(Info mInfo, Observer<List<NianDuJiHua>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mInfo.Id;
        convert(api.getAnnualPlanList(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Detail lookup by the bare id; mInfo only picks the prefix.
     */
    public void getAnnualPlanInfo(Info mInfo, String safetyId, Observer<NianDuJiHua> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = safetyId;
        convert(api.getAnnualPlanInfo(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Serialized as given; mInfo only picks the prefix.
     */
    public void upAnnualPlan(Info mInfo, NianDuJiHua nianDuJiHua,Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = gson.toJson(nianDuJiHua);
        convert(api.upAnnualPlan(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * List by the bare target id.
     */
    public void getSafetyNoticeList(Info mInfo,Observer<List<ZeRenGaoZhiModel>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mInfo.Id;
        convert(api.getSafetyNoticeList(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Detail lookup by the bare id string.
     */
    public void getSafetyNoticeInfo(Info mInfo,String safetyId,Observer<ZeRenGaoZhiModel> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = safetyId;
        convert(api.getSafetyNoticeInfo(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }

    /**
     * Serialized as given, like upAnnualPlan.
     */
    public void upSafetyNotice(Info mInfo, ZeRenGaoZhiModel nianDuJiHua,Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = gson.toJson(nianDuJiHua);
        convert(api.upSafetyNotice(getAddressUrl(mInfo.ModuleType),m),mObserver);
    }



    /**
     * Takes the module type as a plain string rather than an Info, and maps it through
     * getAddressUrl.
     */
    public void getShareExamineInfo(String examineId,String type, Observer<RiChangJianCha> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = examineId;
        convert(api.getShareExamineInfo(getAddressUrl(type),m),mObserver);
    }


    /**
     * Sends ArchivesId and DepartmentName to a fixed endpoint with no module prefix; the methods
     * from here through daKaGetTongJiUserList all use fixed endpoints.
     */
    public void addDepartment(String ArchivesId,String DepartmentName, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ArchivesId",ArchivesId);
        mJsonObject.addProperty("DepartmentName",DepartmentName);

        m.data = mJsonObject.toString();
        convert(api.addDepartment(m),mObserver);
    }
    /**
     * The archive id is sent as the bare data string.
     */
    public void getDepartment(String ArchivesId, Observer<List<AnQuanDaKaBuMen>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = ArchivesId;
        convert(api.getDepartment(m),mObserver);
    }
    /**
     * The department id is sent as the bare data string.
     */
    public void delDepartment(String DepartmentId, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = DepartmentId;
        convert(api.delDepartment(m),mObserver);
    }

    /**
     * Pass-through of a caller-built body.
     */
    public void addDepartmentUser(JsonObject mJsonObject, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mJsonObject.toString();
        convert(api.addDepartmentUser(m),mObserver);
    }


    /**
     * Same pass-through pattern, through addUserItem.
     */
    public void addUserItem(JsonObject mJsonObject, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mJsonObject.toString();
        convert(api.addUserItem(m),mObserver);
    }
    /**
     * Identifies the user to remove by both archive and department-user id.
     */
    public void delDepartmentUser(String ArchivesId, String DepartmentUserId, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ArchivesId",ArchivesId);
        mJsonObject.addProperty("DepartmentUserId",DepartmentUserId);

        m.data =mJsonObject.toString();
        convert(api.delDepartmentUser(m),mObserver);
    }
    /**
     * The department id is sent as the bare data string.
     */
    public void getDepartmentUser(String DepartmentId, Observer<List<AnQuanDaKaUser>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = DepartmentId;
        convert(api.getDepartmentUser(m),mObserver);
    }
    /**
     * The archive id is sent as the bare data string.
     */
    public void getItemList(String ArchivesId, Observer<List<AnQuanDaKaItem>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =ArchivesId;
        convert(api.getItemList(m),mObserver);
    }
    /**
     * TotalNum and ItemType go out as JSON numbers.
     */
    public void addItem(String ArchivesId, String ItemName, int ItemType, int TotalNum, String ItemId,  Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ArchivesId",ArchivesId);
        mJsonObject.addProperty("ItemName",ItemName);
        mJsonObject.addProperty("ItemType",ItemType);
        mJsonObject.addProperty("TotalNum",TotalNum);
        // A null ItemId leaves the key out entirely. Without this check, addProperty would write
        // "ItemId":null into the body.
        if(ItemId!=null){
            mJsonObject.addProperty("ItemId",ItemId);
        }
        m.data = mJsonObject.toString();
        convert(api.addItem(m),mObserver);
    }
    /**
     * Both ids are always sent, even if null.
     */
    public void delItem(String ArchivesId, String ItemId, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ArchivesId",ArchivesId);
        mJsonObject.addProperty("ItemId",ItemId);
        m.data =mJsonObject.toString();
        convert(api.delItem(m),mObserver);
    }


    /**
     * Pass-through of a caller-built body.
     */
    public void addArchives(JsonObject mJsonObject, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = mJsonObject.toString();
        convert(api.addArchives(m),mObserver);
    }
    /**
     * Single archive lookup by the bare id string.
     */
    public void getArchives(String ArchivesId,Observer<AnQuanDaKaPostion> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =ArchivesId;
        convert(api.getArchives(m),mObserver);
    }
    /**
     * Sends the three ids together; none of them is checked for null.
     */
    public void getItemListByUser(String ArchivesId, String DepartmentId, String UserId, Observer<AnQuanDaKaItemBase> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ArchivesId",ArchivesId);
        mJsonObject.addProperty("DepartmentId",DepartmentId);
        mJsonObject.addProperty("UserId",UserId);
        m.data =mJsonObject.toString();
        convert(api.getItemListByUser(m),mObserver);
    }


    /**
     * The data field is never set; the observer receives a LoginInfo.
     */
    public void getDaKaUserBinding(Observer<LoginInfo> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        convert(api.getDaKaUserBinding(bm),mObserver);
    }
    /**
     * Pass-through of a caller-built body.
     */
    public void daKaAddExamine(JsonObject mJsonObject, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        bm.data = mJsonObject.toString();
        convert(api.daKaAddExamine(bm),mObserver);
    }
    /**
     * Paged at 20 like the other QueryFormModel queries. The DepartmentId argument is sent under
     * the UserId key, and IsSatisfy is sent as a string.
     */
    public void daKaGetExaminePage(String ArchivesId,String DepartmentId, int pageStart, String IsSatisfy,Observer<PageModel<AnQuanDaKa>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ArchivesId",ArchivesId);
        mJsonObject.addProperty("UserId",DepartmentId);
        mJsonObject.addProperty("IsSatisfy",IsSatisfy);
        mQueryFormModel.Pagination = new Page( 20,pageStart);
        mQueryFormModel.queryJson=mJsonObject.toString();
        m.data = gson.toJson(mQueryFormModel);
        convert(api.daKaGetExaminePage(m),mObserver);
    }
    /**
     * The archive id is sent bare.
     */
    public void daKaGetExamineInfo(String ArchivesId, Observer<List<AnQuanDaKaItem>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = ArchivesId;
        convert(api.daKaGetExamineInfo(m),mObserver);
    }
    /**
     * Bare archive id, through daKaGetUserExamineItem.
     */
    public void daKaGetUserExamineItem(String ArchivesId,Observer<List<AnQuanDaKaItem>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = ArchivesId;
        convert(api.daKaGetUserExamineItem(m),mObserver);
    }
    /**
     * Bare archive id, through daKaGetUserExamineMoreItem.
     */
    public void daKaGetUserExamineMoreItem(String ArchivesId, Observer<List<AnQuanDaKaItem>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data = ArchivesId;
        convert(api.daKaGetUserExamineMoreItem(m),mObserver);
    }
    /**
     * The three statistics calls below are plain pass-throughs of caller-built bodies that differ
     * only in endpoint and result type.
     */
    public void daKaGetTongJiAll(JsonObject mJsonObject, Observer<List<DaKaTongJi>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =mJsonObject.toString();
        convert(api.daKaGetTongJiAll(m),mObserver);
    }
    public void daKaGetTongJiUserInfo(JsonObject mJsonObject, Observer<List<DaKaTongJi>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =mJsonObject.toString();
        convert(api.daKaGetTongJiUserInfo(m),mObserver);
    }
    public void daKaGetTongJiUserList(JsonObject mJsonObject, Observer<List<AnQuanDaKa>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =mJsonObject.toString();
        convert(api.daKaGetTongJiUserList(m),mObserver);
    }

    /**
     * The type string is mapped with getAddressUrl, so an unrecognized type yields an empty
     * prefix.
     */
    public void getBuildingInfoById(String id, String type, Observer<BuildingInfo> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =id;
        convert(api.getBuildingInfoById(getAddressUrl(type),m),mObserver);
    }

    /**
     * Same pattern as getBuildingInfoById, returning a RoomInfo.
     */
    public void getRoomInfoById(String id, String type, Observer<RoomInfo> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =id;
        convert(api.getRoomInfoById(getAddressUrl(type),m),mObserver);
    }

    /**
     * Caller-built body, routed by the mapped type.
     */
    public void copyInfo(JsonObject mJsonObject, String type, Observer<Object> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =mJsonObject.toString();
        convert(api.copyInfo(getAddressUrl(type),m),mObserver);
    }

    /**
     * Bare id, routed by the mapped type.
     */
    public void getMonthExamine(String id, String type, Observer<MonthExamineModel> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        m.data =id;
        convert(api.getMonthExamine(getAddressUrl(type),m),mObserver);
    }

    /**
     * Data is never set; the observer receives a String.
     */
    public void getAliPayOuthUrl(Observer<String> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        convert(api.getAliPayOuthUrl(m),mObserver);
    }

    /**
     * Wraps the authorization code as {"Code":...}.
     */
    public void zhiFuBaoBind( String  Code, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Code",Code);
        bm.data = mJsonObject.toString();
        convert(api.zhiFuBaoBind(bm),mObserver);
    }

    /**
     * Same body shape as zhiFuBaoBind, through the weiXinBind endpoint.
     */
    public void weiXinBind(String s, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Code",s);
        bm.data = mJsonObject.toString();
        convert(api.weiXinBind(bm),mObserver);
    }

    /**
     * The id is sent under CompletionId.
     */
    public void redPacketLingJiang(String id, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("CompletionId",id);
        bm.data = mJsonObject.toString();
        convert(api.redPacketLingJiang(bm),mObserver);
    }

    /**
     * Same body as redPacketLingJiang; only the endpoint differs.
     */
    public void redPacketLingJiangByWechat(String id, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("CompletionId",id);
        bm.data = mJsonObject.toString();
        convert(api.redPacketLingJiangByWechat(bm),mObserver);
    }

    /**
     * An empty JsonObject renders as "{}", so this sends an empty JSON object rather than leaving
     * data unset like getUserInfo.
     */
    public void getQianBaoYuE(Observer<QianBaoModel> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        bm.data = mJsonObject.toString();
        convert(api.getQianBaoYuE(bm),mObserver);
    }

    /**
     * Amount is a JSON number taken from the double. This method and wxChongZhi differ only in
     * RechargeType (2 here, 1 there), the endpoint and the observer's result type.
     */
    public void zfbChongZhi(double money, Observer<String> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Amount",money);
        mJsonObject.addProperty("RechargeType",2);
        bm.data = mJsonObject.toString();
        convert(api.zfbChongZhi(bm),mObserver);
    }
    /**
     * Same body as zfbChongZhi apart from RechargeType 1; the observer receives a WeiXinPayModel.
     */
    public void wxChongZhi(double money, Observer<WeiXinPayModel> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("Amount",money);
        mJsonObject.addProperty("RechargeType",1);
        bm.data = mJsonObject.toString();
        convert(api.wxChongZhi(bm),mObserver);
    }

    /**
     * Only the pagination is assigned; queryJson is left at whatever QueryFormModel starts with.
     */
    public void getYuEByPage(int page, Observer<List<QianBaoModel>> mObserver) {
        BaseFormModel<String> m = new BaseFormModel<>();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        mQueryFormModel.Pagination = new Page( 20,page);
        m.data = gson.toJson(mQueryFormModel);
        convert(api.getYuEByPage(m),mObserver);
    }

    /**
     * Sends ModuleType and ParentId as strings to a fixed endpoint.
     */
    public void getWeiWangGe(String moduleType,String ParentId,Observer<List<WangGe>> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ModuleType",moduleType);
        mJsonObject.addProperty("ParentId",ParentId);
        bm.data = mJsonObject.toString();
        convert(api.getWeiWangGeList(bm),mObserver);
    }

    /**
     * Builds its own paged query at 20 rows, then jiugongType both picks the id key and selects
     * one of nine endpoints. The same RoomId argument carries either a room or a building id.
     */
    public void getJianGuanList(int page,String RoomId, String StartTime, String EndTime, int DocumentType,int ReleaseType,int jiugongType,Observer<List<JianGuan>> mObserver) {
        final BaseFormModel<String> bm = new BaseFormModel<>();
        JsonObject block = new JsonObject();
        block.addProperty("rows", 20);
        block.addProperty("page", page);
        JsonObject dobject = new JsonObject();

        // Types 0 to 4 send the id as RoomId and every other value sends it as BuildingId. For
        // example, jiugongType 6 with "b7" sends BuildingId "b7" and then calls
        // getJianGuanListGYJZ.
        if(jiugongType==0||jiugongType==1||jiugongType==2||jiugongType==3||jiugongType==4){
            dobject.addProperty("RoomId", RoomId);
        }else{
            dobject.addProperty("BuildingId", RoomId);
        }
        dobject.addProperty("EndTime", EndTime);
        dobject.addProperty("StartTime", StartTime);
        dobject.addProperty("DocumentType", DocumentType);
        dobject.addProperty("ReleaseType", ReleaseType);

        JsonObject b = new JsonObject();
        b.add("Pagination", block);
        // As in getCommentList, the filter is nested as quoted text under queryJson.
        b.addProperty("queryJson", dobject.toString());
        // Logs the type and the full request body at error level under the "dmk" tag on every
        // call.
        Log.e("dmk","九宫格类型 = "+jiugongType);
        Log.e("dmk","文件通知查询数据-dmk = "+b.toString());

        bm.data = b.toString();
        // Each case value must stay aligned with the id-key check above, since cases 0 to 4 are
        // the room endpoints there.
        switch (jiugongType) {
            case 0:
                convert(api.getJianGuanListSX(bm), mObserver);
                break;
            case 1:
                convert(api.getJianGuanListCZF(bm), mObserver);
                break;
            case 2:
                convert(api.getJianGuanListGGCS(bm), mObserver);
                break;
            case 3:
                convert(api.getJianGuanListGYQY(bm), mObserver);
                break;

            case 4:
                convert(api.getJianGuanListYBDW(bm), mObserver);
                break;
            case 5:
                convert(api.getJianGuanListZZJZ(bm), mObserver);
                break;
            case 6:
                convert(api.getJianGuanListGYJZ(bm), mObserver);
                break;
            case 7:
                convert(api.getJianGuanListGGJZ(bm), mObserver);
                break;
            case 8:
                convert(api.getJianGuanListLS(bm), mObserver);
                break;
            // Values outside 0 to 8 build the body but send nothing, so the observer is never
            // called by this method.
            default:
                break;
        }
    }

    /**
     * Serializes the whole JianGuan and sends it to one of nine endpoints using the same 0 to 8
     * numbering as getJianGuanList.
     */
    public void jianGuanZhengGai(JianGuan mJianGuan, int jiugongType, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        bm.data=gson.toJson(mJianGuan);
        switch (jiugongType) {
            case 0:
                convert(api.jianGuanZhengGaiSX(bm), mObserver);
                break;
            case 1:
                convert(api.jianGuanZhengGaiCZF(bm), mObserver);
                break;
            case 2:
                convert(api.jianGuanZhengGaiGGCS(bm), mObserver);
                break;
            case 3:
                convert(api.jianGuanZhengGaiGYQY(bm), mObserver);
                break;
            case 4:
                convert(api.jianGuanZhengGaiYBDW(bm), mObserver);
                break;
            case 5:
                convert(api.jianGuanZhengGaiZZJZ(bm), mObserver);
                break;
            case 6:
                convert(api.jianGuanZhengGaiGYJZ(bm), mObserver);
                break;
            case 7:
                convert(api.jianGuanZhengGaiGGJZ(bm), mObserver);
                break;
            case 8:
                convert(api.jianGuanZhengGaiLS(bm), mObserver);
                break;
            // An unknown type makes no request and leaves the observer without any callback.
            default:
                break;
        }
    }

    /**
     * Same dispatch as jianGuanZhengGai, but to the add endpoints; the JianGuan must already carry
     * its own target id, because none is added here.
     */
    public void addJianGuan(JianGuan mJianGuan, int jiugongType, Observer<Object> mObserver) {
        BaseFormModel<String> bm = new BaseFormModel<>();
        bm.data=gson.toJson(mJianGuan);
        switch (jiugongType) {
            case 0:
                convert(api.addJianGuanSX(bm), mObserver);
                break;
            case 1:
                convert(api.addJianGuanCZF(bm), mObserver);
                break;
            case 2:
                convert(api.addJianGuanGGCS(bm), mObserver);
                break;
            case 3:
                convert(api.addJianGuanGYQY(bm), mObserver);
                break;
            case 4:
                convert(api.addJianGuanYBDW(bm), mObserver);
                break;
            case 5:
                convert(api.addJianGuanZZJZ(bm), mObserver);
                break;
            case 6:
                convert(api.addJianGuanGYJZ(bm), mObserver);
                break;
            case 7:
                convert(api.addJianGuanGGJZ(bm), mObserver);
                break;
            case 8:
                convert(api.addJianGuanLS(bm), mObserver);
                break;
            // An unknown type makes no request.
            default:
                break;
        }
    }


}
