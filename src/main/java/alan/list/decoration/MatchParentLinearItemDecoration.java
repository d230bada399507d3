/*
 * Draws the same divider as LinearItemDecoration, but across the RecyclerView's full width,
 * ignoring its left and right padding.
 */
package alan.list.decoration;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc: 竖直列表的分割线，铺满列表的宽度
 */
public class MatchParentLinearItemDecoration extends LinearItemDecoration {

    public MatchParentLinearItemDecoration(Context context) {
        super(context);
    }

    public MatchParentLinearItemDecoration(Context context, int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    protected int left(RecyclerView parent) {
        // With a width of 1080 and a padding of 32, the span becomes 0 to 1080 instead of 32 to
        // 1048.
        return 0;
    }

    @Override
    protected int right(RecyclerView parent) {
        return parent.getWidth();
    }
}
