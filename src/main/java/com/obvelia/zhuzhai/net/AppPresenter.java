/*
 * Builds and sends the app's backend requests: each public method packs its arguments into a
 * BaseFormModel whose data field holds either a bare id string or a JSON text, calls the matching
 * method on the shared api proxy, and hands the resulting stream to the inherited convert together
 * with the caller's observer. The only state is api, set once in the constructor, plus the
 * inherited gson serializer. Paged list requests fix the page size at 20 and put their filters
 * into queryJson as a JSON string nested inside the outer JSON. Several methods read the logged-in
 * user's CompanyId from AnJianTongApplication and skip it when no login or organisation model is
 * present.
 */
package com.obvelia.zhuzhai.net;

import alan.presenter.BasePresenter;
import alan.presenter.RxUtils;
import alan.utils.GsonUtils;

import com.obvelia.zhuzhai.model.JIanZhuDetail;
import com.obvelia.zhuzhai.model.XiaoFangXieYi;
import com.obvelia.zhuzhai.model.YingJiCuoShi;
import com.obvelia.zhuzhai.model.ZeRenShu;
import com.valratro.lib_public.application.AnJianTongApplication;
import com.valratro.lib_public.model.AdminInfo;
import com.valratro.lib_public.model.AnQuanZhiDu;
import com.valratro.lib_public.model.BuildingClass;
import com.valratro.lib_public.model.Examine;
import com.valratro.lib_public.model.JianCha;
import com.valratro.lib_public.model.JianGuan;
import com.valratro.lib_public.model.JianZhuInfo;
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

import io.reactivex.Observer;

import java.util.List;

public class AppPresenter extends BasePresenter {
    /**
     * Endpoint proxy used by every request method; it is assigned only in the constructor, so each
     * presenter instance carries one proxy for its whole life.
     */
    private APIService api;

    public AppPresenter() {
        // The proxy is generated from the APIService interface through the object returned by
        // RxUtils.getInstance(), so request encoding and transport come from that object's setup,
        // not from this class.
        api = RxUtils.getInstance().create(APIService.class);
    }


    //查询喷淋视频监控列表
    public void getXiaoFangSheBeiList(String BuildingId, Observer<XiaoFangSheBeiList> observer) {
        // The building id goes into data as-is, not wrapped in JSON; the endpoint receives the raw
        // string.
        BaseFormModel model = new BaseFormModel<>();
        model.data = BuildingId;
        convert(api.getXiaoFangSheBeiList(model), observer);
    }

    //添加喷淋
    public void addXiaoFangSheBei(XiaoFangSheBei bei, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        // The whole entity is serialized, so its field names become the JSON keys the server
        // reads; renaming a field in the model changes the request body.
        model.data = gson.toJson(bei);
        convert(api.addXiaoFangSheBei(model), observer);
    }

    //查询培训考试列表
    public void getPeiXunList(int page, String buildingId, String beginDate, String endDate, Observer<List<PeiXun>> observer) {
        BaseFormModel model = new BaseFormModel();
        QueryFormModel queryFormModel = new QueryFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", buildingId);
        jsonObject.addProperty("StartTime", beginDate);
        jsonObject.addProperty("EndTime", endDate);

        // Page size is fixed at 20 and only the page number comes from the caller; the hand-built
        // list requests below send the same pair as "rows": 20 and "page".
        queryFormModel.Pagination = new Page(20, page);
        // The filter is stored as text, so the final body is JSON holding a JSON string, e.g.
        // {"Pagination":{...},"queryJson":"{\"BuildingId\":\"b1\",\"StartTime\":...}"}; the server
        // must decode queryJson a second time.
        queryFormModel.queryJson = jsonObject.toString();
        model.data = gson.toJson(queryFormModel);
        convert(api.getPeiXunList(model), observer);
    }

    //添加培训考试
    public void addPeiXun(PeiXun mPeiXun, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mPeiXun);
        convert(api.addPeiXun(model), observer);
    }


    //获取建筑基本信息
    public void getJianZhuJiBenInfo(String BId, Observer<JIanZhuDetail> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getJianZhuJiBenInfo(model), observer);
    }


    public void checkPlaceNo(String placeNo, Observer<Object> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        baseFormModel.data = placeNo;
        convert(api.checkPlaceNo(baseFormModel), observer);
    }

    //修改建筑基本信息
    public void updataJianZhuInfo(JIanZhuDetail mJI, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        // Serialized with the static GsonUtils helper instead of the inherited gson used by most
        // other methods, so any configuration difference between the two shows up in this body.
        model.data = GsonUtils.toJson(mJI);
        convert(api.updataJianZhuInfo(model), observer);
    }

    //提交建筑基本信息
    public void addJianZhuInfo(JIanZhuDetail mJI, Observer<String> observer) {
        BaseFormModel model = new BaseFormModel();
        // The logged-in organisation's CompanyId overwrites the field on the caller's own object
        // before it is serialized; with no login or no zuZiModel the value the caller set is sent
        // unchanged.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            mJI.CompanyId = AnJianTongApplication.getLoginInfo()
                    .zuZiModel.CompanyId;
        }
        model.data = GsonUtils.toJson(mJI);
        // Unlike the other add methods, the observer is typed for a String result from this
        // endpoint.
        convert(api.addJianZhuInfo(model), observer);
    }

    //首页_消防检查统计
    public void getTongJiInfo(String BuildingId, String StartTime, String Endtime, Observer<List<TongJi>> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BuildingId);
        jsonObject.addProperty("EndTime", Endtime);
        jsonObject.addProperty("StartTime", StartTime);
        // The three values form a flat JSON object sent directly as data, with no Pagination
        // wrapper and no nested queryJson.
        baseFormModel.data = jsonObject.toString();
        convert(api.getTongJiInfo(baseFormModel), observer);
    }

    //消防检查详情列表
    public void getJianChaList(int rows, String buildingId, String UserId,
                               int type, int weight, int grades,
                               String beginDate, String endDate, Observer<List<JianCha>> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        JsonObject page = new JsonObject();
        // Page size is fixed at 20; the parameter rows is what goes out as the page number.
        page.addProperty("rows", 20);
        page.addProperty("page", rows);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", buildingId);
        jsonObject.addProperty("UserId", UserId);
        jsonObject.addProperty("EndTime", endDate);
        jsonObject.addProperty("StartTime", beginDate);

        // ExamineWay and ExamineType are added only for positive values, so 0 or less means no
        // filter and the key is left out.
        if (weight > 0) {
            jsonObject.addProperty("ExamineWay", weight);
        }
        if (type > 0) {
            jsonObject.addProperty("ExamineType", type);
        }
        // ExamineDanger uses >= 0, so 0 is a real filter value and a caller must pass a negative
        // number to omit it. For example, type=2, weight=0, grades=0 adds "ExamineType":2 and
        // "ExamineDanger":0 but no ExamineWay.
        if (grades >= 0) {
            jsonObject.addProperty("ExamineDanger", grades);
        }

        // Pagination is embedded as a JSON object while the filters go in as a string, giving the
        // same nested shape that QueryFormModel produces in getPeiXunList.
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.add("Pagination", page);
        jsonObject1.addProperty("queryJson", jsonObject.toString());
        baseFormModel.data = jsonObject1.toString();
        convert(api.getJianChaList(baseFormModel), observer);
    }


    //获取最新一次检查信息
    public void getNewsJianChaInfo(String BId, Observer<RiChangJianCha<JianZhuInfo>> observer) {
        // Sends the bare id; the response is parsed as a RiChangJianCha wrapping JianZhuInfo, the
        // same shape getJianChaInfoById uses.
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getNewsJianChaInfo(model), observer);
    }


    public void getJianChaInfoById(String BId, Observer<RiChangJianCha<JianZhuInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getJianChaInfoById(model), observer);
    }


    //消防协议书列表
    public void getXiaoFangXieYiShuList(int page, String buildingId, Observer<List<XiaoFangXieYi>> observer) {
        BaseFormModel model = new BaseFormModel();
        // Same paging shape as getJianChaList, with the building id as the only filter.
        JsonObject page1 = new JsonObject();
        page1.addProperty("rows", 20);
        page1.addProperty("page", page);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", buildingId);


        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.add("Pagination", page1);
        jsonObject1.addProperty("queryJson", jsonObject.toString());
        model.data = jsonObject1.toString();
        convert(api.getXiaoFangXieYiShuList(model), observer);
    }

    //消防协议书
    public void addXiaoFangXieYiShu(XiaoFangXieYi mData, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mData);
        convert(api.addXiaoFangXieYiShu(model), observer);
    }


    //添加应急措施
    public void addYingJiCuoShi(YingJiCuoShi mData, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mData);
        convert(api.addYingJiCuoShi(model), observer);
    }


    //应急措施详情
    public void getYingJiCuoShi(String id, Observer<YingJiCuoShi> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = id;
        convert(api.getYingJiCuoShi(model), observer);
    }


    //应急措施列表
    public void getYingJiCuoShiList(String BId, Observer<List<YingJiCuoShi>> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getYingJiCuoShiList(model), observer);
    }

    //监管罚单列表
    public void getJianGuanList(int page, String buildingId, String beginDate, String endDate,
                                int DocumentType, int ReleaseType, Observer<List<JianGuan>> observer) {
        BaseFormModel model = new BaseFormModel();
        JsonObject page1 = new JsonObject();
        page1.addProperty("rows", 20);
        page1.addProperty("page", page);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", buildingId);
        jsonObject.addProperty("EndTime", endDate);
        jsonObject.addProperty("StartTime", beginDate);
        // DocumentType and ReleaseType are always sent, including 0, unlike the optional filters
        // in getJianChaList.
        jsonObject.addProperty("DocumentType", DocumentType);
        jsonObject.addProperty("ReleaseType", ReleaseType);

        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.add("Pagination", page1);
        jsonObject1.addProperty("queryJson", jsonObject.toString());

        model.data = jsonObject1.toString();
        convert(api.getJianGuanList(model), observer);
    }

    //添加监管单位发文
    public void addJianGuan(JianGuan mData, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mData);
        convert(api.addJianGuan(model), observer);
    }

    //监管整改提交
    public void jianGuanZhengGai(JianGuan mData, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        // Same body as addJianGuan; only the endpoint called differs.
        model.data = gson.toJson(mData);
        convert(api.jianGuanZhengGai(model), observer);
    }


    //检查异常上报
    public void postJianChaYiChang(Examine mData, Observer<Examine> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mData);
        // The observer is typed for an Examine, so this endpoint's response is parsed as the
        // record type that was submitted.
        convert(api.postJianChaYiChang(model), observer);
    }

    //整改签名提交
    public void zhenggaiQianMing(Examine mData, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mData);
        convert(api.zhenggaiQianMing(model), observer);
    }

    //获取消防设施
    public void getXiaoFangSheSi(String BI, Observer<XiaoFangSheBeiList> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BI;
        convert(api.getXiaoFangSheSi(model), observer);
    }

    //修改消防设备
    public void updateXiaoFangSheSi(String BuildingId, List<XiaoFangSheBei> mData,
                                    List<XFWeiBaoModel> model1, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BuildingId);
        // toJsonTree embeds both lists as real JSON arrays rather than strings, so this body is
        // one level deep, e.g. {"BuildingId":"b1","DeviceList":[...],"MaintenanceList":[...]}.
        jsonObject.add("DeviceList", gson.toJsonTree(mData));
        jsonObject.add("MaintenanceList", gson.toJsonTree(model1));
        model.data = jsonObject.toString();
        convert(api.updateXiaoFangSheSi(model), observer);
    }

    //获取用户绑定建筑列表
    public void getUserBinding(Observer<List<JianZhuInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // Without login info or an organisation model the request is sent as an empty JSON object
        // "{}".
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            jsonObject.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        model.data = jsonObject.toString();
        convert(api.getUserBinding(model), observer);
    }


    //获取用户绑定建筑基本信息
    public void getBuildingInfoById(String BuildingId, Observer<JianZhuInfo> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BuildingId;
        convert(api.getBuildingInfoById(model), observer);
    }


    //添加用户绑定安全制度
    public void addAnQuanZhiDu(AnQuanZhiDu mData, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mData);
        convert(api.addAnQuanZhiDu(model), observer);
    }

    //出租屋安全制度列表
    public void getAnQuanZhiDuList(String buildingId, Observer<List<AnQuanZhiDu>> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = buildingId;
        convert(api.getAnQuanZhiDuList(model), observer);
    }

    //出租屋安全制度详情
    public void getAnQuanZhiDu(String id, Observer<AnQuanZhiDu> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = id;
        convert(api.getAnQuanZhiDu(model), observer);
    }


    //房东本人创建的房屋
    public void getMyCreateList(int mPage, Observer<List<JianZhuInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        QueryFormModel mQueryFormModel = new QueryFormModel();
        // Only paging is set; no queryJson filter is built, so the list is limited by whatever the
        // server applies for the current user.
        mQueryFormModel.Pagination = new Page(20, mPage);
        model.data = gson.toJson(mQueryFormModel);
        convert(api.getMyCreateList(model), observer);
    }


    //查看档案基本信息
    public void getDangAnJiBenInfo(String BId, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getDangAnJiBenInfo(model), observer);
    }

    //查看档案消防协议书
    public void getDangAnXieYi(String BId, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getDangAnXieYi(model), observer);
    }

    //档案_应急措施
    public void getDangAnYingJiCuoShi(String BId, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getDangAnYingJiCuoShi(model), observer);
    }

    //档案_查看消防设备详情
    public void getDangAnXiaoFangSheBei(String BId, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getDangAnXiaoFangSheBei(model), observer);
    }

    //查看建筑监管信息信息
    public void getDangAnJianGuan(String BId, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getDangAnJianGuan(model), observer);
    }

    //查看建筑监查信息
    public void getDangAnJianCha(String BId, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        // Unlike the other archive getters, which send the bare id, this one wraps it as
        // {"BuildingId":...}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BId);
        model.data = jsonObject.toString();
        convert(api.getDangAnJianCha(model), observer);
    }


    //上传整改通知
    public void upLoadZhengGai(String id, String ReformNotice, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // The id parameter is sent under the key ExamineId alongside the notice text.
        jsonObject.addProperty("ExamineId", id);
        jsonObject.addProperty("ReformNotice", ReformNotice);
        model.data = jsonObject.toString();
        convert(api.upLoadZhengGai(model), observer);
    }

    //责任书-添加
    public void addZeRenShu(ZeRenShu mZeRenShu, Observer<Object> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = gson.toJson(mZeRenShu);
        convert(api.addZeRenShu(model), observer);
    }

    //责任书-列表
    public void getZeRenShuList(String BId, Observer<List<ZeRenShu>> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getZeRenShuList(model), observer);
    }

    //责任书-详情
    public void getZeRenShuDetail(String BId, Observer<ZeRenShu> observer) {
        BaseFormModel model = new BaseFormModel();
        model.data = BId;
        convert(api.getZeRenShuDetail(model), observer);
    }


    //房屋管理员-添加用户
    public void addAdminInfo(String BuildingId, String input1, String input2, String input3, Observer<Object> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        // The three generic inputs map in order to Name, Phone and UserRemark; passing them in
        // another order stores them under the wrong keys.
        jsonObject.addProperty("BuildingId", BuildingId);
        jsonObject.addProperty("Name", input1);
        jsonObject.addProperty("Phone", input2);
        jsonObject.addProperty("UserRemark", input3);

        // CompanyId is added only when login and organisation data exist, otherwise the key is
        // omitted from the request.
        if (AnJianTongApplication.getLoginInfo() != null && AnJianTongApplication.getLoginInfo().zuZiModel != null) {
            jsonObject.addProperty("CompanyId", AnJianTongApplication.getLoginInfo().zuZiModel.CompanyId);
        }
        baseFormModel.data = jsonObject.toString();
        convert(api.addAdminInfo(baseFormModel), observer);
    }

    //房屋管理员-管理员列表
    public void getAdminInfoList(String BuildingId, Observer<List<AdminInfo>> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        baseFormModel.data = BuildingId;
        convert(api.getAdminInfoList(baseFormModel), observer);
    }

    //房屋管理员-删除管理员
    public void deleteAdminInfo(String BId, String id, Observer<List<AdminInfo>> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BId);
        // The id parameter is sent as BuildingBindingId, identifying the binding record together
        // with its building.
        jsonObject.addProperty("BuildingBindingId", id);
        baseFormModel.data = jsonObject.toString();
        convert(api.deleteAdminInfo(baseFormModel), observer);
    }

    //房屋管理员-修改管理员名字
    public void editAdminName(String BId, String id, String name, Observer<Object> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BId);
        jsonObject.addProperty("BuildingBindingId", id);
        // Same identifying pair as deleteAdminInfo, plus the new Name.
        jsonObject.addProperty("Name", name);
        baseFormModel.data = jsonObject.toString();
        convert(api.editAdminName(baseFormModel), observer);
    }


    //提交认证信息
    public void renZhengInfo(RenZhengModel model, Observer<Object> observer) {
        // The parameter already takes the name model, so the form is called model1 here.
        BaseFormModel model1 = new BaseFormModel();
        model1.data = gson.toJson(model);
        convert(api.renZhengInfo(model1), observer);
    }


    //建筑类型
    public void getBuildingClassList(Observer<BuildingClass> observer) {
        // No data is assigned, so the request carries only whatever a fresh BaseFormModel holds by
        // default.
        BaseFormModel<String> mBaseForm = new BaseFormModel();
        convert(api.getBuildingClassList(mBaseForm), observer);
    }


    /**
     * -------------------------------------出租屋开始---------------------------------------------
     **/

    //出租户首页_首次进入
    public void getUserHomeInfo(String BuildingId, Observer<UserRoomInfo> observer) {
        BaseFormModel baseFormModel = new BaseFormModel();
        // Sends the bare building id; the reply is parsed as UserRoomInfo for the tenant home
        // screen.
        baseFormModel.data = BuildingId;
        convert(api.getUserHomeInfo(baseFormModel), observer);
    }

    //当前用户未整改隐患
    public void getUnrectifiedDangers(String BuildingId, Observer<RiChangJianCha<JianZhuInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        // Same raw-id body as getNewsJianChaInfo and the same RiChangJianCha<JianZhuInfo> response
        // shape.
        model.data = BuildingId;
        convert(api.getUnrectifiedDangers(model), observer);
    }

    //获取隐患的所有自查信息
    public void getDangerRectifyList(String BId, Observer<List<ZiChaInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        // Sends the bare id and expects a list of ZiChaInfo self-check entries.
        model.data = BId;
        convert(api.getDangerRectifyList(model), observer);
    }


    //获取用户对隐患的整改详情
    public void getUserRectifyInfo(String userId, String DangerId, Observer<ZGDetailInfo<JianZhuInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("DangerId", DangerId);
        jsonObject.addProperty("UserId", userId);
        // The two keys are serialized with gson.toJson on the JsonObject rather than toString,
        // producing the same key/value JSON text that goes directly into data.
        model.data = gson.toJson(jsonObject);
        convert(api.getUserRectifyInfo(model), observer);
    }

    //自查隐患分页列表
    public void getSelfExaminePage(int page, String BId, int type,
                                   Observer<PageModel<ZiChaInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        QueryFormModel qModel = new QueryFormModel();
        qModel.Pagination = new Page(20, page);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("BuildingId", BId);
        // ExamineWay is sent as a string here, e.g. type 2 becomes "2", whereas getJianChaList
        // sends it as a number.
        jsonObject.addProperty("ExamineWay", type + "");
        // The filter is turned into text first and then the whole QueryFormModel is serialized, so
        // queryJson arrives as an escaped JSON string inside the outer object.
        qModel.queryJson = gson.toJson(jsonObject);
        model.data = gson.toJson(qModel);
        convert(api.getSelfExaminePage(model), observer);
    }


    //自查详情
    public void getSelfExamineInfo(String jiaChaId, Observer<RiChangJianCha<JianZhuInfo>> observer) {
        BaseFormModel model = new BaseFormModel();
        // Sends the bare check id and reuses the RiChangJianCha<JianZhuInfo> shape of the other
        // detail calls.
        model.data = jiaChaId;
        convert(api.getSelfExamineInfo(model), observer);
    }


}
