package alan.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a bitmap as PNG bytes and can recycle it afterwards.
 */
public class BitmapUtils {

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling happens only after compress, since encoding still reads the pixels. A recycled
        // bitmap can't be drawn again.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
