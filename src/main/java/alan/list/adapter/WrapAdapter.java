/*
 * Wraps another RecyclerView adapter so that a list of header views comes before its items and a
 * list of footer views comes after them, all in one position space. Positions run as headers
 * first, then inner items, then footers. getItemViewType, onBindViewHolder and the span lookup
 * each subtract the header count to reach the inner position. Header and footer views are kept by
 * this class and handed to plain holders, while inner positions are created and bound by the
 * wrapped adapter.
 */
package alan.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 给原适配器加上头视图和尾视图
 */
public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each header gets its own type counting up from here, and each footer gets one counting up
     * from TYPE_FOOTER, so a holder made for one header view is never reused for another. The
     * wrapped adapter's types must stay outside both ranges, or onCreateViewHolder would return a
     * header or footer holder for them.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    public WrapAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Adding a view that is already present does nothing; a real change calls notifyDataSetChanged
     * because every later position shifts.
     */
    public void addHeaderView(View view) {
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (mHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (mFooters.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mAdapter.getItemCount() + mFooters.size();
    }

    /**
     * Example with 2 headers, 3 items and 1 footer: positions 0 and 1 give TYPE_HEADER and
     * TYPE_HEADER + 1, and positions 2 to 4 give the inner types of items 0 to 2. Position 5 has
     * inner 3, which gives TYPE_FOOTER + 3 - 3 = TYPE_FOOTER.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mHeaders.size()) {
            return TYPE_HEADER + position;
        }
        int inner = position - mHeaders.size();
        if (inner < mAdapter.getItemCount()) {
            return mAdapter.getItemViewType(inner);
        }
        return TYPE_FOOTER + inner - mAdapter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type minus the start of its range is the index into the header or footer list, which
        // reverses the sum made in getItemViewType.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            return new RecyclerView.ViewHolder(detach(mHeaders.get(viewType - TYPE_HEADER))) {
            };
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            return new RecyclerView.ViewHolder(detach(mFooters.get(viewType - TYPE_FOOTER))) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A View can have only one parent, so a header or footer is taken out of any group that still
     * holds it before it goes into a new holder.
     */
    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views arrive complete and need no binding; only positions inside the
        // inner range are passed on, shifted back by the header count.
        int inner = position - mHeaders.size();
        if (inner >= 0 && inner < mAdapter.getItemCount()) {
            mAdapter.onBindViewHolder(holder, inner);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The grid's existing lookup is captured here and still answers for inner positions, given
        // the inner index. Header and footer positions take the whole span count, so each fills a
        // row. If the layout manager is not already a GridLayoutManager when the adapter attaches,
        // no lookup is installed.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int inner = position - mHeaders.size();
                    if (inner < 0 || inner >= mAdapter.getItemCount()) {
                        return grid.getSpanCount();
                    }
                    return lookup.getSpanSize(inner);
                }
            });
        }
    }
}
