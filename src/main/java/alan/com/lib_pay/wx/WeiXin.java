/*
 * Builds requests for the WeChat open SDK and sends them through an IWXAPI created on each call
 * from a fixed app id. shouQuan sends an authorization request with a fixed scope and state, and
 * pay copies a WeiXinPayModel into a PayReq.
 */
package alan.com.lib_pay.wx;

import alan.com.lib_pay.model.WeiXinPayModel;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXin {
    private static final String appId = "WX_APP_ID_PLACEHOLDER";
    public static void shouQuan(Activity mActivity) {
        // 通过appId得到IWXAPI这个对象
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mActivity, appId,false);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "xiaoanjian_wechat_sdk_test";
        wxApi.sendReq(req);
    }
    public static void pay(Activity mActivity,WeiXinPayModel payModel) {
        // 通过appId得到IWXAPI这个对象
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId, false);
        PayReq req = new PayReq();
        // Each field comes straight from the model without checks, so a null model throws
        // NullPointerException here.
        req.appId = payModel.AppId;
        req.partnerId = payModel.PartnerId;
        req.prepayId = payModel.PrepayId;
        req.packageValue = payModel.Package;
        req.nonceStr = payModel.NonceStr;
        req.timeStamp = payModel.TimeStamp;
        req.sign = payModel.Sign;
        // The options name the activity class that receives the payment callback; pay itself
        // returns no result.
        req.options = new PayReq.Options();
        req.options.callbackClassName = "scaq.com.xiaoanjian_android.wxapi.WXEntryActivity";
        api.sendReq(req);
    }
}
