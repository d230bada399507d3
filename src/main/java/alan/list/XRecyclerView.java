/*
 * Extends the pull-to-refresh list with a load-more footer from a LoadViewCreator, present only
 * while load more is enabled. An upward drag at the bottom grows the footer's bottom margin and
 * sets a load status. On release, a footer pulled past a third of its height starts loading, and
 * the margin animates back to 0. With auto load more on, settling idle at the bottom starts
 * loading without a drag. isLoadMore and isRefreshing keep loading and refreshing apart, and
 * stopLoad ends a load.
 */
package alan.list;

import alan.list.creator.LoadViewCreator;
import alan.list.creator.RefreshHelper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RefreshRecyclerView {

    /**
     * Load states: normal, pulled less than a third of the footer height, pulled past it (release
     * will load), and loading.
     */
    public static int LOAD_STATUS_PULL_DOWN_REFRESH = 0x222;
    public static int LOAD_STATUS_LOOSEN_LOADING = 0x333;
    public int LOAD_STATUS_NORMAL = 0x111;
    public int LOAD_STATUS_LOADING = 0x444;
    private boolean isAutoLoadMore;

    public interface OnLoadMoreListener{

        void onLoading();
    }

    /**
     * Separate from the parent's private finger position, drag flag and listener, which this class
     * cannot reach.
     */
    private int mFingerDownY;

    private LoadViewCreator mLoadCreator;
    private View mLoadView;
    private OnLoadMoreListener mListener;

    private int mLoadViewHeight = 0;
    private boolean mCurrentDrag = false;
    private int mCurrentLoadStatus;
    private boolean enableLoadMore = false;

    public XRecyclerView(Context context) {
        this(context,null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Both shorter constructors chain here, so the scroll listener is registered once whichever
     * constructor is used.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When scrolling settles with auto load on and the list unable to move further down,
        // loading starts unless it is already running, the footer is missing or a refresh is
        // running.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(!isAutoLoadMore){
                    return;
                }
                if(mLoadView == null){
                    return;
                }
                if(newState != RecyclerView.SCROLL_STATE_IDLE){
                    return;
                }
                if (mLoadCreator != null) {
                    // The footer height is re-read here, since it may not have been measured
                    // during earlier drags.
                    mLoadViewHeight = mLoadView.getMeasuredHeight();
                    if (mLoadViewHeight > 0) {
                        mTempHeight = mLoadViewHeight;
                    }
                }
                if(!canScrollDown()
                        && mCurrentLoadStatus != LOAD_STATUS_LOADING
                        && mLoadCreator != null
                        && mLoadView != null
                        && !isRefreshing()){
                    mCurrentLoadStatus = LOAD_STATUS_LOADING;
                    if(mLoadCreator != null){
                        mLoadCreator.onLoading();
                    }
                    if(mListener != null){
                        mListener.onLoading();
                    }
                }
            }
        });
    }

    public void addLoadViewCreator(LoadViewCreator loadCreator) {
        this.mLoadCreator = loadCreator;

        addRefreshView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        addRefreshView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent's dispatchTouchEvent, called below, records its own finger position
                // and handles header release.
                mFingerDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrentDrag) {
                    restoreLoadView();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    private int mTempHeight;

    private void restoreLoadView() {

        // A footer pulled past a third of its height enters loading; the creator is told at once
        // and the listener on a later message.
        if (mCurrentLoadStatus == LOAD_STATUS_LOOSEN_LOADING) {
            mCurrentLoadStatus = LOAD_STATUS_LOADING;
            if (mLoadCreator != null) {
                mLoadCreator.onLoading();
            }

            if (mListener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onLoading();
                    }
                });
            }
        }

        mCurrentDrag = false;

        if(mLoadView == null){
            return;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLoadView.getLayoutParams();
        int currentMargin = params.bottomMargin;
        int finalMargin = 0;
        // Duration is one millisecond per pixel of bottom margin; setLoadViewMarginBottom never
        // stores a negative margin, so the duration is never negative.
        int dragDistance = currentMargin - finalMargin;
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(currentMargin, finalMargin)
                .setDuration(dragDistance);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float marginTop = (float) animation.getAnimatedValue();
                setLoadViewMarginBottom((int) marginTop);
            }
        });
        valueAnimator.start();
        mCurrentDrag = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_MOVE) {

            // A footer drag needs load more enabled (canScrollDown returns true otherwise), the
            // list at its bottom, no load running, a creator and a footer, and no refresh.
            if (canScrollDown()) {
                return super.onTouchEvent(e);
            }
            if (mCurrentLoadStatus == LOAD_STATUS_LOADING) {
                return super.onTouchEvent(e);
            }

            if (mLoadCreator == null) {
                return super.onTouchEvent(e);
            }

            if (mLoadView == null) {
                return super.onTouchEvent(e);
            }

            if (isRefreshing()) {
                return super.onTouchEvent(e);
            }

            if (mCurrentDrag) {
                // Keeps the last item in view so the stretched footer stays visible.
                scrollToPosition(getAdapter().getItemCount() - 1);
            }

            float currentY = e.getRawY();
            // Example: finger down at 900 and now at 500 gives -400 * 0.35 = -140, so the footer
            // bottom margin becomes 140.
            int dragY = (int) ((currentY - mFingerDownY) * mDragIndex);

            if (dragY < 0) {
                setLoadViewMarginBottom(-dragY);
                updateLoadStatus(-dragY);
                mCurrentDrag = true;

                // Consuming the move stops the list from scrolling while the footer stretches.
                return true;
            }

            return super.onTouchEvent(e);
        }

        return super.onTouchEvent(e);
    }
    private void updateLoadStatus(int dragY) {

        // With a 90 px footer the threshold is 30, so a pull of 20 gives the pull status and 140
        // gives release-to-load. While the height is still 0, any positive pull gives
        // release-to-load.
        if (mLoadView != null && mLoadViewHeight <= 0) {
            mLoadViewHeight = mLoadView.getMeasuredHeight();
        }

        if (dragY <= 0) {
            mCurrentLoadStatus = LOAD_STATUS_NORMAL;
        } else if (dragY < mLoadViewHeight / 3) {
            mCurrentLoadStatus = LOAD_STATUS_PULL_DOWN_REFRESH;
        } else {
            mCurrentLoadStatus = LOAD_STATUS_LOOSEN_LOADING;
        }

        if (mLoadCreator != null) {
            mLoadCreator.onPull(dragY, mLoadViewHeight, mCurrentLoadStatus);
        }
    }

    /**
     * When enabled, adds the footer once, after both the adapter and the creator are set; when
     * disabled, removes any footer. Being private, it is separate from the parent's header method
     * of the same name.
     */
    private void addRefreshView() {
        View loadView = null;
        if(enableLoadMore){
            if(mLoadView != null){
                return;
            }
            if(getAdapter() == null){
                return;
            }
            if(mLoadCreator == null){
                return;
            }
            loadView = mLoadCreator.getLoadView(getContext(),this);

            if(loadView != null){
                addFooterView(loadView);
                mLoadView = loadView;
            }
        } else {
            if(mLoadView != null){
                removeFooterView(mLoadView);
                this.mLoadView = null;
            }
        }

    }

    public void setLoadViewMarginBottom(int bottomMargin) {

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mLoadView.getLayoutParams();
        if (bottomMargin < 0) bottomMargin = 0;
        params.bottomMargin = bottomMargin;
        mLoadView.setLayoutParams(params);
    }

    /**
     * check whether the view can scroll down; always true when load more is disabled
     * @return true or false
     */
    public boolean canScrollDown() {
        // Returning true when disabled keeps the drag and auto-load paths from starting.
        if(!enableLoadMore){
            return true;
        }
        return canScrollVertically(1);
    }

    /**
     * stop loading by hand
     */
    public void stopLoad() {
        // Status is reset first, so restoreLoadView only animates the footer closed and starts no
        // load.
        this.mCurrentLoadStatus = LOAD_STATUS_NORMAL;
        restoreLoadView();

        if (this.mLoadCreator != null) {
            this.mLoadCreator.onStopLoad();
        }
    }
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mListener = listener;
    }

    /**
     * enable load more or not
     * @param enableLoadMore
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        // The creator is told of the change before the footer is added or removed.
        if (mLoadCreator != null) {
            mLoadCreator.onStopEnable(enableLoadMore);
        }
        addRefreshView();
    }
    @Override
    protected boolean isLoadMore() {
        // Lets the parent skip pull-to-refresh while a load is running.
        return LOAD_STATUS_LOADING == mCurrentLoadStatus;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RefreshHelper.addRefreshAndLoadMore(this);
    }

    /**
     * auto load more
     * @param autoLoadMore true false
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        isAutoLoadMore = autoLoadMore;
    }
}
