/*
 * Lets one adapter drive both a RecyclerView and an AbsListView. It does this by implementing
 * RecyclerView.Adapter and ListAdapter over the same mData list. ListView rows reuse the
 * RecyclerView path: getView calls getItemViewType and onCreateViewHolder itself, then the
 * subclass's convert, so both widgets bind rows the same way. Every mutator changes mData and then
 * calls notifyDataSetChanged. The observer registered in the constructor turns that call into a
 * DataSetObservable notification for ListView observers.
 */
package alan.adapter;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器：既可给 RecyclerView 用，也可给 ListView / GridView 用
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickViewHolder> implements ListAdapter {

    protected Activity mContext;
    /**
     * The list passed to the constructor is kept as given rather than copied, so changes a caller
     * makes to it show after notifyData.
     */
    protected List<T> mData;
    private int mLayoutId;
    private QuickMultiSupport<T> mSupport;
    /**
     * Maps view type to layout id, because onCreateViewHolder receives only the type and must look
     * up which layout to inflate.
     */
    private final SparseIntArray mTypeLayouts = new SparseIntArray();
    /**
     * Backs registerDataSetObserver, so ListView and GridView observers live here and not in
     * RecyclerView's own observer list.
     */
    private final DataSetObservable mObservable = new DataSetObservable();

    public QuickAdapter(Activity context, int layoutId) {
        this(context, null, layoutId);
    }

    public QuickAdapter(Activity context, List<T> data, int layoutId) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutId = layoutId;
        // RecyclerView 的刷新同时通知 ListView / GridView
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mObservable.notifyChanged();
            }
        });
    }

    public QuickAdapter(Activity context, List<T> data, QuickMultiSupport<T> support) {
        // The layout id is 0 here because, once mSupport is set, onCreateViewHolder takes layouts
        // from mTypeLayouts instead.
        this(context, data, 0);
        mSupport = support;
    }

    protected abstract void convert(QuickViewHolder holder, T item, int position);

    public void addAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addFirst(T item) {
        mData.add(0, item);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (mSupport == null) {
            return 0;
        }
        T item = mData.get(position);
        int type = mSupport.getItemViewType(item, position);
        // Records the layout for this type as a side effect, so this method must run for a type
        // before a holder of that type is created. For example, if item 5 yields type 2 with
        // layout L, then mTypeLayouts holds 2→L and onCreateViewHolder(parent, 2) inflates L.
        mTypeLayouts.put(type, mSupport.getLayoutId(item, position));
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return mSupport == null ? 1 : mSupport.getViewTypeCount();
    }

    @NonNull
    @Override
    public QuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = mSupport == null ? mLayoutId : mTypeLayouts.get(viewType);
        return new QuickViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuickViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickViewHolder holder;
        int type = getItemViewType(position);
        // The holder is stored as the row view's tag so that a recycled convertView gives back its
        // holder without inflating again.
        if (convertView == null) {
            holder = onCreateViewHolder(parent, type);
            holder.itemView.setTag(holder);
        } else {
            holder = (QuickViewHolder) convertView.getTag();
        }
        convert(holder, mData.get(position), position);
        return holder.itemView;
    }

    @Override
    public boolean isEmpty() {
        return mData.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
