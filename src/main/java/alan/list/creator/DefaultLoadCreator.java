/*
 * Supplies the default load-more footer: a hint text and a spinning icon, inflated from a layout.
 * The footer switches between the pull-up, release and no-more hints. While loading it hides the
 * text and spins the icon, until onStopLoad restores the idle state.
 */
package alan.list.creator;

import alan.list.XRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.test.basislibrary.R;

/**
 * 默认加载布局和动画，提供了View供外部修改
 */
public class DefaultLoadCreator extends LoadViewCreator {

    /**
     * Set by getLoadView. onPull, onLoading and onStopLoad assume it has already run; only
     * onStopEnable checks for null.
     */
    private TextView mLoadTv;
    private View mRefreshIv;
    private View mLoadMoreView;


    @Override
    public View getLoadView(Context context, ViewGroup parent) {
        mLoadMoreView = LayoutInflater.from(context).inflate(
                R.layout.base_refresh_footer_view, parent, false);

        mLoadTv = mLoadMoreView.findViewById(R.id.load_tv);
        mRefreshIv = mLoadMoreView.findViewById(R.id.refresh_iv);
        return mLoadMoreView;
    }

    @Override
    public void onPull(int currentDragHeight, int loadViewHeight, int currentRefreshStatus) {
        if (currentRefreshStatus == XRecyclerView.LOAD_STATUS_PULL_DOWN_REFRESH)
            mLoadTv.setText("上拉加载更多");

        if (currentRefreshStatus == XRecyclerView.LOAD_STATUS_LOOSEN_LOADING)
            mLoadTv.setText("松开加载更多");
    }

    @Override
    public void onLoading() {
        mLoadTv.setVisibility(View.INVISIBLE);
        mRefreshIv.setVisibility(View.VISIBLE);
        // The pivot is relative to the view itself at 0.5, so the icon spins about its centre. 720
        // degrees every 1000 ms is two turns a second, repeated until onStopLoad clears it.
        RotateAnimation rotateAnim = new RotateAnimation(0.0F, 720.0F, 1, 0.5F, 1, 0.5F);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setDuration(1000L);
        mRefreshIv.startAnimation(rotateAnim);
    }

    @Override
    public void onStopLoad() {
        mRefreshIv.setRotation(0.0F);
        mRefreshIv.clearAnimation();
        mLoadTv.setText("上拉加载更多");
        mLoadTv.setVisibility(View.VISIBLE);
        mRefreshIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopEnable(boolean enable) {
        if (mLoadTv == null)
            return;
        if (enable) {
            mLoadTv.setText("上拉加载更多");
        } else {
            mLoadTv.setText("没有更多了");
        }
    }
}
