/*
 * Contract for a pull-to-refresh header. The list gets the header view, which exposes its measured
 * height; drag distance and status are reported while pulling, and refreshing is signalled when it
 * starts and stops.
 */
package alan.list.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class RefreshViewCreator {
    /**
     * 刷新头部去外部的ViewGroup获取
     */
    public abstract View getRefreshView(Context context, ViewGroup parent);

    /**
     * 刷新头部下拉进度变化回调，外部可以根据移动距离和刷新状态做相应的view变化
     *
     * @param currentDragHeight 当前下拉头部距离顶部的高度
     * @param refreshViewHeight    下拉头部总共的高度(可下拉到的位置)
     * @param currentRefreshStatus 当前刷新的状态
     */
    public abstract void onPull(int currentDragHeight, int refreshViewHeight, int currentRefreshStatus);


    /**
     * 进入刷新状态的回调，外部可以开启动画或其它逻辑
     */
    public abstract void onRefreshing();

    /**
     * 停止刷新的回调，外部可以停止动画或其它逻辑
     */
    public abstract void onStopRefresh();

    /**
     * 获取刷新头部高度
     */
    public abstract int getMeasuredHeight();

}
