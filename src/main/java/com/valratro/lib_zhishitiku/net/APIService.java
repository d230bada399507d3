/*
 * Retrofit interface for the question-bank service. Each method POSTs a BaseFormModel<String> as
 * the JSON body and returns an RxJava Observable of a BaseBean that wraps the payload.
 * AppPresenter builds each body, filling data with either a bare id or a JSON string. It then
 * hands the Observable to convert together with an Observer typed on the inner payload.
 */
package com.valratro.lib_zhishitiku.net;

import alan.net.BaseBean;

import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.XiaoFangType;
import com.valratro.lib_public.net.BaseFormModel;
import com.valratro.lib_zhishitiku.model.DaTiKaModel;
import com.valratro.lib_zhishitiku.model.KaoShiJiLuModel;
import com.valratro.lib_zhishitiku.model.ShiJuanModel;
import com.valratro.lib_zhishitiku.model.ShiTiModel;
import com.valratro.lib_zhishitiku.model.ZhiShiJinDuModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {

    @POST(API.TI_KU_TYPE)
    Observable<BaseBean<List<XiaoFangType>>> getTypeList(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_ZHI_SHI_JIN_DU)
    Observable<BaseBean<ZhiShiJinDuModel>> getZhiShiJinDu(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHI_TI_SHOU_CANG_LIST)
    Observable<BaseBean<PageModel<ShiTiModel>>> shouCangList(@Body BaseFormModel<String> body);

    /**
     * Same page-of-ShiTiModel shape as the collected list, which lets getShiTiListByType send
     * codes 4 and 5 to one observer type.
     */
    @POST(API.TI_KU_SHI_TI_CUO_TI_LIST)
    Observable<BaseBean<PageModel<ShiTiModel>>> cuoTiList(@Body BaseFormModel<String> body);

    /**
     * Declared with an Object payload, so Gson leaves the result untyped.
     */
    @POST(API.TI_KU_SHI_TI_SHOU_CANG)
    Observable<BaseBean<Object>> shiTiShouCang(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHI_TI_SHOU_CANG_CANCEL)
    Observable<BaseBean<Object>> shiTiShouCangCancel(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHI_TI_CUO_TI_DEL)
    Observable<BaseBean<Object>> cuoTiDelete(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHI_TI_SHI_JUAN_LIST)
    Observable<BaseBean<PageModel<ShiJuanModel>>> shiJuanList(@Body BaseFormModel<String> body);

    /**
     * Starting an exam returns the exam's questions as a page of ShiTiModel, the same shape as the
     * question lists.
     */
    @POST(API.TI_KU_SHI_TI_SHI_START_EXAM)
    Observable<BaseBean<PageModel<ShiTiModel>>> strtExam(@Body BaseFormModel<String> body);

    /**
     * The body's data is an EndExamModel serialized to JSON by AppPresenter.endExam.
     */
    @POST(API.TI_KU_SHI_TI_SHI_END_EXAM)
    Observable<BaseBean<Object>> endExam(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHI_TI_EXAM_LIST)
    Observable<BaseBean<PageModel<KaoShiJiLuModel>>> examList(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHI_TI_LIST_BY_PAGE)
    Observable<BaseBean<PageModel<ShiTiModel>>> getShiTiList(@Body BaseFormModel<String> body);

    /**
     * The three answer-card calls share the List<DaTiKaModel> response, so getDaTiKaByType can
     * pick among them with one observer.
     */
    @POST(API.TI_KU_SHI_TI_DA_TI_KA)
    Observable<BaseBean<List<DaTiKaModel>>> getDaTiKa(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHI_TI_COMMIT)
    Observable<BaseBean<Object>> getShiTiCommit(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_MO_NI_INFO)
    Observable<BaseBean<ShiJuanModel>> getMoNiInfo(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_CUO_TI_DA_TI_KA)
    Observable<BaseBean<List<DaTiKaModel>>> getCuoTiDaTiKa(@Body BaseFormModel<String> body);

    @POST(API.TI_KU_SHOU_CANG_DA_TI_KA)
    Observable<BaseBean<List<DaTiKaModel>>> getShouCangDaTiKa(@Body BaseFormModel<String> body);
}
