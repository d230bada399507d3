/*
 * Wraps one inflated page view and offers chained setters that find child views by id and change
 * their text, colors, visibility, listeners and images. onCreateView must run first, since every
 * id lookup searches the view it stores. Looked-up children are cached in a SparseArray, so
 * repeated lookups of the same id skip findViewById.
 */
package alan.adapter.viewpager;

import alan.imageload.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public class QuickPagerHolder<T> {

    private View mView;
    /**
     * Maps a view id to the child found for it; ids that were not found are never stored, so they
     * are searched again on each call.
     */
    private SparseArray<View> mViews;

    public QuickPagerHolder() {
        mViews = new SparseArray<>();
    }

    public View onCreateView(Context context, ViewGroup parent, int layoutId) {
        mView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return mView;
    }

    /**
     * Null or empty text leaves the view's current text in place, as does an id missing from the
     * layout.
     */
    public QuickPagerHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        return this;
    }

    /**
     * A null listener is ignored rather than clearing a listener already set.
     */
    public QuickPagerHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * The result is cast unchecked to the type the caller assigns it to, so reading an ImageView
     * id into a TextView fails with ClassCastException at the call site.
     */
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (V) view;
    }

    public View getView() {
        return mView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mView.setOnClickListener(onClickListener);
    }

    public QuickPagerHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    /**
     * This and the setters below use the found view without a null check, so viewId must exist in
     * the inflated layout.
     */
    public QuickPagerHolder setVisible(int viewId, int visible) {
        getView(viewId).setVisibility(visible);
        return this;
    }

    public QuickPagerHolder setChecked(int viewId, boolean checked) {
        // The view found for this id must implement Checkable.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

    public QuickPagerHolder setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public QuickPagerHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public QuickPagerHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    public QuickPagerHolder displayImage(int viewId, String url, int errorImageId) {
        ImageView view = getView(viewId);
        ImageLoader.displayImage(view, url, errorImageId);
        return this;
    }

    /**
     * Without an error image id, the url goes to ImageLoader.displayBigImage instead of
     * displayImage.
     */
    public QuickPagerHolder displayImage(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoader.displayBigImage(view, url);
        return this;
    }

    public QuickPagerHolder displayImage(int viewId, @DrawableRes int resourceId) {
        ImageView view = getView(viewId);
        ImageLoader.displayImage(view, resourceId);
        return this;
    }

    public QuickPagerHolder displayCircleImage(int viewId, String url, @DrawableRes int resourceId) {
        ImageView view = getView(viewId);
        ImageLoader.displayCircleImage(view, url, resourceId);
        return this;
    }

    public QuickPagerHolder displayRadiusImage(int viewId, String url, @DrawableRes int resourceId, float radius) {
        ImageView view = getView(viewId);
        ImageLoader.displayRadiusImage(view, url, resourceId, radius);
        return this;
    }
}
