/*
 * Lays out one child view per item of a BaseAdapter and rebuilds all children whenever the adapter
 * reports a data change. setAdapter detaches any earlier observer, fills the group once through
 * resetLayout, then registers a fresh observer that calls resetLayout on each onChanged. When the
 * context is an Activity, a lifecycle callback drops the adapter and observer once that activity
 * is destroyed, then unregisters itself. Subclasses still supply onLayout to place the children.
 */
package alan.view.adapterview.adapter;

import alan.adapter.DefActivityLifecycleCallbacks;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Objects;

/**
 * 继承{@link AdapterViewGroup}拓展一些新的功能
 *
 */
public abstract class AdapterViewGroup extends ViewGroup {

    protected BaseAdapter mAdapter;

    protected DataSetObserver mObserver;

    public AdapterViewGroup(Context context) {
        this(context, null);
    }

    public AdapterViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.getApplication().registerActivityLifecycleCallbacks(new DefActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity act) {
                    // The callback is registered with the whole application, so it sees every
                    // activity's destruction; only the one this view was built in matters.
                    if (act != activity) {
                        return;
                    }

                    // Clearing both fields means the adapter no longer holds the observer, which
                    // as an inner class holds this view.
                    if (mAdapter != null && mObserver != null) {
                        mAdapter.unregisterDataSetObserver(mObserver);
                        mAdapter = null;
                        mObserver = null;
                    }

                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            });
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering first keeps a replaced adapter from calling resetLayout on this view.
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter = null;
            mObserver = null;
        }

        // A null adapter throws NullPointerException here, after the old one has already been
        // detached.
        mAdapter = Objects.requireNonNull(adapter, "FlowBaseAdapter is null");

        // The observer does not exist yet, so this first fill comes from here rather than from
        // onChanged.
        resetLayout();

        mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                resetLayout();
            }
        };
        mAdapter.registerDataSetObserver(mObserver);
    }

    /**
     * Discards every child and asks the adapter for a new view for each position from 0 to
     * count-1, so no views are reused; a count of 0 leaves the group empty.
     */
    protected void resetLayout() {
        removeAllViews();
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(mAdapter.getView(i, this));
        }
    }
}
