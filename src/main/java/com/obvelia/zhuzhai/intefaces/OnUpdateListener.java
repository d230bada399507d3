/*
 * Serializable callback base with three abstract hooks: a finished File, progress counts plus a
 * percentage, or an error message.
 */
package com.obvelia.zhuzhai.intefaces;

import java.io.File;
import java.io.Serializable;

public abstract class OnUpdateListener implements Serializable {

    public abstract void onSucceed(File apkFile);

    public abstract void onProgress(int progress, int total, float percent);

    public abstract void onFailed(String error);
}
