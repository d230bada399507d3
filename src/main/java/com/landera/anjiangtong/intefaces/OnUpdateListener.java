/*
 * Callbacks for an update: progress with time, total and fraction, success with a File, failure
 * with a message; Serializable so instances can be serialized.
 */
package com.landera.anjiangtong.intefaces;

import java.io.File;
import java.io.Serializable;

public abstract class OnUpdateListener implements Serializable {

    /**
     * 更新成功
     */
    public abstract void onSucceed(File file);

    /**
     * 更新中
     */
    public abstract void onProgress(int time, int total, float fraction);

    /**
     * 更新失败
     */
    public abstract void onFailed(String msg);
}
