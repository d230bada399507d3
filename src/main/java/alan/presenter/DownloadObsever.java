/*
 * Callbacks a download reports to: its disposable at start, progress in bytes with a percentage,
 * the finished file, or an error message.
 */
package alan.presenter;

import io.reactivex.disposables.Disposable;

import java.io.File;

public interface DownloadObsever {
    void onStart(Disposable disposable);

    void onProgress(long progress, long length, int percent);

    void onFinish(File file);

    void onError(String errorInfo);
}
