/*
 * Chained builder for QuickPopup: it collects the content view, width, click listeners and dim
 * settings, then create binds the listeners by id and passes the rest on. setContentView must be
 * called before create, which searches that view.
 */
package alan.view.popup;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 弹窗构建：内容布局、宽度、点击事件、背景变暗程度
 */
public class PopupBuilder {

    private final Activity mActivity;
    private View mContentView;
    private final SparseArray<View.OnClickListener> mClicks = new SparseArray<>();
    /**
     * Wrap content by default; fullWidth switches to match parent and setWidth takes pixels or
     * either constant. The height is always wrap content.
     */
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 1 means full opacity, so no visible dimming; the level only takes effect when mDimEnabled is
     * true, which it is not by default.
     */
    private float mBackGroundLevel = 1f;
    private boolean mDimEnabled;

    private PopupBuilder(Activity activity) {
        mActivity = activity;
    }

    public static PopupBuilder create(Activity activity) {
        return new PopupBuilder(activity);
    }

    public PopupBuilder setContentView(int layoutId) {
        mContentView = LayoutInflater.from(mActivity).inflate(layoutId, null, false);
        return this;
    }

    public PopupBuilder setOnClickListener(int id, View.OnClickListener listener) {
        mClicks.put(id, listener);
        return this;
    }

    /**
     * 显示时页面的透明度，0-1
     */
    public PopupBuilder setBackGroundLevel(float level) {
        mBackGroundLevel = level;
        return this;
    }

    public PopupBuilder setIsDimEnabled(boolean dimEnabled) {
        mDimEnabled = dimEnabled;
        return this;
    }

    public PopupBuilder fullWidth() {
        mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        return this;
    }

    public PopupBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    public QuickPopup create() {
        for (int i = 0; i < mClicks.size(); i++) {
            View view = mContentView.findViewById(mClicks.keyAt(i));
            // Ids missing from the content view are skipped; a later listener for the same id has
            // already replaced an earlier one in the SparseArray.
            if (view != null) {
                view.setOnClickListener(mClicks.valueAt(i));
            }
        }
        return new QuickPopup(mActivity, mContentView, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, mDimEnabled, mBackGroundLevel);
    }
}
