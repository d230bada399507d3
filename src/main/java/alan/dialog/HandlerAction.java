package alan.dialog;

/**
 * 可使用 Handler 的组件（BaseDialogFragment 实现）
 */
public interface HandlerAction {
}
