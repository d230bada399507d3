/*
 * RecyclerView that gives the framework a WrapAdapter, so header and footer views can surround the
 * caller's items, and that toggles optional empty and loading views. setAdapter wraps a plain
 * adapter and registers mObserver on it. The observer re-sends each change on the wrapper with
 * positions shifted by the header count, then dataChanged updates the empty and loading views.
 * Headers and footers added before setAdapter are ignored.
 */
package alan.list;

import alan.list.adapter.WrapAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 这是一个易于使用的recyclerView view抽象的添加空视图，头视图，尾视图和一些较高级的设置
 */

public class HFRecyclerView extends RecyclerView {

    /**
     * 空视图
     */
    private View mEmptyView;
    /**
     * 加载视图
     */
    private View mLoadingView;

    /**
     * 封装后的适配器
     */
    private WrapAdapter mWrapRecyclerAdapter;

    /**
     * 原适配器
     */
    private Adapter mAdapter;


    /**
     * Emptiness is judged on the inner adapter, so headers and footers don't hide the empty view:
     * 2 headers with 0 items still shows it. The loading view is hidden on any reported change.
     */
    private void dataChanged() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(GONE);
        }

        if (mAdapter.getItemCount() == 0 ) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(VISIBLE);
            }
        } else {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(GONE);
            }
        }
    }

    /**
     * 数据观察者，如加头视图，脚视图会自动更新
     */
    private AdapterDataObserver mObserver = new AdapterDataObserver() {

        // Each callback follows the same steps: ignore the event while no adapter is set, forward
        // it to the wrapper when the wrapper is a separate object, then refresh the empty and
        // loading views.
        @Override
        public void onChanged() {
            if (mAdapter == null) {
                return;
            }
            //不是同一个适配器，如添加了头视图或手动添加了空视图
            if (mWrapRecyclerAdapter != mAdapter) {
                mWrapRecyclerAdapter.notifyDataSetChanged();
            }
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            //不是同一个适配器，如添加了头视图或手动添加了空视图
            if (mWrapRecyclerAdapter != mAdapter) {
                // Positions shift by the header count: with 2 headers, removing inner items 0 and
                // 1 removes wrapper positions 2 and 3.
                mWrapRecyclerAdapter.notifyItemRangeRemoved(positionStart + mWrapRecyclerAdapter.getHeadersCount(), itemCount);
            }
            dataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            //不是同一个适配器，如添加了头视图或手动添加了空视图
            if (mWrapRecyclerAdapter != mAdapter) {
                // Forwards a single-item move; itemCount is not passed on, and
                // Adapter.notifyItemMoved reports moves of one item.
                mWrapRecyclerAdapter.notifyItemMoved(fromPosition + mWrapRecyclerAdapter.getHeadersCount(), toPosition + mWrapRecyclerAdapter.getHeadersCount());
            }
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            //不是同一个适配器，如添加了头视图或手动添加了空视图
            if (mWrapRecyclerAdapter != mAdapter) {
                mWrapRecyclerAdapter.notifyItemRangeChanged(positionStart + mWrapRecyclerAdapter.getHeadersCount(), itemCount);
            }
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (mAdapter == null) {
                return;
            }
            //不是同一个适配器，如添加了头视图或手动添加了空视图
            if (mWrapRecyclerAdapter != mAdapter) {
                mWrapRecyclerAdapter.notifyItemRangeChanged(positionStart + mWrapRecyclerAdapter.getHeadersCount(), itemCount, payload);
            }
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (mAdapter == null) {
                return;
            }
            //不是同一个适配器，如添加了头视图或手动添加了空视图
            if (mWrapRecyclerAdapter != mAdapter) {
                mWrapRecyclerAdapter.notifyItemRangeInserted(positionStart + mWrapRecyclerAdapter.getHeadersCount(), itemCount);
            }
            dataChanged();
        }
    };

    public HFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HFRecyclerView(Context context) {
        this(context, null);
    }

    public HFRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置适配器
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed only from a plain adapter, because a WrapAdapter passed in
        // directly never had it registered.
        if (mAdapter != null && !(mAdapter instanceof WrapAdapter)) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter instanceof WrapAdapter) {
            mWrapRecyclerAdapter = (WrapAdapter) adapter;
        } else {
            mWrapRecyclerAdapter = new WrapAdapter(adapter);
            adapter.registerAdapterDataObserver(mObserver);//注册观察者
        }
        super.setAdapter(mWrapRecyclerAdapter);
    }

    public void addHeaderView(View view) {
        if (mWrapRecyclerAdapter == null) {
            return;
        }
        mWrapRecyclerAdapter.addHeaderView(view);
    }

    public void removeHeaderView(View view) {
        if (mWrapRecyclerAdapter == null) {
            return;
        }
        mWrapRecyclerAdapter.removeHeaderView(view);
    }

    public void addFooterView(View view) {
        if (mWrapRecyclerAdapter == null) {
            return;
        }
        mWrapRecyclerAdapter.addFooterView(view);
    }

    public void removeFooterView(View view) {
        if (mWrapRecyclerAdapter == null) {
            return;
        }
        mWrapRecyclerAdapter.removeFooterView(view);
    }


    public void addEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void addLoadingView(View loadingView){
        mLoadingView = loadingView;
        // Shown at once and hidden again by dataChanged at the first reported change.
        mLoadingView.setVisibility(VISIBLE);
    }

    /**
     * 反注册适配器，不反注册，会有内存泄漏
     */
    public void unregisterAdapterDataObserver() {
        // Call it once for each plain adapter set. Android's Observable throws
        // IllegalStateException when removing an observer that is not registered, as is the case
        // for a WrapAdapter passed in directly.
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
    }
}
