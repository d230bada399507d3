package alan.zxing;

/**
 * 扫码结果
 */
public interface OnScanListener {
    /**
     * Receives the decoded text of a successful scan.
     */
    void onScanSucceed(String result);
}
