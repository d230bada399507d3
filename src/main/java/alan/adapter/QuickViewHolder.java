/*
 * Serves as the holder for both QuickAdapter paths. It keeps QuickRecyclerViewHolder's lookups and
 * adds a chained helper that passes an ImageView and a corner radius to ImageLoader.
 */
package alan.adapter;

import alan.imageload.ImageLoader;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.view.View;
import android.widget.ImageView;

/**
 * QuickAdapter / CommAdapter 的ViewHolder，与 RecyclerView 的 QuickRecyclerViewHolder 相同
 */
public class QuickViewHolder extends QuickRecyclerViewHolder {

    public QuickViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 显示圆角图片
     */
    public QuickViewHolder displayRadiusImage(int viewId, String uri, float radius) {
        // The found view is cast to ImageView, so viewId must name an ImageView or the cast throws
        // ClassCastException.
        ImageLoader.displayRadiusImage((ImageView) getView(viewId), uri, radius);
        return this;
    }
}
