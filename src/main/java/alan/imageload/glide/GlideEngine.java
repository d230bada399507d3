/*
 * Implements IImageEngine with Glide. The URL display methods decode to a Bitmap, apply one of two
 * option objects set to fitCenter and automatic disk caching, request a preview at a tenth of full
 * size, and render either into the ImageView or through a circular or rounded-corner target.
 * Methods taking an error resource write it into the shared mOptions, so the resource stays on
 * that object for later calls that apply it. getBitmap bypasses Glide and downloads over
 * HttpURLConnection on the calling thread.
 */
package alan.imageload.glide;

import alan.imageload.IImageEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 加载图片：以Glide为实现
 */
public class GlideEngine implements IImageEngine {

    /**
     * Preview scale: a 1000-pixel-wide image is first shown at about 100 pixels while the full
     * image loads.
     */
    public static final float SIZE_MULTIPLIER = 0.1f;
    public static final int DURATION = 200;
    private RequestOptions mOptions;
    private RequestOptions mOptions2;

    public GlideEngine() {
        //RequestOptions的2个属性，skipMemoryCache是否跳过内存缓存，diskCacheStrategy硬盘缓存策略。
        // DiskCacheStrategy.NONE 什么都不缓存
        // DiskCacheStrategy.ALL 缓存原始图片、解码后的图片
        // DiskCacheStrategy.AUTOMATIC 会根据不同ImageView缓存不同类型的图片
        mOptions = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        mOptions2 = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    @Override
    public void displayImage(Context context, ImageView imageView, String url, int errorResId) {
        // placeholder and error change mOptions itself, so this resource also shows for later
        // calls that apply mOptions without setting their own.
        mOptions.placeholder(errorResId)//占位图
                .error(errorResId);
        displayImage(context, imageView, url, mOptions);
    }

    private void displayImage(Context context, ImageView imageView, String url,
                              RequestOptions options) {
        // A null Context returns before Glide.with, which needs one, and the view is left as it
        // was.
        if (context == null) return;
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .thumbnail(SIZE_MULTIPLIER)
                .into(imageView);

    }

    @Override
    public void displayImage(Context context, ImageView imageView, String url) {
        // mOptions2 is never given a placeholder or error image here, so this path shows none.
        displayImage(context, imageView, url, mOptions2);
    }

    @Override
    public void displayImage(Context context, ImageView imageView, int resId) {
        if (context == null) return;
        // No options are applied, so neither fitCenter nor the disk cache setting affects resource
        // loads.
        Glide.with(context)
                .asBitmap()
                .thumbnail(SIZE_MULTIPLIER)
                .load(resId)
                .into(imageView);
    }

    @Override
    public void displayCircleImage(Context context, ImageView imageView, String url,
                                   int errorResId) {
        if (context == null) return;
        mOptions.placeholder(errorResId)//占位图
                .error(errorResId);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .thumbnail(SIZE_MULTIPLIER)
                .apply(mOptions)
                .into(new CircularViewTarget(context, imageView));


    }


    @Override
    public void displayRadiusImage(Context context, ImageView imageView, String url, int errorResId,
                                   float radius) {
        if (context == null) return;
        mOptions.placeholder(errorResId)//占位图
                .error(errorResId);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .thumbnail(SIZE_MULTIPLIER)
                .apply(mOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new RadiusViewTarget(context, imageView, radius));
    }

    @Override
    public void displayRadiusImage(Context context, ImageView imageView, String url, float radius) {
        if (context == null) return;
        // No placeholder is set here, so any error resource that an earlier call left on mOptions
        // is used.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .thumbnail(SIZE_MULTIPLIER)
                .apply(mOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                                Target<Bitmap> target,
                                                boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new RadiusViewTarget(context, imageView, radius));
    }

    @Override
    public void clear(Context context) {
        if (context == null) return;
        Glide.get(context).clearMemory();// 要在UI主线程中调用
    }

    @Override
    public void loadGif(Context mContext, ImageView imageView, int resId) {
        // Has no asBitmap, so Glide picks a drawable type and an animated GIF resource can play.
        Glide.with(mContext).load(resId).into(imageView);
    }

    /**
     * 根据路径获取图片资源
     *
     * @param path 路径
     * @return resultBitmap
     */
    @Override
    public Bitmap getBitmap(Context context, String path) {
        // Blocks while it connects and reads, and Android throws NetworkOnMainThreadException if
        // this runs on the main thread. That exception, a malformed URL and timeouts are all
        // caught here and give null.
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each give up after 10000 ms (10 seconds), which ends in the
            // catch block and null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            conn.connect();
            int code = conn.getResponseCode();
            // Only status 200 is decoded; statuses such as 404 return null, and decodeStream also
            // returns null for bytes that are not an image.
            if (code == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return bitmap;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
