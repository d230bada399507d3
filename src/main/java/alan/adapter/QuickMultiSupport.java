package alan.adapter;

/**
 * Per-item layout choice for adapters that mix several item layouts and spans.
 */
public interface QuickMultiSupport<T> {
    /**
     * 数据是否是跨度
     *
     * @param item     数据对象
     * @return true：跨多项，false：占一项
     */
    boolean isSpan(T item);

    /**
     * @param item     数据对象
     * @param position 数据位置
     * @return 数据type
     */
    int getItemViewType(T item, int position);

    /**
     * 获取布局类型数量
     */
    int getViewTypeCount();

    /**
     * 获取布局id
     *
     * @param item     数据对象
     * @param position 数据位置
     */
    int getLayoutId(T item, int position);
}
