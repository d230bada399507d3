/*
 * Hands each incoming intent to the WeChat SDK through handleIntent, both on creation and on every
 * new intent. onResp turns the result into exactly one EventBeans post. The screen finishes after
 * any request or response.
 */
package scaq.com.xiaoanjian_android.wxapi;

import alan.event.EventBeans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls this screen back after a payment or an authorisation (WeiXin.pay names it). The
 * result goes out as an EventBeans code and the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // If the intent holds nothing the SDK can handle, the screen closes at once.
        if (!api.handleIntent(getIntent(), this))
            finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent rather than the one that created the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A payment maps to one of three events: success, user cancel, or error. Only the
            // error event carries data, the SDK's errStr.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK)
                EventBeans.crate(EventBeans.wei_xin_zhi_fu_success).post();
            else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL)
                EventBeans.crate(EventBeans.wei_xin_zhi_fu_cancel).post();
            else
                EventBeans.crate(EventBeans.wei_xin_zhi_fu_error).data(resp.errStr).post();
        } else if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Only a successful authorisation posts an event with data: the code from
            // SendAuth.Resp.
            EventBeans.crate(EventBeans.wei_xin_shou_quan_success).data(((SendAuth.Resp) resp).code).post();
        } else {
            // Every other response, including a failed or cancelled authorisation, posts the
            // authorisation error.
            EventBeans.crate(EventBeans.wei_xin_shou_quan_error).post();
        }
        // Reached on every path, so the screen never stays open after a response.
        finish();
    }
}
