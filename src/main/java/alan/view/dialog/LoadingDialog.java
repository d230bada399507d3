/*
 * Wraps a 120 by 120 dp QuickDialog built from the base_dialog_loading layout and passes show,
 * dismiss and a dismiss listener through to it. The dialog is built once in the constructor, so
 * later show calls only change the message text and redisplay the same instance.
 */
package alan.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;

import com.test.basislibrary.R;

public class LoadingDialog {

    private final QuickDialog mDialog;

    private Activity mActivity;

    public LoadingDialog(Activity activity) {
        mActivity = activity;
        DialogBuilder builder = DialogBuilder.create(mActivity)
                .setContentView(R.layout.base_dialog_loading)
                .setWidth(dp2px(120))
                .setWidthScale(1f)
                .setHeight(dp2px(120))
                .setCancelable(false);
        mDialog = builder.create();

    }

    /**
     * Converts dp to pixels with the activity's display metrics and truncates toward zero; at
     * density 2.0, 120 becomes 240.
     */
    public int dp2px(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                mActivity.getBaseContext().getResources()
                        .getDisplayMetrics());
    }

    public void show(String message) {
        // A null or empty message leaves whatever text the view showed last.
        if (!TextUtils.isEmpty(message))
            mDialog.setText(R.id.tv_loading, message);
        if (null != mDialog)
            mDialog.show();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mDialog.setOnDismissListener(onDismissListener);
    }

    public boolean isShow() {
        if (mDialog == null)
            return false;
        return mDialog.isShowing();
    }
}
