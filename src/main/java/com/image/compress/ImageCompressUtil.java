/*
 * Writes images to files as JPEG, either from a given bitmap at a chosen quality or by decoding a
 * source file at reduced size and writing it at quality 80.
 */
package com.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：写成 JPEG 文件
 */
public class ImageCompressUtil {

    private static final int DEFAULT_QUALITY = 80;

    /**
     * 以给定质量（0-100）把图片写成 JPEG
     */
    public static boolean compress(Bitmap bitmap, String destPath, int quality) {
        // Returns false instead of throwing when there is no bitmap or the file cannot be opened;
        // try-with-resources closes the stream either way.
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按屏幕尺寸缩小原图后写成 JPEG
     */
    public static boolean compress(Context context, String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills outWidth and outHeight without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // Doubles the sample while halving again still leaves the longer side at least the
        // screen's longer side: 4000 px against 1080 gives 4000/2=2000 (go on), 4000/4=1000
        // (stop), so sample 2.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A source that cannot be decoded gives null here, which compress turns into false.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        return compress(bitmap, destPath, DEFAULT_QUALITY);
    }
}
