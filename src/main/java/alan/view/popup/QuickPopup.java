/*
 * Wraps a focusable PopupWindow and, when dimming is on, lowers the host activity window's alpha
 * while it is shown. Both show methods show first and then dim; a dismiss listener sets the alpha
 * back to 1 whichever way the popup closes.
 */
package alan.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupBuilder 创建的弹窗，显示时可把页面调暗，关闭时恢复
 */
public class QuickPopup {

    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final boolean mDimEnabled;
    private final float mBackGroundLevel;

    QuickPopup(Activity activity, View contentView, int width, int height, boolean dimEnabled, float backGroundLevel) {
        mActivity = activity;
        mDimEnabled = dimEnabled;
        mBackGroundLevel = backGroundLevel;
        // The last argument makes the popup focusable, so it receives key events such as back.
        mPopupWindow = new PopupWindow(contentView, width, height, true);
        mPopupWindow.setOutsideTouchable(true);
        // A transparent background drawable, color 0, so only the content view is visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Always resets to 1, not to whatever alpha the window had before showing.
                setWindowAlpha(1f);
            }
        });
    }

    public <T extends View> T getView(int id) {
        return mPopupWindow.getContentView().findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        dim();
    }

    public void showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        dim();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void dim() {
        if (mDimEnabled) {
            setWindowAlpha(mBackGroundLevel);
        }
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        // Alpha applies to the whole activity window; a level of 0.5 makes the page half
        // transparent behind the popup.
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }
}
