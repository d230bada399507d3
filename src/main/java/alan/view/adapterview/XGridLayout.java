/*
 * Arranges adapter-built children in a grid of three equal columns with a 5 dp gap between cells
 * and between rows. onMeasure forces every child to the cell width and sums the row heights;
 * onLayout walks the same order and relies on those measured sizes.
 */
package alan.view.adapterview;

import alan.view.adapterview.adapter.AdapterViewGroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 每行三列的网格，子View由适配器生成
 */
public class XGridLayout extends AdapterViewGroup {

    private static final int COLUMNS = 3;
    private final int mSpace;

    public XGridLayout(Context context) {
        this(context, null);
    }

    public XGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5 dp rounded to pixels, e.g. (int)(10 + 0.5) = 10 at density 2.
        mSpace = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: 320 px wide, no padding and a 10 px gap give (320 - 20) / 3 = 100 px per cell.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight() - mSpace * (COLUMNS - 1)) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cells get an exact width but any height they ask for, so rows can differ in height.
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at every third child or at the last child, and rows after the first
            // also add one gap. For 7 children the rows close at indexes 2, 5 and 6, so the height
            // is row1 + gap + row2 + gap + row3 plus padding.
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                height += rowHeight + (i >= COLUMNS ? mSpace : 0);
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpace;
            // After every third child x returns to the left padding and y moves below the tallest
            // cell of the row plus the gap, matching the measure pass.
            if (i % COLUMNS == COLUMNS - 1) {
                x = getPaddingLeft();
                y += rowHeight + mSpace;
                rowHeight = 0;
            }
        }
    }
}
