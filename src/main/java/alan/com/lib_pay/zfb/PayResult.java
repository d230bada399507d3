/*
 * Copies resultStatus and result from the raw map unparsed; both stay null if the map is null or a
 * key is absent.
 */
package alan.com.lib_pay.zfb;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 9000 为成功
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
