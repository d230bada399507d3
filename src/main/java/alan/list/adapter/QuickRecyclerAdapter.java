/*
 * Binds a list to RecyclerView rows. The view type is the layout id itself, so onCreateViewHolder
 * passes it straight to QuickRecyclerViewHolder.createViewHolder, and binding goes to the
 * subclass's convert. With a QuickMultiSupport each item chooses its own layout and, under a
 * GridLayoutManager, its span width. Every mutator changes mData and then calls
 * notifyDataSetChanged, which rebinds all rows.
 */
package alan.list.adapter;

import alan.list.QuickMultiSupport;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器，单布局或由 QuickMultiSupport 决定多布局和跨度
 */
public abstract class QuickRecyclerAdapter<T> extends RecyclerView.Adapter<QuickRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    protected QuickMultiSupport<T> mSupport;
    private int mLayoutId;

    public QuickRecyclerAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        // A caller's list is kept as given, and null becomes an empty list, so mData is never
        // null.
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutId = layoutId;
    }

    public QuickRecyclerAdapter(Context context, List<T> data, QuickMultiSupport<T> support) {
        // The 0 layout id is never used, because getItemViewType asks mSupport whenever it is set.
        this(context, data, 0);
        mSupport = support;
    }

    protected abstract void convert(QuickRecyclerViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // 多布局时以布局id作为类型
        return mSupport == null ? mLayoutId : mSupport.getLayoutId(mData.get(position));
    }

    @NonNull
    @Override
    public QuickRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return QuickRecyclerViewHolder.createViewHolder(mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull QuickRecyclerViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only when a support exists and a GridLayoutManager is already
        // set at attach time; a manager set later gets no lookup from here.
        if (mSupport != null && manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Positions beyond the data take a full row; for example, with spanCount 3 and
                    // 5 items, position 5 gets span 3.
                    if (position >= mData.size()) {
                        return grid.getSpanCount();
                    }
                    T item = mData.get(position);
                    // Items that do not span use one column; an item where isSpan is true and
                    // getSpanSize returns 2 fills two of three columns.
                    return mSupport.isSpan(item) ? mSupport.getSpanSize(item) : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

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

    public void add(int position, T item) {
        // position must lie between 0 and the list size, or List.add throws
        // IndexOutOfBoundsException.
        mData.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removes by index; remove(T) below removes by equals, and an int argument picks this
        // overload even when T is Integer.
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
