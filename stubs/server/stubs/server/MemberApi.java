package stubs.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * Part of the replacement backend (stubs/server): MemberApi, the user's wallet: the balance and
 * history of MemberApi/FundRecord, and top-up orders. WeChat Pay and Alipay are not rebuilt: an
 * order is made and stays unpaid, since no payment notice can come to this server.
 */
public class MemberApi extends Controller {
    static final String RECORD = "MemberApi/FundRecord", ORDER = "MemberApi/Recharge";

    private List<JsonObject> records(Req r) {
        String uid = r.userId();
        return db.where(RECORD, o -> uid.equals(Store.str(o, "UserId")));
    }

    public Object GetUserFundInfo(Req r) {
        List<JsonObject> l = records(r);
        JsonObject o = new JsonObject();
        o.addProperty("UserId", r.userId());
        o.addProperty("SurplusMoney", l.isEmpty() ? 0 : l.get(l.size() - 1).get("SurplusMoney").getAsDouble());
        return o;
    }

    public Object GetFundRecordPage(Req r) {
        List<JsonObject> l = records(r);
        Collections.reverse(l);
        return Store.page(l, r.page, r.rows);
    }

    /** An unpaid order; its payment parameters for WeChat (RechargeType 1) or Alipay (2). */
    public Object UserRecharge(Req r) {
        double amount = Double.parseDouble(r.need("Amount", "请输入金额"));
        if (amount <= 0) throw Reply.refuse("请输入金额");
        JsonObject order = new JsonObject();
        order.addProperty("UserId", r.userId());
        order.addProperty("Amount", amount);
        order.addProperty("RechargeType", r.num("RechargeType", 1));
        order.addProperty("PayState", 0);
        String id = Store.str(db.add(ORDER, "RechargeId", order), "RechargeId");
        // Unlike real Alipay and WeChat Pay order parameters, these carry an empty app id and no
        // signature (the WeChat fields below leave AppId, PartnerId and Sign empty), so neither
        // payment SDK can complete a payment with them.
        if (r.num("RechargeType", 1) == 2) {
            return "app_id=&method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + amount;
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("AppId", "");
        pay.addProperty("PartnerId", "");
        pay.addProperty("PrepayId", id);
        pay.addProperty("Package", "Sign=WXPay");
        pay.addProperty("NonceStr", Store.newId());
        pay.addProperty("TimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.addProperty("Sign", "");
        return pay;
    }
}
