/*
 * Wraps one RecyclerView item view and caches its child views by id, so adapters can bind rows
 * with chained calls. The factory methods either wrap an existing view or inflate a layout without
 * attaching it to the parent. Every setter finds its target through the cached getView(int) and
 * returns this, so calls like setText(...).setTextColor(...).setOnClickListener(...) chain. The
 * image setters hand the ImageView they find to ImageLoader, which shows a uri, a resource, a
 * circle or a rounded-corner image.
 */
package alan.list.adapter;

import alan.imageload.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * recyclerViewHolder基类，链式setting
 */
public class QuickRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child that findViewById returned. getView(int) fills it lazily, and it
     * lives as long as the holder, so each id that exists in the layout is searched only once per
     * holder.
     */
    protected SparseArray<View> mViews;

    /**
     * 直接返回自定义的ViewHolder
     */
    public QuickRecyclerViewHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray();
    }

    /**
     * 直接返回通用ViewHolder
     */
    public static QuickRecyclerViewHolder createViewHolder(View itemView) {
        return new QuickRecyclerViewHolder(itemView);
    }

    /**
     * 通过布局创建ViewHolder
     */
    public static QuickRecyclerViewHolder createViewHolder(Context context, ViewGroup parent, @LayoutRes int layId) {
        // attachToRoot is false, so the parent only supplies layout params. RecyclerView adds the
        // view itself later, and attaching it here would mean the view already has a parent when
        // that happens.
        View itemView = LayoutInflater.from(context).inflate(layId, parent, false);
        return new QuickRecyclerViewHolder(itemView);
    }

    /**
     * 设置ItemView的点击事件
     */
    public QuickRecyclerViewHolder setOnClickListener(View.OnClickListener listener) {
        this.itemView.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置ItemView的长按事件
     */
    public QuickRecyclerViewHolder setOnLongClickListener(View.OnLongClickListener listener) {
        this.itemView.setOnLongClickListener(listener);
        return this;
    }

    /**
     * 设置ViewId对应的点击事件
     */
    public QuickRecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // An id that is absent from this item is skipped silently instead of failing.
        View view = this.getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 获取当前ItemView
     */
    public View getView() {
        return this.itemView;
    }

    /**
     * 通过ViewId获取使用SparseArray缓存的Item子View
     */
    public <T extends View> T getView(int viewId) {
        // A cache hit returns at once. On a miss the view tree is searched and the result is
        // stored. When nothing is found, null is stored, and null reads back as a miss, so an
        // absent id is searched again on every call.
        View view = (View) this.mViews.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }

        // Unchecked cast: T is inferred from the caller's target type, so assigning the result to
        // the wrong view type throws ClassCastException at the call site, not here.
        return (T) view;
    }


    // ==========================================常用View的设置==========================================

    /**
     * 设置文字
     */
    public QuickRecyclerViewHolder setText(int viewId, CharSequence text) {
        TextView view = this.getView(viewId);
        // Null or empty text clears the view, so a recycled holder shows none of the previous
        // row's text.
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /**
     * 设置文字的颜色
     */
    public QuickRecyclerViewHolder setTextColor(int viewId, @ColorInt int color) {
        TextView view = this.getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置View显示或隐藏
     */
    public QuickRecyclerViewHolder setVisible(int viewId, int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE. Unlike setText, this requires the id to exist in
        // this item's layout.
        this.getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * 设置选中或未选中的CheckBox
     */
    public QuickRecyclerViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) this.getView(viewId)).setChecked(checked);
        return this;
    }

    /**
     * 设置背景资源
     */
    public QuickRecyclerViewHolder setBackgroundRes(int viewId, @DrawableRes int backgroundRes) {
        this.getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * 设置图片资源
     */
    public QuickRecyclerViewHolder setImageResource(int viewId, @DrawableRes int imageResId) {
        ((ImageView) this.getView(viewId)).setImageResource(imageResId);
        return this;
    }

    /**
     * 设置Bitmap
     */
    public QuickRecyclerViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ((ImageView) this.getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    /**
     * 显示图片
     *
     * @param uri            地址
     * @param errorResId 加载错误显示的图片
     */
    public QuickRecyclerViewHolder displayImage(int viewId, String uri, @DrawableRes int errorResId) {
        // The cast requires the id to name an ImageView. Loading, caching and showing the error
        // image are left to ImageLoader.
        ImageLoader.displayImage((ImageView) getView(viewId), uri, errorResId);
        return this;
    }

    /**
     * 显示图片
     *
     * @param uri 地址
     */
    public QuickRecyclerViewHolder displayImage(int viewId, String uri) {
        ImageLoader.displayImage((ImageView) getView(viewId), uri);
        return this;
    }

    /**
     * 显示图片
     *
     * @param resId 资源Id
     */
    public QuickRecyclerViewHolder displayImage(int viewId, @DrawableRes int resId) {
        ImageLoader.displayImage((ImageView) getView(viewId), resId);
        return this;
    }

    /**
     * 显示圆形图片
     */
    public QuickRecyclerViewHolder displayCircleImage(int viewId, String uri, int errorResId) {
        ImageLoader.displayCircleImage((ImageView) getView(viewId), uri, errorResId);
        return this;
    }

    /**
     * 显示圆角图片
     */
    public QuickRecyclerViewHolder displayRadiusImage(int viewId, String uri, int errorResId, float radius) {
        ImageLoader.displayRadiusImage((ImageView) getView(viewId), uri, errorResId, radius);
        return this;
    }


}
