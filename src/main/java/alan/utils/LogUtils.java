/*
 * Sends info and error logs under one tag, and all of them are muted when isShowLog is false.
 */
package alan.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";
    public static boolean isShowLog = true;

    public static void i(String msg) {
        if (isShowLog) {
            // Concatenating with "" turns a null message into the text null, so Log always
            // receives a message.
            Log.i(TAG, "" + msg);
        }
    }

    public static void e(String msg) {
        if (isShowLog) {
            Log.e(TAG, "" + msg);
        }
    }

    public static void e(Throwable tr) {
        if (isShowLog) {
            Log.e(TAG, "", tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (isShowLog) {
            Log.e(TAG, "" + msg, tr);
        }
    }
}
