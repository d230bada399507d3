package alan.adapter;

import alan.imageload.ImageLoader;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * QuickAdapter / CommAdapter 的通用ViewHolder，按id缓存子View
 */
public class QuickViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public QuickViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public QuickViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        return this;
    }

    public QuickViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    public QuickViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public QuickViewHolder setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public QuickViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public QuickViewHolder setOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }

    public QuickViewHolder setImageResource(int viewId, int imageResId) {
        ((ImageView) getView(viewId)).setImageResource(imageResId);
        return this;
    }

    public QuickViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public QuickViewHolder displayImage(int viewId, String uri) {
        ImageLoader.displayImage((ImageView) getView(viewId), uri);
        return this;
    }

    public QuickViewHolder displayRadiusImage(int viewId, String uri, float radius) {
        ImageLoader.displayRadiusImage((ImageView) getView(viewId), uri, radius);
        return this;
    }

    public QuickViewHolder displayRadiusImage(int viewId, String uri, int errorResId, float radius) {
        ImageLoader.displayRadiusImage((ImageView) getView(viewId), uri, errorResId, radius);
        return this;
    }
}
