package alan.app.titlebar.base;

/**
 * A title bar supplies the layout to inflate and binds its attributes onto it.
 */
public interface IBar {
    /**
     * titleBar's layout id
     * 自定义 titleBar的布局id
     */
    int getBarLayoutId();

    /**
     * 属性绑定到layout
     */
    void apply();
}
