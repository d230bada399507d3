/*
 * Runs Alipay payment and authorization calls on new background threads and reports their outcome
 * as EventBeans events. Each worker thread blocks in the SDK call, wraps the returned map in a
 * Message tagged SDK_PAY_FLAG or SDK_AUTH_FLAG, and sends it to the shared static handler. The
 * handler parses the map and posts a success or error event on its own thread.
 */
package alan.com.lib_pay.zfb;

import alan.event.EventBeans;
import alan.utils.LogUtils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class ZFB {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that first
     * initializes ZFB. Result messages from both methods are handled there.
     */
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only this status string decides success. Any other status, including a
                    // missing one, posts the pay error event with that status as its data.
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i("=================resultStatus=" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBeans.crate(EventBeans.zhi_fu_bao_zhi_fu_success).data(resultInfo).post();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        EventBeans.crate(EventBeans.zhi_fu_bao_zhi_fu_error).data(resultStatus).post();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // The success event carries the auth code as data; the error event is posted
                    // with no data.
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        EventBeans.crate(EventBeans.zhi_fu_bao_shou_quan_success).data(authResult.getAuthCode()).post();
                    } else {
                        // 其他状态值则为授权失败
                        EventBeans.crate(EventBeans.zhi_fu_bao_shou_quan_error).post();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Returns at once; the SDK call runs on a new thread and its result arrives later as an event
     * through mHandler.
     */
    public static void authorize(final Activity activity, final String authInfo) {
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                // The raw result map travels as msg.obj, and the handler casts it back unchecked.
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }


    /**
     * Same flow as authorize, using the payment SDK instead. orderInfo is passed to payV2
     * unchanged, and the result map is logged before it is handed to mHandler.
     */
    public static void payV2(final Activity activity, final String orderInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
