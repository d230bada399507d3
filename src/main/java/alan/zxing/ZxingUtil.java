/*
 * Opens the capture screen and routes its single result to the listener stored at scan time.
 */
package alan.zxing;

import android.app.Activity;
import android.content.Intent;

/**
 * 打开扫码页面，扫到的内容交给 OnScanListener
 */
public class ZxingUtil {

    private static OnScanListener sListener;

    public static void scan(Activity activity, OnScanListener listener) {
        sListener = listener;
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    static void onScanResult(String result) {
        OnScanListener listener = sListener;
        // The listener is cleared before use, so each scan delivers at most once; a newer scan
        // call replaces an older listener.
        sListener = null;
        if (listener != null) {
            listener.onScanSucceed(result);
        }
    }
}
