/*
 * Drives SignatureView the way a finger would. The view is attached to a parent, measured and laid
 * out at 200 by 100, and given a down, move, up stroke through dispatched MotionEvents. It is then
 * saved to a PNG and cleared. isContent is checked before the stroke, after it and after clear,
 * and the saved file's width shows the bitmap follows the laid-out size.
 */
package alan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import scaq.com.xiaoanjian_android.AppTest;

/** Signing with a finger and saving the signature. */
@Config(application = android.app.Application.class)
public class SignatureViewTest extends AppTest {

    private static void touch(View view, int action, float x, float y) {
        // The down time and the event time share one uptime value; the final 0 means no modifier
        // keys.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void signSaveAndClear() throws IOException {
        SignatureView view = new SignatureView(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(view);
        // An exact 200 by 100 measure and layout give the view a real size, which the saved
        // bitmap's width is later checked against.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        assertFalse(view.isContent());

        // A single horizontal stroke along y = 50, from x = 20 to x = 180, inside the 200 by 100
        // bounds.
        touch(view, MotionEvent.ACTION_DOWN, 20, 50);
        touch(view, MotionEvent.ACTION_MOVE, 100, 50);
        touch(view, MotionEvent.ACTION_UP, 180, 50);
        assertTrue(view.isContent());

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.png");
        view.save(file.getAbsolutePath());
        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(200, saved.getWidth());

        view.clear();
        assertFalse(view.isContent());
    }
}
