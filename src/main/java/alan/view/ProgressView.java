/*
 * Draws a square circular progress indicator. It has a gray full ring, a colored arc whose sweep
 * is currentProgress/maxProgress of 360 degrees starting at mStartAngle, a filled center disc with
 * a white outline, and a centered label showing either custom text or the percentage. An optional
 * smaller percentage label sits on the ring at the top edge. Colors, stroke width and text size
 * come from XML attributes, and the setters change that state, most of them requesting a redraw.
 */
package alan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.test.basislibrary.R;

public class ProgressView extends View {
    private Paint mCirclePaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private Paint mTextPaint1;
    private int mOuterColor = Color.parseColor("#C8C8C8");
    private int mInnerColor = Color.parseColor("#0099FF");
    private int mInnerColor1 = Color.WHITE;
    private int centerColor = Color.parseColor("#01B80E");
    private float mBorderWidth = 3;
    private float mStepTextSize = 16;
    private int mStepTextColor = Color.WHITE;
    private float mMaxProgress = 1;
    private float mCurrentProgress = 0;
    /**
     * -180 degrees puts the arc's start at the left, the nine o'clock position; drawArc sweeps
     * clockwise from there.
     */
    private int mStartAngle = -180;
    private RectF oval;
    private Paint miaoBianPaint;
    private Paint inCirelePaint;
    private boolean isPaint =true;
    private String text;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        mOuterColor = typedArray.getColor(R.styleable.ProgressView_outerColor, mOuterColor);
        mInnerColor = typedArray.getColor(R.styleable.ProgressView_innerColor, mInnerColor);
        // Dimension attributes fall back to the field defaults converted from dp, so the ring is
        // 3dp wide and the main text 16dp unless overridden.
        mBorderWidth = typedArray.getDimensionPixelOffset(R.styleable.ProgressView_borderWidth, dp2px(mBorderWidth));
        mStepTextSize = typedArray.getDimensionPixelOffset(R.styleable.ProgressView_stepTextSize, dp2px(mStepTextSize));
        mStepTextColor = typedArray.getColor(R.styleable.ProgressView_stepTextColor, mStepTextColor);
        centerColor = typedArray.getColor(R.styleable.ProgressView_centerColor, centerColor);
        typedArray.recycle();


        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setStrokeWidth(mBorderWidth);
        mCirclePaint.setColor(mOuterColor);
        mCirclePaint.setStyle(Paint.Style.STROKE);


        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        mProgressPaint.setStrokeWidth(mBorderWidth);
        mProgressPaint.setColor(mInnerColor);
        mProgressPaint.setStyle(Paint.Style.STROKE);

        inCirelePaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        inCirelePaint.setColor(centerColor);
        inCirelePaint.setStyle(Paint.Style.FILL);
        inCirelePaint.setStrokeWidth(8);


        miaoBianPaint = new Paint();
        miaoBianPaint.setAntiAlias(true);
        miaoBianPaint.setDither(true);
        miaoBianPaint.setColor(Color.WHITE);
        miaoBianPaint.setStyle(Paint.Style.STROKE);
        miaoBianPaint.setStrokeWidth(8);


        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setDither(true);
        mTextPaint.setTextSize(mStepTextSize);
        mTextPaint.setColor(mStepTextColor);


        mTextPaint1 = new Paint();
        mTextPaint1.setAntiAlias(true);
        mTextPaint1.setDither(true);
        // The secondary percentage label is half the main text size and always white.
        mTextPaint1.setTextSize(mStepTextSize / 2);
        mTextPaint1.setColor(mInnerColor1);
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result; 3dp at density 2
     * gives 6.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square whose side is the smaller spec size, so width and height match when
        // drawing.
        int min = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(min, min);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        float value = mBorderWidth / 2;
        // Insetting the oval by half the stroke keeps the stroke fully inside the view; a 100px
        // view with a 6px border gets an oval from 3 to 97.
        oval = new RectF(value, value, getWidth() - value, getHeight() - value);

        canvas.drawArc(oval, mStartAngle, 360, false, mCirclePaint);

        // This is the fraction of the whole, not an angle. For example, 30 of 120 gives 0.25,
        // which draws a 90-degree arc and the label "25%".
        float sweepAngle = mCurrentProgress * 1.0f / mMaxProgress;
        canvas.drawArc(oval, mStartAngle, sweepAngle * 360, false, mProgressPaint);
        if (isPaint) {
            String stepText = (int) (sweepAngle * 100) + "%";
            Rect stepTextRect = new Rect();
            mTextPaint1.getTextBounds(stepText, 0, stepText.length(), stepTextRect);
            float stepX = getWidth() / 2 - stepTextRect.width() / 2;
            Paint.FontMetrics stepFrontMetrics = mTextPaint1.getFontMetrics();
            // Distance from the text's vertical center to its baseline; adding it to a y
            // coordinate centers the text on that y.
            float stepDy = (stepFrontMetrics.bottom - stepFrontMetrics.top) / 2 - stepFrontMetrics.bottom;
            // Centers the small label on the ring's stroke line at the top of the view.
            float stepY = mBorderWidth/2 + stepDy;
            canvas.drawText(stepText, stepX, stepY, mTextPaint1);
        }

        // The center paint is rebuilt on every draw, which is how a color passed to setCenterColor
        // reaches the disc.
        inCirelePaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setDither(true);
        inCirelePaint.setColor(centerColor);
        inCirelePaint.setStyle(Paint.Style.FILL);
        inCirelePaint.setStrokeWidth(8);
        int i1 = getWidth() / 2;
        int i2 = getHeight() / 2;
        // The disc radius stops one full border width inside the view edge, leaving the ring
        // visible around it.
        float i = getWidth() / 2 - mBorderWidth;
        canvas.drawCircle(i1, i2, i, inCirelePaint);
        // The same circle drawn again with the 8px white stroke paint gives the disc its outline.
        canvas.drawCircle(i1, i2, i, miaoBianPaint);
        // Without custom text the percentage is computed on each draw and is not stored in text.
        String innerText = text;
        if (TextUtils.isEmpty(innerText)){
            innerText =  (int) (sweepAngle * 100)+"%";
        }
        Rect stepTextRect = new Rect();
        mTextPaint.getTextBounds(innerText, 0, innerText.length(), stepTextRect);

        float stepX = getWidth() / 2 - stepTextRect.width() / 2;
        Paint.FontMetrics stepFrontMetrics = mTextPaint.getFontMetrics();
        float stepDy = (stepFrontMetrics.bottom - stepFrontMetrics.top) / 2 - stepFrontMetrics.bottom;
        // Measured height over two plus the baseline offset centers the main label vertically.
        float stepY = this.getMeasuredHeight() / 2 + stepDy;
        canvas.drawText(innerText, stepX, stepY, mTextPaint);

    }

    /**
     * No redraw is requested, so the new maximum only shows on the next draw; call this before
     * setCurrentProgress.
     */
    public void setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setCurrentProgress(float currentProgress) {
        mCurrentProgress = currentProgress;
        invalidate();
    }

    public void setStartAngle(int mStartAngle) {
        this.mStartAngle = mStartAngle;
        invalidate();
    }

    /**
     * Recolors only the progress arc and the main label, not the background ring or the small top
     * label.
     */
    public void setInnerTextColor(int innerColor, int textColor) {
        mInnerColor = innerColor;
        mProgressPaint.setColor(mInnerColor);
        mTextPaint.setColor(textColor);
        invalidate();
    }
    public void setInnerText(String text) {
        this.text = text;
        invalidate();
    }
    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
        invalidate();
    }
    /**
     * Toggles the small top label without requesting a redraw, so the change shows on the next
     * draw.
     */
    public void isPaintPr(boolean isPaint) {
        this.isPaint = isPaint;
    }
}
