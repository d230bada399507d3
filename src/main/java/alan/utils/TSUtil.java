/*
 * Shows toasts from any thread by posting work to a main-looper Handler. One centered Toast
 * instance is reused, so a new message replaces the text of the current one instead of stacking.
 * init must run before any show call, because it creates that Handler and stores the application
 * context the toast is built with.
 */
package alan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class TSUtil {
    private static Context mContext;
    private static Handler mHandler;

    /**
     * The single shared toast is created lazily by getToast on the main thread and reused after
     * that.
     */
    private static Toast mToast = null;
    private TSUtil(){

    }

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 取消Toast显示
     */
    public static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    private static Toast getToast(CharSequence text, int duration) {
        // Long texts are shortened: a 200-character message becomes its first 50 characters
        // followed by "...".
        if (text != null && text.length() > 150) {
            text = text.subSequence(0, 50) + "...";
        }

        // The first call creates the toast and centers it; later calls only swap text and
        // duration, so the gravity set here stays.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, text + "", duration);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(text + "");
            mToast.setDuration(duration);
        }
        return mToast;
    }

    public static void show(final String text) {
        // Null or empty text is dropped without posting anything.
        if (StringUtils.isEmpty(text))
            return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getToast(text, Toast.LENGTH_LONG).show();
            }
        });
    }
    public static void showTop(final String text) {
        if (StringUtils.isEmpty(text))
            return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getToast(text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show() {
        // Default message used when a network request fails.
        show("网络访问失败，请检查网络");
    }

    /**
     * Unlike the other overloads, this one has no emptiness check, and the duration is passed
     * straight to the toast.
     */
    public static void show(final String text, final int duration) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getToast(text, duration).show();
            }
        });
    }
}
