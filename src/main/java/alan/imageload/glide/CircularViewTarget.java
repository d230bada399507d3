/*
 * Replaces Glide's default bitmap handling by wrapping the loaded bitmap in a
 * RoundedBitmapDrawable marked circular, so the ImageView shows it clipped to a circle.
 */
package alan.imageload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 圆形图片目标
 */
public class CircularViewTarget extends BitmapImageViewTarget {
    private Context context;
    private ImageView imageView;

    public CircularViewTarget(Context context, ImageView view) {
        super(view);
        this.context = context;
        this.imageView = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Passing the context's Resources gives the drawable the display density used to size the
        // bitmap.
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        // Sets the drawable on the stored view directly instead of calling super, so the plain
        // bitmap is never shown.
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
