/*
 * Holds title bar settings in package-visible fields and builds a DefTitleBar from itself, so the
 * bar sees whatever was set before getTitleBar runs. Only setLeftRes is offered here; the other
 * fields stay zero or null unless code in the same package assigns them.
 */
package alan.app.titlebar;

import alan.app.titlebar.base.BaseBarBuild;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * DefTitleBar 的参数，applyParams 读取这些字段
 */
public class DefBarBuild extends BaseBarBuild<DefTitleBar> {
    int mBgColor;
    int mLeftResId;
    int mLeftLayoutId;
    int mRightLayoutId;
    View.OnClickListener mLeftClickListener;
    View.OnClickListener mRightTextClickListener;
    View mLeftView;
    View mRightView;
    int[] mRightResIcons;
    View.OnClickListener[] mRightResClicks;
    CharSequence mTitle;
    CharSequence mRightText;

    public DefBarBuild(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    public DefBarBuild setLeftRes(int leftResId) {
        mLeftResId = leftResId;
        return this;
    }

    @Override
    protected DefTitleBar getTitleBar() {
        return new DefTitleBar(this);
    }
}
