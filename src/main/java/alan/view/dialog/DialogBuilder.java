/*
 * Collects settings through chained setters and turns them into a QuickDialog in create. create
 * gives the content view a rounded colored background when needed, attaches the click listeners by
 * view id, makes the window transparent, then sizes and positions it from the width, height and
 * bottom options. create works on the content view, so one of the setContentView methods must be
 * called first.
 */
package alan.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.test.basislibrary.R;

/**
 * 对话框构建：内容布局、宽高（像素或屏宽比例）、点击事件、背景圆角和颜色、底部弹出
 */
public class DialogBuilder {

    private final Context mActivity;
    private View mContentView;
    /**
     * Click listeners keyed by view id; a second listener for the same id replaces the first.
     */
    private final SparseArray<View.OnClickListener> mClicks = new SparseArray<>();
    private int mWidth;
    private int mHeight;
    private float mWidthScale;
    private float mHeightScale;
    private boolean mFullWidth;
    private boolean mFromBottom;
    private boolean mCancelable = true;
    /**
     * -1 means no radius was set; create then uses 5 dp.
     */
    private int mBgRadius = -1;
    private int mBgColor = Color.WHITE;
    /**
     * Set by either background setter; it forces the generated background even when the content
     * view already has one.
     */
    private boolean mBgSet;

    private DialogBuilder(Context activity) {
        mActivity = activity;
    }

    public static DialogBuilder create(Context activity) {
        return new DialogBuilder(activity);
    }

    public DialogBuilder setContentView(int layoutId) {
        // Inflating with no parent means the layout root's layout attributes are not applied; the
        // window size comes from create instead.
        mContentView = LayoutInflater.from(mActivity).inflate(layoutId, null, false);
        return this;
    }

    public DialogBuilder setContentView(View view) {
        mContentView = view;
        return this;
    }

    public DialogBuilder setWidth(int width) {
        mWidth = width;
        return this;
    }

    public DialogBuilder setHeight(int height) {
        mHeight = height;
        return this;
    }

    public DialogBuilder setWidthScale(float scale) {
        mWidthScale = scale;
        return this;
    }

    public DialogBuilder setHeightScale(float scale) {
        mHeightScale = scale;
        return this;
    }

    public DialogBuilder fullWidth() {
        mFullWidth = true;
        return this;
    }

    public DialogBuilder fromBottom(boolean fromBottom) {
        mFromBottom = fromBottom;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setOnClickListener(int id, View.OnClickListener listener) {
        mClicks.put(id, listener);
        return this;
    }

    /**
     * 圆角，单位dp
     */
    public DialogBuilder setContentViewBgRadius(int radius) {
        mBgRadius = radius;
        mBgSet = true;
        return this;
    }

    public DialogBuilder setContentViewBgColor(int color) {
        mBgColor = color;
        mBgSet = true;
        return this;
    }

    public QuickDialog create() {
        QuickDialog dialog = new QuickDialog(mActivity);
        // The title feature must be requested before setContentView below, as a Dialog rejects
        // feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mActivity.getResources().getDisplayMetrics().density;
        // A content view's own background is kept unless a background setter was called. Example:
        // radius 10 at density 3 gives a 30 px corner.
        if (mBgSet || mContentView.getBackground() == null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(mBgColor);
            background.setCornerRadius((mBgRadius < 0 ? 5 : mBgRadius) * density);
            mContentView.setBackground(background);
        }
        dialog.setContentView(mContentView);
        // Listeners are bound after the content is set; ids not found in the content are skipped.
        for (int i = 0; i < mClicks.size(); i++) {
            View view = mContentView.findViewById(mClicks.keyAt(i));
            if (view != null) {
                view.setOnClickListener(mClicks.valueAt(i));
            }
        }
        dialog.setCancelable(mCancelable);
        // One flag controls both back-key cancel and touch-outside cancel.
        dialog.setCanceledOnTouchOutside(mCancelable);
        Window window = dialog.getWindow();
        // A transparent window background lets the content's rounded corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // Width precedence is full width, then pixel width, then screen fraction, then wrap
        // content; with a 1080 px screen and scale 0.8 the width is 864 px. Full width also clears
        // the decor view's padding so the dialog reaches the screen edges.
        if (mFullWidth) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
        } else if (mWidth > 0) {
            params.width = mWidth;
        } else if (mWidthScale > 0) {
            params.width = (int) (screenWidth * mWidthScale);
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Height follows the same order without the full option; zero or negative values count as
        // unset.
        if (mHeight > 0) {
            params.height = mHeight;
        } else if (mHeightScale > 0) {
            params.height = (int) (screenHeight * mHeightScale);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Bottom placement also installs the slide-up window animation style.
        if (mFromBottom) {
            params.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.Animate_bottom_up_dialog);
        }
        window.setAttributes(params);
        return dialog;
    }
}
