// Stand-in for XToast's MovingDraggable (not served): moves the floating view with the finger; a tap still reaches the clicked view.
package com.hjq.xtoast.draggable;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class MovingDraggable {

    private float downX, downY, startX, startY;
    private boolean moving;

    /** Returns true once the finger has moved past the touch slop, so the move is not taken as a click. */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getTranslationX();
                startY = view.getTranslationY();
                moving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                moving |= Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (moving) {
                    // Dragging shifts the view by translation inside its parent. XToast's
                    // MovingDraggable moves the window itself by updating its WindowManager layout
                    // parameters.
                    view.setTranslationX(startX + dx);
                    view.setTranslationY(startY + dy);
                }
                break;
            default:
                break;
        }
        return moving;
    }
}
