/*
 * Glide bitmap target that wraps the decoded bitmap in a RoundedBitmapDrawable with a fixed corner
 * radius and puts that on the ImageView, instead of setting the bitmap directly.
 */
package alan.imageload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 圆角图片目标
 */
public class RadiusViewTarget extends BitmapImageViewTarget {
    private Context context;
    private ImageView imageView;
    //圆角大小
    private float mRadius;

    public RadiusViewTarget(Context context, ImageView view,float radius) {
        super(view);
        this.context = context;
        this.imageView = view;
        this.mRadius = radius;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // The drawable is built from the context's Resources so its density matches the display.
        // The radius is in pixels, so 8f gives 8-pixel corners whatever the screen density.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCornerRadius(mRadius);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
