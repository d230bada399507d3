package alan.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 加载图片框架接口
 */
public interface IImageEngine {

    /**
     * 加载图片
     */
    void displayImage(Context context, ImageView imageView, String url, int errorResId);

    /**
     * 加载图片 原图
     */
    void displayImage(Context context, ImageView imageView, String url);

    /**
     * 加载圆形图片
     */
    void displayCircleImage(Context context, ImageView imageView, String url, int errorResId);

    /**
     * 加载圆角图片
     */
    void displayRadiusImage(Context context, ImageView imageView, String url, int errorResId,
                            float radius);

    /**
     * 加载圆角图片
     */
    void displayRadiusImage(Context context, ImageView imageView, String url,
                            float radius);

    /**
     * 加载图片
     */
    void displayImage(Context context, ImageView imageView, int resId);

    /**
     * 清除内存
     */
    void clear(Context context);

    /**
     * 显示gif
     */
    void loadGif(Context context, ImageView imageView, int resId);

    /**
     * 获取bitmap
     */
    Bitmap getBitmap(Context context, String url);
}
