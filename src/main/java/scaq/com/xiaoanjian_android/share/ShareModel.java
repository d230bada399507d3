/*
 * Serializable data holder that Share reads to choose the share type and image source; logoBitmap
 * is transient, so it is dropped when the model is serialized.
 */
package scaq.com.xiaoanjian_android.share;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareModel implements Serializable {
   public static final int TYPE_IMAGE = 1;
   public static final int TYPE_WEB = 2;
   public static final int TYPE_TEXT = 3;

    public int shareType; //1-image  2 -web  3 -文本

    public String title;
    public String desc;
    public String imageUrl;//网络图片地址
    public transient Bitmap logoBitmap; //  缩略图

    //网页地址
    public String url;
    public String imagePath;//图片地址
}
