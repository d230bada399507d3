/*
 * Builds request bodies for the server API and hands each APIService call, with the caller's
 * observer, to the inherited convert; results reach callers only through that observer. Most
 * methods create a fresh BaseFormModel, put a JSON string or a raw string in its data field, and
 * call the matching endpoint. Paged queries nest a Page and an already serialized query string
 * inside a QueryFormModel, so the query JSON travels as an escaped string within the outer JSON.
 * Several methods read the logged-in organisation from AnJianTongApplication, and all calls share
 * the one APIService proxy built in the constructor.
 */
package com.landera.anjiangtong.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;

import android.text.TextUtils;

import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.CompanyUserLeaderInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.model.MessageModel;
import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.model.UserInfo;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.net.BaseFormModel;
import com.google.gson.JsonObject;
import com.landera.anjiangtong.model.DongTai;
import com.landera.anjiangtong.model.GetCode;
import com.landera.anjiangtong.model.MessageCount;
import com.landera.anjiangtong.model.SearchModel;
import com.landera.anjiangtong.model.VersionInfo;

import io.reactivex.Observer;

import java.util.List;

public class AppPresenter extends BasePresenter {

    /**
     * Created once per presenter and reused by every request method, so a presenter must be
     * constructed before any call.
     */
    private APIService api;

    public AppPresenter(){
        api = RxUtils.getInstance().create(APIService.class);
    }

    public void getBaseId(String BuildingId, Observer<Info> observer){
        BaseFormModel model = new BaseFormModel();
        // The building id is sent as data on its own, not wrapped in a JSON object.
        model.data = BuildingId;
        convert(api.getBaseId(model),observer);
    }

    public void getLoginCode(String phone, Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        // The type is fixed at "2" here; getCodeByType posts the same GetCode body to the same
        // endpoint with a caller-chosen type.
        GetCode getCode = new GetCode(phone,"2");
        model.data = gson.toJson(getCode);
        convert(api.getCode(model),observer);
    }

    public void getCodeByType(String type,String phone, Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        GetCode getCode = new GetCode(phone,type);
        model.data = gson.toJson(getCode);
        convert(api.getCode(model),observer);
    }

    public void login(String Mobile,String code,int LoginType,Observer<LoginInfo> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        // LoginType 0 sends code as Code with Mobile; 1 sends code as password and Mobile as
        // username. Any other value sends only LoginType, with no credentials.
        if (LoginType == 0){
            object.addProperty("Code",code);
            object.addProperty("Mobile",Mobile);
        }else if (LoginType == 1){
            object.addProperty("password",code);
            object.addProperty("username",Mobile);
        }
        object.addProperty("LoginType",LoginType);
        // login is the only method here that fills loginMark, using the device id held by the
        // application.
        model.loginMark = AnJianTongApplication.getDevicesId();
        model.data = object.toString();
        convert(api.login(model),observer);
    }

    public void getScanInfo(BaseFormModel<String> info, Observer<Info> observer){
        // The caller builds the whole request model; it is passed through unchanged.
        convert(api.getScanInfo(info),observer);
    }

    public void getZhuZhaiList(int page, SearchModel formModel, Observer<List<Info>> observer){
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        Page formModel1 = new Page();
        // Page size is fixed at 10 here and in getRenLingJianZhuList, while the other paged
        // queries use 20; page 3 asks for rows 10, page 3.
        formModel1.rows = 10;
        formModel1.page = page;
        queryFormModel.Pagination = formModel1;
        // The search model is serialized first, so queryJson holds JSON text that is escaped again
        // when the outer QueryFormModel is serialized.
        queryFormModel.queryJson = gson.toJson(formModel);
        model.data = gson.toJson(queryFormModel);
        convert(api.getJianZhuList(model),observer);
    }

    /**
     * Builds exactly the same payload as getZhuZhaiList and differs only in the endpoint called.
     */
    public void getRenLingJianZhuList(int page, SearchModel formModel, Observer<List<Info>> observer){
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        Page formModel1 = new Page();
        formModel1.rows = 10;
        formModel1.page = page;
        queryFormModel.Pagination = formModel1;
        queryFormModel.queryJson = gson.toJson(formModel);
        model.data = gson.toJson(queryFormModel);
        convert(api.getRenLingJianZhuList(model),observer);
    }

    public void getVersionInfo(Observer<VersionInfo> observer){
        BaseFormModel model = new BaseFormModel();
        // A literal key string is the whole payload, with no JSON wrapper.
        model.data = "AndroidVersion";
        convert(api.getVersionInfo(model),observer);
    }

    public void getUserInfo(Observer<UserInfo> observer){
        // No data is set; the request carries only the model's defaults.
        BaseFormModel model = new BaseFormModel();
        convert(api.getUserInfo(model),observer);
    }

    /**
     * 获取上级部门列表
     * @param page
     * @param companyId
     * @param observer
     */
    public void getCompanyUserLeader(int page,String companyId,Observer<PageModel<CompanyUserLeaderInfo>> observer){
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        // Pagination comes from the two-argument Page constructor, given 20 and the page number,
        // instead of setting rows and page fields.
        queryFormModel.Pagination = new Page(20,page);
        JsonObject object = new JsonObject();
        object.addProperty("CompanyId",companyId);
        // AreaId is added only when it is non-empty; a null or "" AreaId leaves the key out of the
        // query.
        if (!TextUtils.isEmpty(AnJianTongApplication.getLoginInfo().zuZiModel.AreaId)){
            object.addProperty("AreaId",AnJianTongApplication.getLoginInfo().zuZiModel.AreaId);
        }
        // Gson turns the JsonObject into its JSON text, which becomes the queryJson string.
        queryFormModel.queryJson = gson.toJson(object);
        model.data = gson.toJson(queryFormModel);
        convert(api.getCompanyUserLeader(model),observer);
    }

    public void updatePhone(String newPhone,String newCode,Observer<LoginInfo> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        // The new phone and its verification code go to the updataPhone endpoint; the observer
        // receives a LoginInfo result.
        object.addProperty("newCode",newCode);
        object.addProperty("newPhone",newPhone);
        model.data = object.toString();
        convert(api.updataPhone(model),observer);
    }

    public void renLing(String name,String code,String idCrad,String id,String type, Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        object.addProperty("Name",name);
        object.addProperty("Code",code);
        object.addProperty("IDCard",idCrad);
        // The type picks both the endpoint and the id key: HouseBuilding and IndustrialBuilding
        // send BuildingId, the other four types send RoomId. A type matching none of the six,
        // including null, sends no request and the observer is never called.
        if ("HouseBuilding".equals(type)){
            object.addProperty("BuildingId",id);
            model.data = object.toString();
            convert(api.renLingJianZhu(model),observer);
        }else if ("SmallPlaces".equals(type)){
            object.addProperty("RoomId",id);
            model.data = object.toString();
            convert(api.renLingSanXiao(model),observer);
        }else if  ("IndustrialBuilding".equals(type)){
            object.addProperty("BuildingId",id);
            model.data = object.toString();
            convert(api.renLingGongYe(model),observer);
        }else if ("PublicPlace".equals(type)){
            object.addProperty("RoomId",id);
            model.data = object.toString();
            convert(api.renLingGongChang(model),observer);
        }else if ("IndustrialEnterprise".equals(type)){
            object.addProperty("RoomId",id);
            model.data = object.toString();
            convert(api.renLingQiYe(model),observer);
        }else if ("RentingHouse".equals(type)){
            object.addProperty("RoomId",id);
            model.data = object.toString();
            convert(api.renLingChuZuFang(model),observer);
        }
    }

    public void getYinHuanListByUser(int page, String userId, String StartTime, String EndTime, Observer<List<YinHuan>> observer){
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        // The start and end times are sent as the strings given, with no parsing or checks.
        JsonObject object = new JsonObject();
        object.addProperty("UserId",userId);
        object.addProperty("StartTime",StartTime);
        object.addProperty("EndTime",EndTime);
        queryFormModel.Pagination = new Page(20,page);
        // object.toString() yields the same JSON text that gson.toJson gives in the other paged
        // queries.
        queryFormModel.queryJson = object.toString();
        model.data = gson.toJson(queryFormModel);
        convert(api.getYinHuanListByUser(model),observer);
    }

    public void getUnreadMessageCount(Observer<List<MessageCount>> observer){
        BaseFormModel model = new BaseFormModel();
        // Sent with an empty model; the result is a list of MessageCount entries.
        convert(api.getUnreadMessageCount(model),observer);
    }

    public void getMessageList(int page,int PushForm,Observer<List<MessageModel>> observer){
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        JsonObject object = new JsonObject();
        // PushForm is always included here, unlike postReadMessage, which leaves out values of
        // zero or less.
        object.addProperty("PushForm",PushForm);
        queryFormModel.Pagination = new Page(20,page);
        queryFormModel.queryJson = object.toString();
        model.data = gson.toJson(queryFormModel);
        convert(api.getMessageList(model),observer);
    }

    /**
     * 已阅/已查
     * @param MessageId
     * @param DataId
     * @param NewsId
     * @param PushForm
     * @param observer
     */
    public void postReadMessage(String MessageId, String PushReadId, String DataId,String NewsId,int PushForm,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        // The message id is sent under the key PushId, not MessageId.
        object.addProperty("PushId",MessageId);
        object.addProperty("PushReadId",PushReadId);
        object.addProperty("DataId",DataId);
        object.addProperty("NewsId",NewsId);
        // Only a positive PushForm is sent; 0 or a negative value omits the key.
        if (PushForm > 0){
            object.addProperty("PushForm",PushForm);
        }
        model.data = gson.toJson(object);
        convert(api.postReadMessage(model),observer);
    }

    /**
     * 删除消息
     * @param MessageId
     * @param observer
     */
    public void deleteMessage(String MessageId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        // The message id alone is the payload, with no JSON wrapper.
        model.data = MessageId;
        convert(api.deleteMessage(model),observer);
    }

    public void getUserCount(Observer<DongTai> observer){
        BaseFormModel model = new BaseFormModel();
        convert(api.getUserCount(model),observer);
    }

    public void getNewMyManager(int ISAdmin,String Name,String BeginTime,String EndTime,int Examine,int keyType,Observer<List<Info>> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        object.addProperty("ISAdmin",ISAdmin);
        // keyType decides which key carries Name: 0 gives Name, 1 gives Address, any other value
        // gives BuildingNo. For example, keyType 2 with "A3" sends BuildingNo "A3".
        if (keyType == 0){
            object.addProperty("Name",Name);
        }else if (keyType == 1){
            object.addProperty("Address",Name);
        }else {
            object.addProperty("BuildingNo",Name);
        }
        object.addProperty("BeginTime",BeginTime);
        object.addProperty("EndTime",EndTime);
        object.addProperty("Examine",Examine);

        // CompanyId is added only when both the login info and its zuZiModel exist; otherwise the
        // request goes out without it.
        if (AnJianTongApplication.getLoginInfo()!= null && AnJianTongApplication.getLoginInfo().zuZiModel!= null){
            object.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        model.data = gson.toJson(object);
        // Both getNewMyManager overloads call the same getMyManager endpoint.
        convert(api.getMyManager(model),observer);
    }

    public void getNewMyManager(JsonObject jsonObject, Observer<List<Info>> observer){
        // The caller's JsonObject is modified in place, so the added keys stay on it after this
        // call returns.
        if (AnJianTongApplication.getLoginInfo()!= null && AnJianTongApplication.getLoginInfo().zuZiModel!= null){
            jsonObject.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            // LeaderAreaId and AreaLayer are added only inside the organisation check, and each
            // only when it is non-empty.
            if (!TextUtils.isEmpty(AnJianTongApplication.getLeaderAreaId())){
                jsonObject.addProperty("LeaderAreaId",AnJianTongApplication.getLeaderAreaId());
            }
            if (!TextUtils.isEmpty(AnJianTongApplication.getAreaLayer())){
                jsonObject.addProperty("AreaLayer",AnJianTongApplication.getAreaLayer());
            }
        }
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(jsonObject);
        convert(api.getMyManager(model),observer);
    }

    public void updateUserInfo(UserInfo info,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        // The whole UserInfo object is serialized by Gson as the request body.
        model.data = gson.toJson(info);
        convert(api.updateUserInfo(model),observer);
    }

    public void setMyLoaction(String ProvinceId,String CityId,String AreaId,String StreetId,String CommunityId,String userId,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        // All six ids are added in one flat object, whatever their values.
        object.addProperty("ProvinceId",ProvinceId);
        object.addProperty("CityId",CityId);
        object.addProperty("AreaId",AreaId);
        object.addProperty("StreetId",StreetId);
        object.addProperty("CommunityId",CommunityId);
        object.addProperty("UserId",userId);
        model.data = gson.toJson(object);
        convert(api.setMyLoaction(model),observer);
    }

    public void setResetPassword(String Mobile,String Code,String password,Observer<Object> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        // The mobile, verification code and new password are sent together in one request.
        object.addProperty("Mobile",Mobile);
        object.addProperty("Code",Code);
        object.addProperty("password",password);
        model.data = gson.toJson(object);
        convert(api.setResetPassword(model),observer);
    }


    /**
     * Only sends the request when the login info carries an organisation.
     * @param observer
     */
    public void getUserBinding(Observer<MDataInfo> observer){
        BaseFormModel model = new BaseFormModel();
        JsonObject object = new JsonObject();
        // When this check fails, nothing is sent and the observer gets no callback at all.
        if (AnJianTongApplication.getLoginInfo()!= null && AnJianTongApplication.getLoginInfo().zuZiModel!= null){
            object.addProperty("CompanyId",AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
            model.data = object.toString();
            convert(api.getUserBinding(model),observer);
        }
    }

}
