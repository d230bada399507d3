/*
 * Sets item offsets so that a grid gets equal gaps between columns and between rows, with no gap
 * on the outer left and right edges or above the first row. The gap is 10dp rounded to the nearest
 * pixel.
 */
package alan.list.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc: 网格列表的间距，列与列、行与行之间留出相同的空隙
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridItemDecoration(Context context) {
        mSpace = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A layout manager that is not a grid counts as one column, which gives zero side offsets
        // and a top gap on every item but the first.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // The gap is split across columns; with a 30px gap and 3 columns, columns 0, 1 and 2 get
        // left/right of 0/20, 10/10 and 20/0, so every gap sums to 30 and every item loses 20px.
        outRect.left = mSpace * column / spanCount;
        outRect.right = mSpace - mSpace * (column + 1) / spanCount;
        // Only items past the first spanCount positions get a top gap, which assumes each item
        // occupies a single span.
        if (position >= spanCount) {
            outRect.top = mSpace;
        }
    }
}
