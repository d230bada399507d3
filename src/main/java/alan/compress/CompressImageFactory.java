/*
 * Produces a CompressImage whose optionImage decodes the given drawable resource with the caller's
 * BitmapFactory.Options. resId is unboxed at decode time, so it must not be null.
 */
package alan.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按来源创建压缩器：图片资源id
 */
public class CompressImageFactory {

    public static CompressImage create(final Integer resId) {
        return new CompressImage() {
            @Override
            protected Bitmap optionImage(Context context, BitmapFactory.Options opts) {
                return BitmapFactory.decodeResource(context.getResources(), resId, opts);
            }
        };
    }
}
