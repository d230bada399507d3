/*
 * Adapter for a single item layout: each getView inflates a fresh view from mLayoutId, wraps it in
 * a QuickViewHolder and lets the subclass fill it in convert. The list methods change mData and
 * then notify observers so the owning view rebuilds its children.
 */
package alan.view.adapterview.adapter;

import alan.adapter.QuickViewHolder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局通用适配器，与 QuickAdapter 共用 QuickViewHolder
 */
public abstract class CommAdapter<T> extends BaseAdapter {

    protected Activity mContext;
    protected List<T> mData;
    private final int mLayoutId;

    public CommAdapter(Activity context, List<T> data, int layoutId) {
        mContext = context;
        // The given list is kept as is, not copied, so the caller and the adapter share it; null
        // becomes an empty list.
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutId = layoutId;
    }

    protected abstract void convert(QuickViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // No view is reused: every call inflates anew, taking layout params from parent without
        // being added to it.
        QuickViewHolder holder = new QuickViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        convert(holder, mData.get(position), position);
        return holder.itemView;
    }

    /**
     * Changes made through the returned list do not notify observers; call notifyDataSetChanged
     * afterwards.
     */
    public List<T> getData() {
        return mData;
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        // Observers are notified even when data is null.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
