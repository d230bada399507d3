/*
 * Base for adapters that feed AdapterViewGroup: subclasses supply the item count and build each
 * item view, and notifyDataSetChanged calls onChanged on every registered DataSetObserver.
 */
package alan.view.adapterview.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * AdapterViewGroup 的适配器（FlowBaseAdapter）：数据变化时通知观察者重建子View
 */
public abstract class BaseAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();

    /**
     * DataSetObservable throws if the observer is null or already registered, and unregistering
     * one that is not registered also throws.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public abstract int getCount();

    public abstract View getView(int position, ViewGroup parent);
}
