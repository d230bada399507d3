/*
 * Supplies the default pull-to-refresh header, whose icon grows and turns with the drag and then
 * spins while refreshing. getRefreshView must run first, because every other method uses the views
 * it stores.
 */
package alan.list.creator;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.test.basislibrary.R;

/**
 * 默认刷新布局和动画，提供了View供外部修改
 */
public class DefaultRefreshCreator extends RefreshViewCreator {

    private View mRefreshView, mRefreshIv;
    private ObjectAnimator mAnimator;

    @Override
    public View getRefreshView(Context context, ViewGroup parent) {
        mRefreshView = LayoutInflater.from(context).inflate(
                R.layout.base_refresh_header_view, parent, false);
        mRefreshIv = mRefreshView.findViewById(R.id.refresh_iv);
        return mRefreshView;
    }

    /**
     * 下拉进度变化的时候回调
     *
     * @param currentDragHeight  当前下拉头部距离顶部的高度
     * @param refreshViewHeight  刷新头部总共的高度
     * @param currentRefreshStatus 当前刷新的状态
     */
    @Override
    public void onPull(int currentDragHeight, int refreshViewHeight, int currentRefreshStatus) {
        // Drag progress is clamped to 0..1. For example, a drag of 30 on a height of 60 gives 0.5,
        // which is 180 degrees at half scale, and a drag of 90 clamps to 1. A zero height with a
        // positive drag yields Infinity, which also clamps to 1.
        float progress = (float) currentDragHeight / refreshViewHeight;
        if (progress < 0.0F) {
            progress = 0.0F;
        } else if (progress > 1.0F) {
            progress = 1.0F;
        }
        mRefreshIv.setRotation(360.0F * progress);
        mRefreshIv.setScaleX(progress);
        mRefreshIv.setScaleY(progress);
    }

    @Override
    public void onRefreshing() {
        // The pivot is set to the centre using integer halves of the laid-out size. The icon makes
        // one linear turn per 500 ms, restarting forever until onStopRefresh cancels it.
        mRefreshIv.setPivotX(mRefreshIv.getWidth() / 2);
        mRefreshIv.setPivotY(mRefreshIv.getHeight() / 2);
        mAnimator = ObjectAnimator.
                ofFloat(mRefreshIv, "rotation", 0, 360);
        mAnimator.setDuration(500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(Animation.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.start();
    }

    /**
     * 停止刷新
     */
    @Override
    public void onStopRefresh() {
        if (mAnimator != null) {
            // Cancelling stops the animator; the rotation is then reset so the icon starts upright
            // on the next pull.
            mAnimator.cancel();
        }
        mRefreshIv.setRotation(0f);
        mRefreshIv.clearAnimation();
    }


    @Override
    public int getMeasuredHeight() {
        return mRefreshView.getMeasuredHeight();
    }
}
