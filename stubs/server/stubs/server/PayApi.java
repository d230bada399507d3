package stubs.server;

import com.google.gson.JsonObject;

/**
 * Part of the replacement backend (stubs/server): PayApi's account binding and red-packet claims of
 * the activity prizes. Alipay and WeChat are not rebuilt: an authorization code comes only from
 * their apps, so here an account is bound only when a code is sent, and a claim is refused until it is.
 */
public class PayApi extends VideoController {
    static final String BIND = "PayApi/Binding";

    static boolean bound(Store db, String uid, String type) {
        return !db.where(BIND, o -> uid.equals(Store.str(o, "UserId")) && type.equals(Store.str(o, "Type"))).isEmpty();
    }

    public Object GetAliPayOuthUrl(Req r) {
        return "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&app_id=&app_name=mc&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + Store.newId() + "&auth_type=AUTHACCOUNT&sign_type=RSA2";
    }

    private Object bind(Req r, String type) {
        JsonObject b = new JsonObject();
        b.addProperty("UserId", r.userId());
        b.addProperty("Type", type);
        b.addProperty("Code", r.need("Code", "授权失败"));
        return db.add(BIND, null, b);
    }

    public Object BindAliPay(Req r) {
        return bind(r, "AliPay");
    }

    public Object BindWechat(Req r) {
        return bind(r, "Wechat");
    }

    private Object claim(Req r, String type, String name) {
        String uid = r.userId();
        JsonObject w = db.where(OnlineActivityApi.REWARD, o -> uid.equals(Store.str(o, "UserId"))
                && Store.num(o, "IsGrant", 0) == 0 && r.need("CompletionId", "奖品不存在").equals(Store.str(o, "CompletionId")))
                .stream().findFirst().orElse(null);
        if (w == null) throw Reply.refuse("奖品不存在或已领取");
        if (!bound(db, uid, type)) throw Reply.refuse("请先绑定" + name);
        w.addProperty("IsGrant", 1);
        return w;
    }

    public Object GetAliPayRedPacket(Req r) {
        return claim(r, "AliPay", "支付宝");
    }

    public Object GetWeChatPayRedPacket(Req r) {
        return claim(r, "Wechat", "微信");
    }
}
