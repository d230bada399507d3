package alan.list;

/**
 * 多类型列表逻辑
 *
 */
public interface QuickMultiSupport<T> {

    /**
     * 是否显示
     */
    boolean isSpan(T item);

    /**
     * 所占显示
     */
    int getSpanSize(T item);

    /**
     * 布局
     */
    int getLayoutId(T item);

}
