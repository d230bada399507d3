/*
 * Adds a fixed gap below every RecyclerView item. The spacing is given in dp, converted to pixels
 * once in the constructor, and applied as the bottom offset of each item.
 */
package alan.app.drecotion;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @desc: item间距
 */

public class DistanceDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;
    private float mDistance;


    public DistanceDecoration(Context context, float distance){
        this.mContext = context;
        // The value is stored already in pixels; for example, 8 dp on a density 2.0 screen becomes
        // 16.0.
        mDistance = dip2px(distance);
    }

    private float dip2px(float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        outRect.bottom =(int) mDistance;
    }
}
