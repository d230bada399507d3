/*
 * Collects title-bar settings before any view exists: the activity, an optional parent, and texts
 * and click listeners keyed by view id. build() asks the subclass for its bar and, if one is
 * returned, runs its apply(), which reads these maps once to bind the inflated views.
 */
package alan.app.titlebar.base;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBarBuild<B extends BaseTitleBar> {
    protected ViewGroup mParent;
    public Activity mActivity;
    /**
     * A repeated id replaces the earlier entry, and entries added after build() are not bound to
     * the bar.
     */
    protected SparseArray<CharSequence> mTexts = new SparseArray<>();
    protected SparseArray<View.OnClickListener> mClicks = new SparseArray<>();

    public BaseBarBuild(Activity activity, ViewGroup parent) {
        mParent = parent;
        mActivity = activity;
    }

    public BaseBarBuild(Activity activity) {
        this(activity, null);
    }

    public B build() {
        B b = getTitleBar();
        if (null != b) {
            b.apply();
        }
        return b;
    }

    public void setText(int id, CharSequence text) {
        mTexts.put(id, text);
    }

    public void setOnClickListener(int id, View.OnClickListener onClickListener) {
        mClicks.put(id, onClickListener);
    }

    protected abstract B getTitleBar();
}
