/*
 * Decodes an image scaled down so it is no larger than needed for a target size, by default the
 * screen size. Subclasses supply the image source in optionImage. It is called twice with one
 * shared Options object: first only to read the bounds, then to decode with the computed sample
 * size.
 */
package alan.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;

// 图片压缩的基类
public abstract class CompressImage {

    private BitmapFactory.Options opts = new BitmapFactory.Options();

    public Bitmap compress(Context context) {
        // 获取手机屏幕宽高信息
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        return compress(context, width, height);
    }

    public Bitmap compress(Context context, int width, int height) {
        opts.inJustDecodeBounds = true;  // 仅仅解析图片的边
        // 根据具体的参数来解析
        optionImage(context, opts);
        // 图片原始的宽高
        int originalWidth = opts.outWidth;
        int originalHeight = opts.outHeight;
        // 根据参数，动态计算出压缩比
        int widthSample = originalWidth / width;
        int heightSample = originalHeight / height;
        int sample = 1;
        if (widthSample > 1 || heightSample > 1) {
            sample = widthSample > heightSample ? widthSample : heightSample;
        }
        opts.inSampleSize = sample;
        opts.inJustDecodeBounds = false;
        return optionImage(context, opts);
    }

    //这个具体的方法留到子类实例的时候进行实现
    protected abstract Bitmap optionImage(Context context, BitmapFactory.Options opts);
}
