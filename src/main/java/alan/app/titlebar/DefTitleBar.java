/*
 * Builds the default title bar from a DefBarBuild. applyParams copies the builder's background,
 * left icon, left and right custom views, right icons, title and right text into the inflated
 * views. The public setters change the same views afterwards and return this, so calls can be
 * chained. The left and right containers are shared, and most add methods clear a container before
 * filling it, so the last call wins.
 */
package alan.app.titlebar;

import alan.app.titlebar.base.BaseTitleBar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.basislibrary.R;

/**
 *  默认的标题栏
 */
public class DefTitleBar extends BaseTitleBar<DefBarBuild> {
    DefTitleBar(DefBarBuild build) {
        super(build);
    }

    /**
     * @return 返回顶部标题布局的id
     */
    @Override
    public int getBarLayoutId() {
        return R.layout.base_core_layout_title_bar;
    }

    /**
     * 绑定数据
     */
    @Override
    protected void applyParams(final DefBarBuild build) {
        //背景色
        if (build.mBgColor != 0) {
            // Zero means no colour was set, so a fully transparent 0 colour can't be requested
            // this way and the layout's own background stays.
            findViewById(R.id.title_root).setBackgroundColor(build.mBgColor);
        }
        //左侧图标
        if (build.mLeftResId != 0) {
            ((ImageView) findViewById(R.id.m_bar_iv_left)).setImageResource(build.mLeftResId);
        }
        //左侧默认事件 : 关闭当前Activity
        setOnClickListener(R.id.m_bar_iv_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mActivity is null, the back icon does nothing.
                if (build.mActivity != null) {
                    build.mActivity.finish();
                }
            }
        });
        //左侧自定义事件
        if (build.mLeftClickListener != null) {
            setOnClickListener(R.id.m_bar_iv_left, build.mLeftClickListener);
        }
        //添加左侧View[两种方式任意选其一，布局xml文件，或者View对象]
        addLeftView(build.mLeftLayoutId);
        // Each add clears the left container first, so if both a layout id and a View are given,
        // the View replaces the inflated layout.
        addLeftView(build.mLeftView);
        //添加右侧View 【非必要，可不添加】
        addRightView(build.mRightLayoutId);
        addRightView(build.mRightView);
        // This runs after the right views and clears the same container, so a non-empty icon array
        // discards any right layout or View added above.
        addRightIcons(build.mRightResIcons, build.mRightResClicks);
        //设置标题
        setText(R.id.m_bar_tv_title, build.mTitle);
        //设置右侧文字
        setText(R.id.m_bar_tv_right, build.mRightText);
        //设置右侧文字点击事件
        if (build.mRightTextClickListener != null) {
            setOnClickListener(R.id.m_bar_tv_right, build.mRightTextClickListener);
        }
    }

    public DefTitleBar setTitle(CharSequence title) {
        setText(R.id.m_bar_tv_title, title);
        return this;
    }

    public DefTitleBar setTitle(int resid) {
        setText(R.id.m_bar_tv_title, resid);
        return this;
    }

    public DefTitleBar setTitleLeftRightPadding(int padding) {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.m_bar_tv_title).getParent();
        // The padding is in dp and goes to both sides of the title's parent, which must be a
        // RelativeLayout or the cast fails.
        relativeLayout.setPadding(dip2px(build.mActivity, padding), 0, dip2px(build.mActivity, padding), 0);
        return this;
    }

    public DefTitleBar setRightText(CharSequence text) {
        setText(R.id.m_bar_tv_right, text);
        return this;
    }

    public DefTitleBar setRightTextClick(View.OnClickListener listener) {
        setOnClickListener(R.id.m_bar_tv_right, listener);
        return this;
    }

    public DefTitleBar clearBackClick() {
        // This only blanks the icon with a transparent image and drops its listener; the view
        // itself stays in the layout.
        ImageView left = (ImageView) findViewById(R.id.m_bar_iv_left);
        if (left != null) {
            left.setImageResource(android.R.color.transparent);
            left.setOnClickListener(null);
        }
        return this;
    }

    public DefTitleBar addLeftView(int leftResId) {
        if (leftResId != 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.m_bar_ll_left);
            linearLayout.removeAllViews();
            // The layout is inflated with the container as parent but not attached, so the
            // container's layout params apply before addView adds it.
            linearLayout.addView(LayoutInflater.from(build.mActivity).inflate(leftResId, linearLayout, false));
        }
        return this;
    }

    public DefTitleBar addLeftView(View leftView) {
        if (leftView != null) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.m_bar_ll_left);
            linearLayout.removeAllViews();
            linearLayout.addView(leftView);
        }
        return this;
    }

    /**
     * Unlike addLeftView, this appends without clearing, so repeated calls stack views in the left
     * container.
     */
    public DefTitleBar addLeftViews(View leftView) {
        if (leftView != null) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.m_bar_ll_left);
            linearLayout.addView(leftView);
        }
        return this;
    }

    public DefTitleBar addRightView(int rightResId) {
        if (rightResId != 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.m_bar_ll_right);
            linearLayout.removeAllViews();
            linearLayout.addView(LayoutInflater.from(build.mActivity).inflate(rightResId, linearLayout, false));
        }
        return this;
    }

    public DefTitleBar addRightView(View rightView) {
        if (rightView != null) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.m_bar_ll_right);
            linearLayout.removeAllViews();
            linearLayout.addView(rightView);
        }
        return this;
    }

    public DefTitleBar setBgColor(int color) {
        findViewById(R.id.title_root).setBackgroundColor(color);
        return this;
    }
    public DefTitleBar setBackgroundResource(int res) {
        findViewById(R.id.title_root).setBackgroundResource(res);
        return this;
    }

    public DefTitleBar addRightIcons(int[] rightResIcons, View.OnClickListener[] rightResClicks) {
        if (rightResIcons != null && rightResIcons.length > 0) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.m_bar_ll_right);
            linearLayout.removeAllViews();
            // One params object is shared by all icons, so each fills the bar's height and is only
            // as wide as its image plus padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int padding = dip2px(build.mActivity, 5);
            for (int x = 0; x < rightResIcons.length; x++) {
                ImageView imageView = new ImageView(build.mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(rightResIcons[x]);
                imageView.setPadding(padding, padding, padding, padding);
                // Listeners pair with icons by index; icons past the end of a shorter or null
                // listener array get no click handler.
                if (rightResClicks != null && rightResClicks.length > x) {
                    imageView.setOnClickListener(rightResClicks[x]);
                }

                linearLayout.addView(imageView, params);
            }
        }
        return this;
    }
    public static int dip2px(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 5 dp at density
        // 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5);
    }

    public void setRightTextColor(String color) {
        final TextView titleRightTv = (TextView) findViewById(R.id.m_bar_tv_right);
        if (titleRightTv != null && color != null) {
            // Color.parseColor expects forms like "#RRGGBB" and throws IllegalArgumentException
            // for text it can't parse.
            titleRightTv.setTextColor(Color.parseColor(color));
        }
    }
}
