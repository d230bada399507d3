/*
 * A ViewPager whose swipe handling is switched off, so pages change only when code calls
 * setCurrentItem.
 */
package alan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能左右滑动切换的 ViewPager，只能用 setCurrentItem 切换
 */
public class DisableSlideViewPage extends ViewPager {

    public DisableSlideViewPage(Context context) {
        super(context);
    }

    public DisableSlideViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never intercepting leaves touches to the page's children, and not consuming them in
     * onTouchEvent means a drag never moves the pager.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
