/*
 * Registers each screen with ActivityManager, resolves getContentLayout to a content view, and
 * runs the subclass hooks. onDestroy calls unbindView before unregistering. While XPermission
 * reports a request in progress, it can lay a banner across the top of the window explaining a
 * permission. It removes the banner when the result arrives and then forwards that result to
 * XPermission.
 */
package alan.app.base;

import alan.utils.KeyBoardUtils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.employee.permission.XPermission;

/**
 * 基类Activity: 加载布局后依次调用 initData、initTitle、initView、bindView、initNet
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Stays null when getContentLayout returns neither an Integer nor a View; setContentView is
     * then skipped and the hooks receive null.
     */
    protected View mContentView;
    private View mPopupView;

    protected abstract Object getContentLayout();

    protected void initView(View contentView) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initTitle() {
    }

    protected void bindView(View contentView) {
    }

    protected void unbindView(View contentView) {
    }

    protected void initNet() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Object layout = getContentLayout();
        if (layout instanceof Integer) {
            // Inflating against android.R.id.content with attachToRoot false resolves the root's
            // layout attributes for that frame without attaching it; setContentView attaches it
            // next.
            mContentView = getLayoutInflater().inflate((Integer) layout, (ViewGroup) findViewById(android.R.id.content), false);
        } else if (layout instanceof View) {
            mContentView = (View) layout;
        }
        if (mContentView != null) {
            setContentView(mContentView);
        }
        // initData runs before the view hooks so they can use what it prepares, and initNet runs
        // last, after the views are bound.
        initData(savedInstanceState);
        initTitle();
        initView(mContentView);
        bindView(mContentView);
        initNet();
    }

    @Override
    protected void onDestroy() {
        // unbindView runs before super.onDestroy, while the view hierarchy still exists.
        unbindView(mContentView);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public Activity getAppActivity() {
        return this;
    }

    public void closeKeyBord() {
        KeyBoardUtils.closeKeyBord(this);
    }

    /**
     * 申请权限时在顶部显示权限用途说明，权限结果返回后关闭
     */
    public void showPopup(final String title, final String message) {
        // Posting defers the work to a later message on the UI thread. When it runs, the banner is
        // built only if the activity is not finishing and XPermission.isRequesting is true for it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || !XPermission.isRequesting(BaseActivity.this)) {
                    return;
                }
                // Removes any earlier banner first, so at most one is attached at a time.
                DismissPopup();
                LinearLayout layout = new LinearLayout(BaseActivity.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setBackgroundColor(Color.parseColor("#F2FFFFFF"));
                // Converts 15dp to pixels; at density 3 this gives 45px on the left, right and
                // bottom, and 90px on top.
                int padding = (int) (15 * getResources().getDisplayMetrics().density);
                layout.setPadding(padding, padding * 2, padding, padding);
                TextView tvTitle = new TextView(BaseActivity.this);
                tvTitle.setText(title);
                tvTitle.setTextColor(Color.parseColor("#333333"));
                tvTitle.setTextSize(16);
                TextView tvMessage = new TextView(BaseActivity.this);
                tvMessage.setText(message);
                tvMessage.setTextColor(Color.parseColor("#666666"));
                tvMessage.setTextSize(14);
                layout.addView(tvTitle);
                layout.addView(tvMessage);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
                ((ViewGroup) getWindow().getDecorView()).addView(layout, params);
                // Kept so that DismissPopup can later find and detach this banner.
                mPopupView = layout;
            }
        });
    }

    /**
     * Clears the field in all cases; with no banner or an already detached one, that is all it
     * does, so repeated calls do no harm.
     */
    public void DismissPopup() {
        if (mPopupView != null && mPopupView.getParent() != null) {
            ((ViewGroup) mPopupView.getParent()).removeView(mPopupView);
        }
        mPopupView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The banner is removed before the result reaches XPermission's callbacks.
        DismissPopup();
        XPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
