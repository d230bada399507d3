/*
 * Records finger strokes into one Path, draws it with a round-capped black stroke, and can write
 * the same path to a PNG file. Touch handling, onDraw and save share mPath; isContent tells
 * whether anything has been drawn since construction or the last clear.
 */
package alan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指画线，save 把笔迹存为 PNG（透明底）
 */
public class SignatureView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean isContent;
    /**
     * Last handled touch point, used as the curve control point for the next move.
     */
    private float mLastX, mLastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // Stroke width is 4 dp in pixels, e.g. 8 px at density 2.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scroll views from taking over the gesture while a stroke
                // is drawn.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the previous point to the midpoint between it and the new one,
                // smoothing the line; from (10,10) to (20,30) this is quadTo(10, 10, 15, 20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                isContent = true;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                // Lifting the finger also sets the flag, so a tap without movement counts as
                // signed.
                isContent = true;
                break;
            default:
                // Other actions are not consumed and leave the last point unchanged.
                return false;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * 是否已签名
     */
    public boolean isContent() {
        return isContent;
    }

    public void clear() {
        mPath.reset();
        isContent = false;
        invalidate();
    }

    public void save(String path) throws IOException {
        // Width and height are at least 1 because createBitmap rejects zero sizes, as before the
        // first layout; the new ARGB_8888 bitmap starts fully transparent, so only the strokes are
        // opaque.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(mPath, mPaint);
        // try-with-resources closes the stream; write errors propagate as IOException. PNG is
        // lossless, so the quality 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
