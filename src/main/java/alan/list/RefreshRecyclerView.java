/*
 * Adds a pull-to-refresh header to HFRecyclerView. A RefreshViewCreator supplies the header, and
 * onLayout hides it with a top margin of minus its measured height. Touch handling records where
 * the finger went down, turns a downward drag at the top of the list into a larger top margin and
 * a status, and on release animates the header fully open (starting a refresh) or closed.
 * autoRefresh and stopRefresh drive the same margin and status from code; the creator hears pull
 * progress, refresh start and stop, and the OnRefreshListener hears refresh start.
 */
package alan.list;

import alan.list.creator.RefreshViewCreator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RefreshRecyclerView extends HFRecyclerView {

    /**
     * Called when the header has settled fully open and a refresh begins, after a release or after
     * autoRefresh.
     */
    public interface OnRefreshListener{

        /**
         * refresh now
         */
        void onRefreshing();
    }

    /**
     * Duration in milliseconds of the autoRefresh opening animation.
     */
    public int mAutoTime = 1000;
    /**
     * Stays 0 until onLayout reads a positive height from the creator; the header top margin is
     * never set below minus this value.
     */
    protected int mRefreshViewHeight = 0;
    /**
     * Finger travel is multiplied by this, so the header moves at about a third of the finger's
     * speed.
     */
    protected float mDragIndex = 0.35f;
    private RefreshViewCreator mRefreshCreator;
    /**
     * Only the autoRefresh animation is kept here; drags are ignored while it runs, and detaching
     * cancels it.
     */
    private ValueAnimator mAnimator;

    private View mRefreshView;
    private OnRefreshListener mListener;
    private int mFingerDownY;

    /**
     * Set once a MOVE has moved the header, so the next UP animates it back.
     */
    private boolean mCurrentDrag = false;
    /**
     * Header states during a drag: normal, pulled less than half the header height, pulled past
     * half (release will refresh), and refreshing.
     */
    private int REFRESH_STATUS_NORMAL = 0x11;
    private int REFRESH_STATUS_PULL_DOWN_REFRESH = 0x22;
    private int REFRESH_STATUS_LOOSEN_REFRESHING = 0x33;
    private int REFRESH_STATUS_REFRESHING = 0x44;
    private int mCurrentRefreshStatus;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The header is added by whichever of this or setAdapter runs when both the creator and the
     * adapter are set.
     */
    public void addRefreshViewCreator(RefreshViewCreator refreshCreator) {
        this.mRefreshCreator = refreshCreator;

        addRefreshView();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        addRefreshView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used, so the drag distance is not affected by list content
                // moving under the finger.
                mFingerDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrentDrag) {
                    restoreRefreshView();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A header pulled past half its height opens to 0 and enters refreshing; otherwise it closes
     * to minus its height. The duration is the distance in pixels taken as milliseconds: a 200 px
     * header released at -50 below half closes from -50 to -200 in 150 ms. Listeners hear of the
     * refresh only when the animation ends.
     */
    private void restoreRefreshView() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshView.getLayoutParams();
        int currentMargin = params.topMargin;
        int finalMargin = -mRefreshViewHeight;
        if (mCurrentRefreshStatus == REFRESH_STATUS_LOOSEN_REFRESHING) {
            mCurrentRefreshStatus = REFRESH_STATUS_REFRESHING;
            finalMargin = 0;
        }
        int dragDistance = Math.abs(currentMargin - finalMargin);
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(currentMargin, finalMargin)
                .setDuration(dragDistance);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float marginTop = (float) animation.getAnimatedValue();
                setRefreshViewMarginTop((int) marginTop);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCurrentRefreshStatus == REFRESH_STATUS_REFRESHING) {
                    if (mRefreshCreator != null) {
                        mRefreshCreator.onRefreshing();
                    }
                    if (mListener != null)
                        mListener.onRefreshing();
                }
            }
        });
        valueAnimator.start();
        mCurrentDrag = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_MOVE) {

            // A running autoRefresh animation owns the header margin, so drags do not fight it.
            if (mAnimator != null && mAnimator.isRunning()) {
                return super.onTouchEvent(e);
            }

            // canScrollUp() reads the refresh view's layout params
            if (mRefreshView == null) {
                return super.onTouchEvent(e);
            }

            if (canScrollUp()) {
                return super.onTouchEvent(e);
            }
            if (mCurrentRefreshStatus == REFRESH_STATUS_REFRESHING) {
                return super.onTouchEvent(e);
            }

            if (mRefreshCreator == null) {
                return super.onTouchEvent(e);
            }

            if(isLoadMore()){
                return super.onTouchEvent(e);
            }

            if (mCurrentDrag) {
                // Pins the list at its first item so the growing header stays in view.
                scrollToPosition(0);
            }

            float currentY = e.getRawY();
            // Example: finger down at 500 and now at 900 gives 400 * 0.35 = 140; with a 200 px
            // header the top margin becomes 140 - 200 = -60.
            int dragY = (int) ((currentY - mFingerDownY) * mDragIndex);

            if (dragY > 0) {
                updateRefreshStatus(dragY);
                setRefreshViewMarginTop(dragY - mRefreshViewHeight);
                mCurrentDrag = true;

                // Returning false without calling super stops the list from scrolling while the
                // header is pulled.
                return false;
            }

            return super.onTouchEvent(e);
        }

        return super.onTouchEvent(e);
    }

    /**
     * With a 200 px header, a pull of 80 is below 100 and gives the pull-down status, while 120
     * gives release-to-refresh; the creator receives every value to draw progress.
     */
    private void updateRefreshStatus(int dragY) {

        if (dragY <= 0) {
            mCurrentRefreshStatus = REFRESH_STATUS_NORMAL;
        } else if (dragY < mRefreshViewHeight / 2) {
            mCurrentRefreshStatus = REFRESH_STATUS_PULL_DOWN_REFRESH;
        } else {
            mCurrentRefreshStatus = REFRESH_STATUS_LOOSEN_REFRESHING;
        }

        if (mRefreshCreator != null) {
            mRefreshCreator.onPull(dragY, mRefreshViewHeight, mCurrentRefreshStatus);
        }
    }

    private void addRefreshView() {
        if (getAdapter() == null) return;
        if (mRefreshCreator == null) return;

        View refreshView = mRefreshCreator.getRefreshView(getContext(), this);
        if (refreshView != null) {
            addHeaderView(refreshView);
            mRefreshView = refreshView;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mRefreshView != null) {
            // The creator's height is retried on each layout until it is positive; the header is
            // then hidden once.
            if (mRefreshViewHeight <= 0) {
                mRefreshViewHeight = mRefreshCreator.getMeasuredHeight();
                if (mRefreshViewHeight > 0) {
                    setRefreshViewMarginTop(-mRefreshViewHeight);
                }
            }
        }
    }

    private void setRefreshViewMarginTop(int topMargin) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshView.getLayoutParams();
        if (topMargin < -mRefreshViewHeight) topMargin = -mRefreshViewHeight;
        params.topMargin = topMargin;
        mRefreshView.setLayoutParams(params);

        // While refreshing, closing the header also scrolls the list by the non-positive margin
        // and reports the visible part: a margin of -60 on a 200 px header reports a pull of 140.
        if (topMargin <= 0 && mCurrentRefreshStatus == REFRESH_STATUS_REFRESHING) {
            scrollBy(0, topMargin);
            if (mRefreshCreator != null) {
                mRefreshCreator.onPull(mRefreshViewHeight + topMargin, mRefreshViewHeight, mCurrentRefreshStatus);
            }
        }
    }

    public void autoRefresh() {
        // Runs later from the message queue instead of now; refresh reads mRefreshViewHeight,
        // which stays 0 until onLayout sets it.
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Animates the margin from fully hidden to 0 over mAutoTime ms, marking refreshing on each
        // frame, and notifies as a released drag does.
        mAnimator = ObjectAnimator.ofInt(-mRefreshViewHeight, 0)
                .setDuration(mAutoTime);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentRefreshStatus = REFRESH_STATUS_REFRESHING;
                int marginTop = (int) animation.getAnimatedValue();
                setRefreshViewMarginTop(marginTop);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCurrentRefreshStatus == REFRESH_STATUS_REFRESHING) {
                    if (mRefreshCreator != null) {
                        mRefreshCreator.onRefreshing();
                    }
                    if (mListener != null)
                        mListener.onRefreshing();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // Dropping the listener means callbacks after detach find it null.
        mListener = null;
        super.onDetachedFromWindow();
    }

    /**
     * check can scroll up vertically or not
     *
     * @return true or false
     */
    private boolean canScrollUp() {

        // True only when the list can scroll toward its top and the header sits at exactly minus
        // its height, so a partly shown header keeps drags for itself. Before API 14 a positive
        // scrollY also counts.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mRefreshView.getLayoutParams();

        if (Build.VERSION.SDK_INT < 14) {
            return (canScrollVertically(-1) || getScrollY() > 0) && params.topMargin == -mRefreshViewHeight;
        } else {
            return canScrollVertically(-1) && params.topMargin == -mRefreshViewHeight;
        }
    }

    /**
     * stop refresh by hand
     */
    public void stopRefresh() {
        // Status is reset first, so the header animates closed and the end-of-animation check
        // starts no refresh.
        this.mCurrentRefreshStatus = REFRESH_STATUS_NORMAL;
        restoreRefreshView();

        if (this.mRefreshCreator != null) {
            this.mRefreshCreator.onStopRefresh();
        }
    }

    /**
     * add the listener
     * @param listener
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    protected boolean isRefreshing() {
        return mCurrentRefreshStatus == REFRESH_STATUS_REFRESHING;
    }

    public void setAutoTime(int autoTime) {
        mAutoTime = autoTime;
    }

    /**
     * Subclass hook; when true, onTouchEvent skips pull-to-refresh.
     */
    protected boolean isLoadMore() {
        return false;
    }
}
