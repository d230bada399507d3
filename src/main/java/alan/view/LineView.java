/*
 * Fills the view's bounds with one rounded rectangle in a single color. Color and corner radius
 * are read from XML attributes and can be changed later by setters that trigger a redraw.
 */
package alan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.test.basislibrary.R;

public class LineView extends View {
    /**
     * The 100 initializer is overwritten in the constructor, where a missing lineRadius attribute
     * yields 0, meaning square corners.
     */
    private float mRadius = 100;
    private int mColor;
    private Paint mPaint;

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        // Falls back to gray when lineColor is absent; the one- and two-argument constructors end
        // up here too, with a null attrs when none is given.
        mColor = typedArray.getColor(R.styleable.LineView_lineColor, Color.GRAY);
        mRadius = typedArray.getDimension(R.styleable.LineView_lineRadius, 0);
        typedArray.recycle();
        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setAntiAlias(true);
    }

    public LineView(Context context) {
        this(context, null);

    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }



    @Override
    protected void onDraw(Canvas canvas) {

        // A color value of 0 is fully transparent, so drawing is skipped entirely.
        if (mColor != 0) {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            // The paint color is refreshed on every draw because setColor and setColorAndRadius
            // only update the field.
            mPaint.setColor(mColor);
            // The same radius is used for x and y, so each corner is a circular arc.
            canvas.drawRoundRect(rectF, mRadius, mRadius, mPaint);

        }
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
        invalidate();
    }
    public void setRadius(float mRadius) {
        this.mRadius = mRadius;
        invalidate();
    }
    public void setColorAndRadius(int mColor,float mRadius) {
        this.mColor = mColor;
        this.mRadius = mRadius;
        invalidate();
    }
}
