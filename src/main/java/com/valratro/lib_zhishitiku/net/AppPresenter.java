/*
 * Builds request bodies for every question-bank endpoint and passes the resulting Observable, with
 * the caller's observer, to the convert method inherited from BasePresenter. Each method creates a
 * fresh BaseFormModel<String> and fills data in one of three ways: a bare id string, a flat JSON
 * object, or a paged query whose filter is serialized twice. getShiTiListByType and
 * getDaTiKaByType map the type codes 1, 4 and 5 onto the plain, wrong-question and collected
 * variants. The gson instance used here is inherited.
 */
package com.valratro.lib_zhishitiku.net;

import alan.presenter.BasePresenter;
import alan.presenter.DialogObserver;
import alan.presenter.RxUtils;

import com.valratro.lib_public.model.Page;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.QueryFormModel;
import com.valratro.lib_public.model.XiaoFangType;
import com.valratro.lib_public.net.BaseFormModel;
import com.valratro.lib_zhishitiku.model.DaTiKaModel;
import com.valratro.lib_zhishitiku.model.EndExamModel;
import com.valratro.lib_zhishitiku.model.KaoShiJiLuModel;
import com.valratro.lib_zhishitiku.model.ShiJuanModel;
import com.valratro.lib_zhishitiku.model.ShiTiModel;
import com.valratro.lib_zhishitiku.model.ZhiShiJinDuModel;
import com.google.gson.JsonObject;

import io.reactivex.Observer;

import java.util.List;

public class AppPresenter extends BasePresenter {

    /**
     * One Retrofit proxy per presenter instance, created when the presenter is constructed, via
     * RxUtils.getInstance().
     */
    private APIService api = RxUtils.getInstance().create(APIService.class);

    //获取栏目
    public void getTypeList(Observer<List<XiaoFangType>> observer) {
        // data is left at its default, so no id or filter is sent.
        BaseFormModel<String> body = new BaseFormModel<>();
        convert(api.getTypeList(body), observer);
    }

    //知识进度
    public void getZhiShiJinDu(String F_ItemDetailId, Observer<ZhiShiJinDuModel> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        // The id goes in as the raw string, not wrapped in JSON.
        body.data = F_ItemDetailId;
        convert(api.getZhiShiJinDu(body), observer);
    }

    //获取试题列表 F_ItemDetailId
    public void getShiTiList(int page, String F_ItemDetailId, Observer<PageModel<ShiTiModel>> observer) {
        // Paged queries are serialized twice. First the ItemId filter becomes JSON text in
        // queryJson. Then the whole QueryFormModel, with a Page built from 20 and the requested
        // page number, is serialized again into data. For ItemId abc, the server sees queryJson as
        // the string {"ItemId":"abc"} nested inside the outer JSON.
        BaseFormModel<String> body = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject json = new JsonObject();
        json.addProperty("ItemId", F_ItemDetailId);
        queryFormModel.queryJson = gson.toJson(json);
        body.data = gson.toJson(queryFormModel);
        convert(api.getShiTiList(body), observer);
    }


    public void getShiTiListByType(int type, int page, String F_ItemDetailId, Observer<PageModel<ShiTiModel>> observer) {
        // Type codes are 1 for the plain list, 4 for wrong questions and 5 for collected ones. Any
        // other value sends no request, and the observer is never called.
        if (type == 1) {
            getShiTiList(page, F_ItemDetailId, observer);
        } else if (type == 4) {
            cuoTiList(page, F_ItemDetailId, observer);
        } else if (type == 5) {
            shouCangList(page, F_ItemDetailId, observer);
        }
    }


    //提交试题
    public void getShiTiCommit(String SubjectId, int ISCorrect, String Result, String itemId, Observer<Object> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        // Flat JSON written with JsonObject.toString. ISCorrect goes out as a JSON number, while
        // Result and ItemId go out as strings.
        JsonObject json = new JsonObject();
        json.addProperty("SubjectId", SubjectId);
        json.addProperty("ISCorrect", ISCorrect);
        json.addProperty("Result", Result);
        json.addProperty("ItemId", itemId);
        body.data = json.toString();
        convert(api.getShiTiCommit(body), observer);
    }

    //收藏
    public void shiTiShouCang(String SubjectId, Observer<Object> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        // Collect, cancel and delete all send just the subject id as data.
        body.data = SubjectId;
        convert(api.shiTiShouCang(body), observer);
    }

    //取消收藏
    public void shiTiShouCangCancel(String SubjectId, Observer<Object> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        body.data = SubjectId;
        convert(api.shiTiShouCangCancel(body), observer);
    }

    //删除错题
    public void cuoTiDelete(String SubjectId, Observer<Object> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        body.data = SubjectId;
        convert(api.cuoTiDelete(body), observer);
    }

    //模拟考试列表
    public void shiJuanList(int page, String F_ItemDetailId, Observer<PageModel<ShiJuanModel>> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        // Same double-serialized paged query as getShiTiList; only the endpoint differs.
        queryFormModel.Pagination = new Page(20, page);
        JsonObject json = new JsonObject();
        json.addProperty("ItemId", F_ItemDetailId);
        queryFormModel.queryJson = gson.toJson(json);
        body.data = gson.toJson(queryFormModel);
        convert(api.shiJuanList(body), observer);
    }

    //开始考试
    public void strtExam(String ItemId, int PaperType, String PaperId, Observer<PageModel<ShiTiModel>> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        JsonObject json = new JsonObject();
        json.addProperty("ItemId", ItemId);
        json.addProperty("PaperType", PaperType);
        // PaperId is added only when PaperType is 2. For any other type it is left out of the JSON
        // even if non-null, so the server gets only ItemId and PaperType.
        if (PaperType == 2) {
            json.addProperty("PaperId", PaperId);
        }
        body.data = json.toString();
        convert(api.strtExam(body), observer);
    }

    public void endExam(EndExamModel data, Observer<Object> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        // The whole model, including ResultList, is serialized with the inherited gson into one
        // JSON string.
        body.data = gson.toJson(data);
        convert(api.endExam(body), observer);
    }

    //考试列表 F_ItemDetailId
    public void examList(int page, int type, String F_ItemDetailId, DialogObserver<PageModel<KaoShiJiLuModel>> observer) {
        // Takes a DialogObserver rather than a plain Observer. Its filter adds PaperType beside
        // ItemId, so type 1 with id abc gives a queryJson of {"PaperType":1,"ItemId":"abc"}.
        BaseFormModel<String> body = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject json = new JsonObject();
        json.addProperty("PaperType", type);
        json.addProperty("ItemId", F_ItemDetailId);
        queryFormModel.queryJson = gson.toJson(json);
        body.data = gson.toJson(queryFormModel);
        convert(api.examList(body), observer);
    }

    //错题列表
    public void cuoTiList(int page, String itemId, Observer<PageModel<ShiTiModel>> observer) {
        // Reached directly or through getShiTiListByType with code 4; the query shape matches
        // getShiTiList.
        BaseFormModel<String> body = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject json = new JsonObject();
        json.addProperty("ItemId", itemId);
        queryFormModel.queryJson = gson.toJson(json);
        body.data = gson.toJson(queryFormModel);
        convert(api.cuoTiList(body), observer);
    }

    //收藏列表
    public void shouCangList(int page, String ItemId, Observer<PageModel<ShiTiModel>> observer) {
        // Reached through code 5 in getShiTiListByType; only the endpoint differs from cuoTiList.
        BaseFormModel<String> body = new BaseFormModel<>();
        QueryFormModel queryFormModel = new QueryFormModel();
        queryFormModel.Pagination = new Page(20, page);
        JsonObject json = new JsonObject();
        json.addProperty("ItemId", ItemId);
        queryFormModel.queryJson = gson.toJson(json);
        body.data = gson.toJson(queryFormModel);
        convert(api.shouCangList(body), observer);
    }

    //获取答题卡
    public void getDaTiKa(String ItemId, Observer<List<DaTiKaModel>> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        // Answer-card requests send the bare id as data, like the collect calls.
        body.data = ItemId;
        convert(api.getDaTiKa(body), observer);
    }

    //获取模拟考试信息
    public void getMoNiInfo(String ItemId, Observer<ShiJuanModel> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        body.data = ItemId;
        convert(api.getMoNiInfo(body), observer);
    }

    //获取错题答题卡
    public void getCuoTiDaTiKa(String F_ItemDetailId, Observer<List<DaTiKaModel>> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        body.data = F_ItemDetailId;
        convert(api.getCuoTiDaTiKa(body), observer);
    }

    //获取收藏答题卡
    public void getShouCangDaTiKa(String F_ItemDetailId, Observer<List<DaTiKaModel>> observer) {
        BaseFormModel<String> body = new BaseFormModel<>();
        body.data = F_ItemDetailId;
        convert(api.getShouCangDaTiKa(body), observer);
    }

    public void getDaTiKaByType(int type, String F_ItemDetailId, Observer<List<DaTiKaModel>> observer) {
        // Uses the same codes as getShiTiListByType: 1 plain, 4 wrong, 5 collected. Any other
        // value sends nothing and leaves the observer uncalled.
        if (type == 1) {
            getDaTiKa(F_ItemDetailId, observer);
        } else if (type == 4) {
            getCuoTiDaTiKa(F_ItemDetailId, observer);
        } else if (type == 5) {
            getShouCangDaTiKa(F_ItemDetailId, observer);
        }
    }
}
