/*
 * Contract for a load-more footer. The list gets the footer view, then reports drag distance and
 * status while the user pulls up, and signals when loading starts, when it stops, and whether more
 * data can still load.
 */
package alan.list.creator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadViewCreator {
    /**
     * 加载View去外部的ViewGroup获取
     */
    public abstract View getLoadView(Context context, ViewGroup parent);

    /**
     * 加载View下拉进度变化回调，外部可以根据移动距离和装载状态做相应的view变化
     * 松手会自动加载
     * @param currentDragHeight 当前下拉头部距离顶部的高度
     * @param loadViewHeight    下拉头部总共的高度(可下拉到的位置)
     * @param currentRefreshStatus 当前加载的状态
     */
    public abstract void onPull(int currentDragHeight, int loadViewHeight, int currentRefreshStatus);


    /**
     * 进入加载状态的回调，外部可以开启动画或其它逻辑
     */
    public abstract void onLoading();

    /**
     * 停止加载的回调，外部可以停止动画或其它逻辑
     */
    public abstract void onStopLoad();

    /**
     * 设置是否还能加载更多
     */
    public abstract void onStopEnable(boolean enable);
}
