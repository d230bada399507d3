/*
 * Static facade that forwards each image request to one shared IImageEngine, a GlideEngine until
 * changeImageEngine replaces it. Methods taking an ImageView return quietly when the view is null
 * and pass the view's own Context to the engine. Some paths first run the URL through getUrl,
 * which adds resize and quality parameters to image-server addresses. displayBigImage,
 * displayCircleImage and the radius-only displayRadiusImage pass the URL unchanged.
 */
package alan.imageload;

import alan.imageload.glide.GlideEngine;
import alan.utils.LogUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 加载图片
 */
public class ImageLoader {

    private static IImageEngine mImageEngine = new GlideEngine();
    private static String ossParam = "x-oss-process=image/";
    /**
     * 切换图片引擎
     */
    public static void changeImageEngine(IImageEngine loader) {
        // The field is static, so the new engine serves every later call from any caller.
        mImageEngine = loader;
    }

    /**
     * 加载图片
     * 只显示占位图
     */
    public static void displayImage(ImageView imageView, String url, int errorResId) {
        if (imageView == null) return;
        mImageEngine.displayImage(imageView.getContext(), imageView, getUrl(url), errorResId);
    }

    /**
     * 加载图片 - 缩略图
     */
    public static void displayImage(ImageView imageView, String url) {
        if (imageView == null) return;
        mImageEngine.displayImage(imageView.getContext(), imageView, getUrl(url));
    }

    /**
     * 加载图片 - 原图
     */
    public static void displayBigImage(ImageView imageView, String url) {
        if (imageView == null) return;
        // Skips getUrl, so server images load at full size rather than the 200-pixel-wide copy.
        mImageEngine.displayImage(imageView.getContext(), imageView, url);
    }



    /**
     * 加载图片
     * 不显示占位图
     */
    public static void displayImage(ImageView imageView, int resId) {
        if (imageView == null) return;
        mImageEngine.displayImage(imageView.getContext(), imageView, resId);
    }

    /**
     * 加载圆形图片
     */
    public static void displayCircleImage(ImageView imageView, String url, int errorResId) {
        if (imageView == null) return;
        mImageEngine.displayCircleImage(imageView.getContext(), imageView, url, errorResId);
    }

    /**
     * 加载圆角图片
     */
    public static void displayRadiusImage(ImageView imageView, String url, int errorResId,
                                          float radius) {
        if (imageView == null) return;
        mImageEngine.displayRadiusImage(imageView.getContext(), imageView, getUrl(url), errorResId, radius);
    }

    /**
     * 加载圆角图片
     */
    public static void displayRadiusImage(ImageView imageView, String url, float radius) {
        if (imageView == null) return;
        mImageEngine.displayRadiusImage(imageView.getContext(), imageView, url, radius);
    }

    public static void clear(Context context) {
        mImageEngine.clear(context);
    }

    /**
     * 获取bitmap
     */
    public static Bitmap getBitmap(Context context, String url) {
        return mImageEngine.getBitmap(context, url);
    }

    public static void loadGif(ImageView imageView, int resId) {
        mImageEngine.loadGif(imageView.getContext(), imageView, resId);
    }

    /**
     * 图片服务器上的地址追加缩放及压缩参数
     */
    public static String getUrl (String imgUrl){
        // Null or empty input gives an empty string, not null, so the engine is handed a non-null
        // value.
        if(TextUtils.isEmpty(imgUrl)){
            return "";
        }
        // Only addresses containing this prefix are rewritten; any other URL passes through
        // unchanged. For example, a matching URL ending in a.jpg becomes
        // a.jpg?x-oss-process=image/resize,w_200/quality,q_90, which asks for width 200 and
        // quality 90.
        if (imgUrl.indexOf("https://image-bucket.example")!=-1){
            String urlPerfect = imgUrl + "?"+ ossParam + "resize,w_200/quality,q_90";
            imgUrl = urlPerfect;
        }
        LogUtils.i("===Url："+imgUrl);
        return imgUrl;
    }
}
