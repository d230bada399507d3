/*
 * Text view drawn on a GradientDrawable whose corner radius is half the view height, giving
 * pill-shaped ends, with settable fill color and stroke. Every setter stores its value and calls
 * apply, which rebuilds the drawable's color, stroke and radius.
 */
package alan.view.tab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景带描边的文字（半高圆角），背景色、描边宽度（dp）和描边色可在代码中改
 */
public class MsgView extends AppCompatTextView {

    private final GradientDrawable mDrawable = new GradientDrawable();
    private int mBackgroundColor;
    private int mStrokeWidth;
    private int mStrokeColor;

    public MsgView(Context context) {
        this(context, null);
    }

    /**
     * A plain color from XML is taken over as the fill; any other background drawable stays until
     * a setter is called. With no background the fill is 0, fully transparent.
     */
    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            mBackgroundColor = ((ColorDrawable) background).getColor();
        }
        if (background == null || background instanceof ColorDrawable) {
            apply();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        apply();
    }

    public void setStrokeWidth(int strokeWidth) {
        // Dp to pixels, rounded: 1 dp at density 2.75 gives (int)(2.75 + 0.5) = 3 px.
        mStrokeWidth = (int) (strokeWidth * getResources().getDisplayMetrics().density + 0.5f);
        apply();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // apply uses getHeight, which is 0 before the first layout, so the radius is set again
        // here once the real height is known.
        mDrawable.setCornerRadius(h / 2f);
    }

    private void apply() {
        mDrawable.setColor(mBackgroundColor);
        mDrawable.setStroke(mStrokeWidth, mStrokeColor);
        mDrawable.setCornerRadius(getHeight() / 2f);
        setBackground(mDrawable);
    }
}
