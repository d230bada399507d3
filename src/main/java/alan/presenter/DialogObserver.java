/*
 * Shows a loading dialog from subscription until completion or error. The request is disposed
 * whenever that dialog is dismissed, whether by the user or by this class.
 */
package alan.presenter;

import alan.view.dialog.LoadingDialog;

import android.app.Activity;
import android.content.DialogInterface;

import io.reactivex.disposables.Disposable;

public abstract class DialogObserver<T> extends QuickObserver<T> {
    private LoadingDialog mLoadingDialog;
    private String text;

    public DialogObserver(Activity activity, String text) {
        super(activity);
        this.text = text;
        mLoadingDialog = new LoadingDialog(activity);
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancel();//当关闭dialog时顺带dispose掉observer
            }
        });
    }

    public DialogObserver(Activity activity) {
        this(activity, "");
    }

    /**
     * super.onSubscribe runs first so the disposable is stored before the dialog can be dismissed
     * and call cancel.
     */
    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        mLoadingDialog.show(text);
    }

    @Override
    public void onComplete() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissDialog();
    }

    /**
     * Clearing the reference turns later calls into no-ops. This matters because
     * QuickObserver.onError already calls onComplete, so this method runs twice on an error.
     */
    private void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
