// Stand-in for XToast (not served): a floating view laid over the activity's own window (no system overlay); clicks reach the listener.
package com.hjq.xtoast;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hjq.xtoast.draggable.MovingDraggable;

public class XToast<X extends XToast<?>> {

    private final Activity activity;
    private final FrameLayout container;
    private MovingDraggable draggable;

    public XToast(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return draggable != null && draggable.onTouch(this, event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (draggable == null) {
                    return super.onTouchEvent(event);
                }
                draggable.onTouch(this, event);
                return true;
            }
        };
    }

    public X setContentView(int layoutId) {
        container.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, container, true);
        return self();
    }

    /** The window animation of a system toast window; a view inside the activity's window has none. */
    public X setAnimStyle(int styleId) {
        return self();
    }

    public X setImageResource(int viewId, int drawableId) {
        ((ImageView) container.findViewById(viewId)).setImageResource(drawableId);
        return self();
    }

    public X setDraggable(MovingDraggable draggable) {
        this.draggable = draggable;
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> X setOnClickListener(int viewId, OnClickListener<V> listener) {
        container.findViewById(viewId).setOnClickListener(v -> listener.onClick(this, (V) v));
        return self();
    }

    public void show() {
        // The view is added as a centered child of this activity's decor view, so it lives and
        // dies with the activity and never floats over other apps. XToast adds its own window
        // through the WindowManager instead.
        if (container.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(container, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }
}
