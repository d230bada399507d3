/*
 * Drives a page's loading layout for one request, showing the loading state once subscribed and
 * the retry state after the base class has handled an error.
 */
package alan.presenter;

import alan.app.loading.LoadingManager;

import android.app.Activity;

public abstract class PagerObserver<T> extends QuickObserver<T> {

    protected LoadingManager mLoadingLayout;

    public PagerObserver(Activity activity, LoadingManager loadingLayout) {
        super(activity);
        this.mLoadingLayout = loadingLayout;
    }

    /**
     * Called from QuickObserver.onSubscribe after the disposable is stored; a null layout is
     * allowed and simply skipped.
     */
    @Override
    public void onStart() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (mLoadingLayout != null) {
            mLoadingLayout.showRetry();
        }
    }
}
