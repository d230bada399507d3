/*
 * Base RxJava observer that ties a request to an Activity, keeps the subscription's disposable and
 * disposes it when that Activity is destroyed. Errors are turned into toasts or a login prompt.
 * Subclasses implement onResponse and may override onStart, which runs as soon as the disposable
 * is stored. Each item goes through onResponse and then onComplete, and errors also end in
 * onComplete, so onComplete can run more than once and overrides must tolerate that.
 */
package alan.presenter;

import alan.adapter.DefActivityLifecycleCallbacks;
import alan.app.base.ActivityManager;
import alan.event.EventBeans;
import alan.utils.LogUtils;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.test.basislibrary.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class QuickObserver<T> implements Observer<T> {
    private Disposable mDisposable;
    private Activity mActivity;
    private QuickDialog loginDialog;
    private final String loginActivity = "com.landera.anjiangtong.ui.LoginActivity";

    public QuickObserver() {
    }

    /**
     * The lifecycle callback is registered on the Application and fires for every Activity, so it
     * compares against the stored Activity and unregisters itself after cancelling. With a null
     * Activity nothing is registered, and onError only logs.
     */
    public QuickObserver(Activity activity) {
        mActivity = activity;
        if (activity == null) {
            return;
        }
        DefActivityLifecycleCallbacks callbacks = new DefActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == mActivity) {
                    cancel();//当关闭activity时顺带dispose掉observer
                    mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        };
        mActivity.getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Does nothing before onSubscribe or once already disposed, so it can be called repeatedly.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDisposable = d;
        onStart();
    }

    public void onStart() {
    }

    @Override
    final public void onNext(T item) {
        onResponse(item);
        onComplete();
    }

    public abstract void onResponse(T item);

    /**
     * The dialog is built once and reused. Confirm looks up the login Activity by class name,
     * starts it and finishes the current one, doing nothing if the class is absent. Cancel posts
     * an EventBeans event and exits through ActivityManager.
     */
    public void onToLogin() {
        if (loginDialog == null) {
            loginDialog = DialogBuilder.create(mActivity)
                    .setContentView(R.layout.base_dialog_to_login)
                    .setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loginDialog.dismiss();
                            try {
                                Class<?> cls = Class.forName(loginActivity);
                                Intent intent = new Intent(mActivity, cls);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            } catch (ClassNotFoundException e) {

                            }
                        }
                    })
                    .setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loginDialog.dismiss();
                            EventBeans.crate(8).post();
                            ActivityManager.getInstance().exit();
                        }
                    })
                    .setWidthScale(0.75f)
                    .create();
        }
        loginDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Timeouts, connection and host failures and Retrofit HTTP errors get a fixed network
        // toast. A message containing "410", as added by BasePresenter.convert, opens the login
        // dialog unless it is already showing. Any other error shows its message as a toast, or
        // "null" when there is none.
        if (mActivity != null) {
            if (e instanceof SocketTimeoutException
                    || e instanceof ConnectException
                    || e instanceof UnknownHostException
                    || e instanceof HttpException) {
                Toast.makeText(mActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            } else if (e.getMessage() != null && e.getMessage().indexOf("410") != -1) {
                if (loginDialog == null || !loginDialog.isShowing()) {
                    onToLogin();
                }
            } else {
                Toast.makeText(mActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        LogUtils.e("onError-->" + e.getMessage());
        // Ending in onComplete lets subclasses such as DialogObserver close their UI from one
        // place.
        onComplete();
    }

    @Override
    public void onComplete() {
    }
}
