/*
 * Supplies the defaults LoadingManager uses while building its state views: the empty layout falls
 * back to base_layout_empty, and each set*Event hook does nothing until a subclass overrides it.
 */
package alan.app.loading;

import android.view.View;

import com.test.basislibrary.R;

/**
 * 加载布局的事件回调，子类为重试、数据错误、空布局设置点击事件
 */
public abstract class OnLoadingListener {

    public int generateEmptyLayoutId() {
        return R.layout.base_layout_empty;
    }

    public void setRetryEvent(View retryView) {
    }

    public void setDataErrorEvent(View dataErrorView) {
    }

    public void setEmptyEvent(View emptyView) {
    }
}
