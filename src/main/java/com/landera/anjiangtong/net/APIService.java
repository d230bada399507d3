/*
 * Retrofit interface that maps each server call to a POST. Every method sends a
 * BaseFormModel<String> as the request body and returns an RxJava Observable of a BaseBean
 * wrapping the typed payload. Paths come from the API constants, except getBaseId, which uses a
 * literal. With Retrofit's RxJava adapter, the request is made when the Observable is subscribed,
 * not when the method is called. Endpoints typed BaseBean<Object> get no model mapping for their
 * payload.
 */
package com.landera.anjiangtong.net;

import static com.landera.anjiangtong.net.API.*;

import alan.net.BaseBean;

import com.valratro.lib_public.model.CompanyUserLeaderInfo;
import com.valratro.lib_public.model.Info;
import com.valratro.lib_public.model.LoginInfo;
import com.valratro.lib_public.model.MDataInfo;
import com.valratro.lib_public.model.MessageModel;
import com.valratro.lib_public.model.PageModel;
import com.valratro.lib_public.model.UserInfo;
import com.valratro.lib_public.model.YinHuan;
import com.valratro.lib_public.net.BaseFormModel;
import com.landera.anjiangtong.model.DongTai;
import com.landera.anjiangtong.model.MessageCount;
import com.landera.anjiangtong.model.VersionInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {

    @POST(LOGIN)
    Observable<BaseBean<LoginInfo>> login(@Body BaseFormModel<String> param);

    @POST(send_phone_code)
    Observable<BaseBean<Object>> getCode(@Body BaseFormModel<String> param);

    @POST(SET_RESET_PASSWORD)
    Observable<BaseBean<Object>> setResetPassword(@Body BaseFormModel<String> param);

    @POST(SET_MY_LOACTION)
    Observable<BaseBean<Object>> setMyLoaction(@Body BaseFormModel<String> param);

    @POST(update_user_info)
    Observable<BaseBean<Object>> updateUserInfo(@Body BaseFormModel<String> param);

    /**
     * Changing the account phone returns a LoginInfo, the same payload type as login, instead of
     * the Object used by the other update calls.
     */
    @POST(update_user_phone)
    Observable<BaseBean<LoginInfo>> updataPhone(@Body BaseFormModel<String> param);

    @POST(get_user_info)
    Observable<BaseBean<UserInfo>> getUserInfo(@Body BaseFormModel<String> param);

    @POST(get_user_count)
    Observable<BaseBean<DongTai>> getUserCount(@Body BaseFormModel<String> param);

    /**
     * This and the next three calls work with push messages. Unread counts come back as a list of
     * MessageCount entries, each with a PushForm and a PushNum.
     */
    @POST(get_message_list)
    Observable<BaseBean<List<MessageModel>>> getMessageList(@Body BaseFormModel<String> param);

    @POST(read_push_message)
    Observable<BaseBean<Object>> postReadMessage(@Body BaseFormModel<String> param);

    @POST(delete_message)
    Observable<BaseBean<Object>> deleteMessage(@Body BaseFormModel<String> param);

    @POST(get_unread_message_count)
    Observable<BaseBean<List<MessageCount>>> getUnreadMessageCount(@Body BaseFormModel<String> param);

    @POST(get_my_manager)
    Observable<BaseBean<List<Info>>> getMyManager(@Body BaseFormModel<String> param);

    @POST(get_user_binding)
    Observable<BaseBean<MDataInfo>> getUserBinding(@Body BaseFormModel<String> param);

    @POST(get_xiao_fang_yin_huan_by_user)
    Observable<BaseBean<List<YinHuan>>> getYinHuanListByUser(@Body BaseFormModel<String> param);

    @POST(GET_SCAN_INFO)
    Observable<BaseBean<Info>> getScanInfo(@Body BaseFormModel<String> param);

    /**
     * Both searches return a plain List<Info>, while getCompanyUserLeader wraps its results in a
     * PageModel.
     */
    @POST(GET_ZHU_ZAI_INFO)
    Observable<BaseBean<List<Info>>> getJianZhuList(@Body BaseFormModel<String> param);

    @POST(GET_ZHU_ZAI_REN_LING)
    Observable<BaseBean<List<Info>>> getRenLingJianZhuList(@Body BaseFormModel<String> param);

    @POST(get_version_info)
    Observable<BaseBean<VersionInfo>> getVersionInfo(@Body BaseFormModel<String> param);

    /**
     * The six claim calls differ only in path. Each posts the same form type and gets an untyped
     * BaseBean<Object> back, so the caller must pick the method that matches the module being
     * claimed.
     */
    @POST(ren_ling_san_xiao)
    Observable<BaseBean<Object>> renLingSanXiao(@Body BaseFormModel<String> param);

    @POST(ren_ling_gong_ye)
    Observable<BaseBean<Object>> renLingGongYe(@Body BaseFormModel<String> param);

    @POST(ren_ling_qi_ye)
    Observable<BaseBean<Object>> renLingQiYe(@Body BaseFormModel<String> param);

    @POST(ren_ling_jian_zhu)
    Observable<BaseBean<Object>> renLingJianZhu(@Body BaseFormModel<String> param);

    @POST(ren_ling_chu_zu_wu)
    Observable<BaseBean<Object>> renLingChuZuFang(@Body BaseFormModel<String> param);

    @POST(ren_ling_gong_chang)
    Observable<BaseBean<Object>> renLingGongChang(@Body BaseFormModel<String> param);

    @POST(get_company_user_leader)
    Observable<BaseBean<PageModel<CompanyUserLeaderInfo>>> getCompanyUserLeader(@Body BaseFormModel<String> param);

    /**
     * This is the only path given as a literal instead of an API constant; it still resolves from
     * the host root because it starts with a slash.
     */
    @POST("/WebApi/BasisApi/GetBaseId")
    Observable<BaseBean<Info>> getBaseId(@Body BaseFormModel<String> param);

}
