/*
 * Inflates a title-bar layout into a parent view, binds to it the texts and click listeners stored
 * in its builder, then lets the subclass apply its own settings. The builder supplies the activity
 * and the parent. findViewById and getTitleBar only work after apply() has inflated the bar.
 */
package alan.app.titlebar.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class BaseTitleBar<B extends BaseBarBuild<?>> implements IBar {
    private View mTitleBar;
    protected B build;

    public BaseTitleBar(B build) {
        this.build = build;
    }

    public void apply() {
        ViewGroup parent = build.mParent;
        // Without a parent, the first child of the activity's decor view is used. With neither a
        // parent nor an activity, apply returns early and the bar stays null.
        if (parent == null && build.mActivity != null) { // 如果没有设置parent尝试从decorView里边取
            parent = ((ViewGroup) ((ViewGroup) build.mActivity.getWindow().getDecorView()).getChildAt(0));
        }
        if (parent == null) {
            return;
        }
        // Inflating with attachToRoot false gives the view the parent's layout params. Inserting
        // it at index 0 then makes it the parent's first child.
        mTitleBar = LayoutInflater.from(build.mActivity).inflate(getBarLayoutId(), parent, false);
        parent.addView(mTitleBar, 0);
        // 绑定text
        int key;
        for (int i = 0, size = build.mTexts.size(); i < size; i++) {
            key = build.mTexts.keyAt(i);
            setText(key, build.mTexts.valueAt(i));
        }
        // 绑定Click
        for (int i = 0, size = build.mClicks.size(); i < size; i++) {
            key = build.mClicks.keyAt(i);
            setOnClickListener(key, build.mClicks.valueAt(i));
        }
        // This runs last, so subclass settings can override the texts and listeners bound above.
        applyParams(build);
    }

    protected void setText(int id, CharSequence text) {
        TextView textView = findViewById(id);
        if (textView != null) {
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                // Null or empty text clears the view but leaves its visibility as the layout set
                // it.
                textView.setText("");
            }
        }
    }

    protected void setText(int id, int textRes) {
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(textRes);
        }
    }


    protected void setOnClickListener(int id, View.OnClickListener onClickListener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public <T extends View> T findViewById(int id) {
        return mTitleBar.findViewById(id);
    }

    /**
     * 子类实现，做属性统一处理以及默认实现
     *
     * @param build
     */
    protected abstract void applyParams(B build);

    public View getTitleBar() {
        return mTitleBar;
    }
}
