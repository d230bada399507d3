/*
 * A PagerAdapter that inflates one layout per page from a private copy of the item list and hands
 * each new page's holder and item to the subclass's onBind. In loop mode with more than one item
 * it reports Integer.MAX_VALUE pages and folds each pager position back onto the list with modulo.
 * Because getItemPosition always answers POSITION_NONE, every notifyDataSetChanged from remove or
 * setLoop makes the pager drop and rebuild all its pages.
 */
package alan.adapter.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：通用的PagerAdapter
 */

public abstract class QuickPagerAdapter<T> extends PagerAdapter {

    //队列对象
    private List<T> mData;
    //布局id
    private int mLayoutId;
    private boolean isLopper;

    public QuickPagerAdapter(List<T> data, int layoutId, boolean isLopper) {
        // Copying the list means later changes to the caller's list are not seen here; a null list
        // becomes an empty one.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        mLayoutId = layoutId;
        this.isLopper = isLopper;
    }

    public QuickPagerAdapter(List<T> data, int layoutId) {
        this(data, layoutId, false);
    }

    @Override
    public int getCount() {
        if (!isLopper) return mData.size();
        return mData.size() > 1 ? Integer.MAX_VALUE : mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 items, pager position 7 becomes index 1, and that reduced index is also the
        // position passed to onBind.
        position = position % mData.size();
        QuickPagerHolder<T> holder = new QuickPagerHolder<>();
        View view = holder.onCreateView(container.getContext(), container, mLayoutId);
        container.addView(view);
        if (view != null) {
            onBind(holder, mData.get(position), position);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 数据与holder绑定
     *
     * @param holder   数据holder
     * @param item     数据对象
     * @param position 当前数据位置
     */
    public abstract void onBind(QuickPagerHolder<T> holder, T item, int position);

    /**
     * 移除某个元素
     */
    public void remove(T elem) {
        mData.remove(elem);
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mData.size();
    }

    /**
     * Takes a list index from 0 to getDataSize()-1, not a looped pager position.
     */
    public T getData(int position) {
        return mData.get(position);
    }

    public void setLoop(boolean isLoop) {
        // Changes the flag and makes the pager recount pages.
        isLopper = isLoop;
        notifyDataSetChanged();
    }

    public String getBannerDesc(int position) {
        return null;
    }
}
