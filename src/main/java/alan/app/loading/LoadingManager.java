/*
 * Wraps a content view in a LoadingAndRetryLayout that takes the content's place and layout params
 * in its parent. It then stacks the content and four inflated state views inside it, each at full
 * size. Each show method makes one child visible and sets every other child to GONE. The listener
 * supplies the empty-state layout id and receives each state view once to attach click handling;
 * it is used only during construction.
 */
package alan.app.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.test.basislibrary.R;

/**
 * 把内容视图包进一个 FrameLayout，在内容、加载中、空数据、重试、数据错误之间切换
 */
public class LoadingManager {

    public LoadingAndRetryLayout mLoadingAndRetryLayout;

    private LoadingManager(View contentView, OnLoadingListener listener) {
        Context context = contentView.getContext();
        mLoadingAndRetryLayout = new LoadingAndRetryLayout(context);
        // Parent and params are read before removal, and index keeps the wrapper at the content's
        // old position; for example, content at index 2 of four siblings is replaced by the
        // wrapper at index 2.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            parent.removeView(contentView);
            parent.addView(mLoadingAndRetryLayout, index, params);
        } else if (params != null) {
            // Without a parent the wrapper only copies the params, so whoever adds it later, such
            // as BaseFragment returning the outermost ancestor, lays it out as the content would
            // have been.
            mLoadingAndRetryLayout.setLayoutParams(params);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        LoadingAndRetryLayout layout = mLoadingAndRetryLayout;
        // The content goes in first as child 0, and each state view is stacked above it in
        // FrameLayout order.
        layout.mContentView = layout.add(contentView);
        layout.mLoadingView = layout.add(inflater.inflate(R.layout.base_layout_loading, layout, false));
        layout.mEmptyView = layout.add(inflater.inflate(listener.generateEmptyLayoutId(), layout, false));
        layout.mRetryView = layout.add(inflater.inflate(R.layout.base_layout_retry, layout, false));
        layout.mDataErrorView = layout.add(inflater.inflate(R.layout.base_layout_data_error, layout, false));
        listener.setEmptyEvent(layout.mEmptyView);
        listener.setRetryEvent(layout.mRetryView);
        listener.setDataErrorEvent(layout.mDataErrorView);
    }

    public static LoadingManager create(Object parentView, OnLoadingListener listener) {
        // parentView must be a View; any other object fails this cast.
        return new LoadingManager((View) parentView, listener);
    }

    public void showContent() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.mContentView);
    }

    public void showLoading() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.mLoadingView);
    }

    public void showEmpty() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.mEmptyView);
    }

    public void showRetry() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.mRetryView);
    }

    public void showDataError() {
        mLoadingAndRetryLayout.show(mLoadingAndRetryLayout.mDataErrorView);
    }

    public static class LoadingAndRetryLayout extends FrameLayout {
        private View mContentView, mLoadingView, mEmptyView, mRetryView, mDataErrorView;

        public LoadingAndRetryLayout(Context context) {
            super(context);
        }

        private View add(View view) {
            // MATCH_PARENT in both directions makes every state fill the wrapper completely.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return view;
        }

        /**
         * Loops over all children rather than the five fields, so any other child added to the
         * layout is hidden too; a target that is not a child leaves everything GONE.
         */
        private void show(View target) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setVisibility(child == target ? VISIBLE : GONE);
            }
        }

        public View getLoadingView() {
            return mLoadingView;
        }


    }
}
