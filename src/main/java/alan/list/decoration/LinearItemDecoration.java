/*
 * Draws a horizontal divider below every row of a vertical RecyclerView. getItemOffsets reserves a
 * gap under each item equal to the drawable's intrinsic height, and onDraw paints the drawable
 * into that gap. The horizontal extent comes from left() and right(), which subclasses override.
 */
package alan.list.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc: 竖直列表的分割线，左右留出列表的内边距
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable serves every row, because its bounds are reset before each draw.
     */
    private Drawable mDivider;

    public LinearItemDecoration(Context context) {
        this(context, com.test.basislibrary.R.drawable.base_width_line);
    }

    public LinearItemDecoration(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    protected int left(RecyclerView parent) {
        return parent.getPaddingLeft();
    }

    protected int right(RecyclerView parent) {
        return parent.getWidth() - parent.getPaddingRight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mDivider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts at the child's bottom edge plus its bottom margin, which is where the gap
            // reserved in getItemOffsets begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // With a width of 1080 and a padding of 32 on each side, the divider spans x 32 to
            // 1048.
            mDivider.setBounds(left(parent), top, right(parent), top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
