/*
 * Downloads a URL to a local path through a temp file, so an interrupted download can be
 * continued. download returns at once if the target already exists; otherwise it asks the shared
 * AppPresenter for the body, passing the temp file's current length. saveFile appends the body to
 * the temp file through writeFileToDisk, which posts progress to the main thread per chunk. On
 * success the temp file is renamed to the target and an event carrying the path is posted. Every
 * callback use is null-checked, so callback may be null.
 */
package com.valratro.lib_public.utils;

import alan.event.EventBeans;
import alan.presenter.DownloadObsever;
import alan.utils.LogUtils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valratro.lib_public.net.AppPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

public class FileDownLoadUtils {
    /**
     * One presenter instance is shared by every download call in the process.
     */
    private static AppPresenter appPresenter = new AppPresenter();

    public static void download(String url, String filePath, DownloadObsever callback) {
        // An empty url or path is reported through onError and no request is made.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(filePath)) {
            if (callback != null)
                callback.onError("url or filePath empty");
            return;
        }
        File file = new File(filePath);
        //本地有文件直接返回
        if (file.exists()) {
            if (callback != null)
                callback.onFinish(file);
            return;
        }
        //获取临时文件（用于断点下载）
        File tempFile = CommonUtils.getTempFile(url, filePath);
        // The temp file's length goes to downloadFile, and writeFileToDisk appends the response
        // after that many bytes, so a partial temp file is continued rather than overwritten.
        appPresenter.downloadFile(url, tempFile.length(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                if (callback != null)
                    callback.onStart(disposable);
            }

            @Override
            public void onNext(final ResponseBody responseBody) {
                // Writing, renaming and error reporting all happen in saveFile; onComplete below
                // only logs, so a fresh download's success is signalled by the event posted in
                // saveFile, while onFinish is used only when the file already existed.
                saveFile(responseBody, url, filePath, callback);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.i("onError "+throwable.getMessage());
                if (callback != null)
                    callback.onError(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                LogUtils.i("download onComplete ");

            }
        });
    }

    //保存文件
    private static void saveFile(final ResponseBody responseBody, final String downloadUrl, final String filePath, final DownloadObsever callback) {
        //临时文件，下载完毕以后重命名为目标文件
        File tempFile = CommonUtils.getTempFile(downloadUrl, filePath);
        // The flag gates the rename, so a failed write never renames a partial temp file; the
        // partial data stays and its length becomes the offset of the next attempt.
        boolean downloadSuccss = false;
        try {
            FileDownLoadUtils.writeFileToDisk(responseBody, tempFile.getAbsolutePath(), callback);
            downloadSuccss = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("==========downloadSuccss=false=");
            downloadSuccss = false;
            if (callback != null)
                callback.onError(e.getMessage());
        }

        if (downloadSuccss) {
            File file = new File(filePath);
            // If the rename fails, no event is posted, the data stays in the temp file and the
            // callback gets an error.
            if (tempFile.renameTo(file)) {
                EventBeans.crate(160).data(filePath).post();
            } else if (callback != null) {
                callback.onError("rename to filePath failed");
            }
        }
    }

    //下载过程中写文件到磁盘中
    private static void writeFileToDisk(final ResponseBody response, String filePath, final DownloadObsever callback) throws IOException {
        // Progress adds the bytes already on disk to both counts: with 1000 bytes in the temp file
        // and contentLength 3000, after 1000 more bytes the callback gets total 4000, downloaded
        // 2000, percent 50.
        long currentLength = 0;
        long contentLength = response.contentLength();
        File file = new File(filePath);
        // The mkdirs result is not checked; if the directory cannot be made, opening the
        // RandomAccessFile below fails with an IOException, which saveFile reports.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        byte[] bytes = new byte[1024 * 4];
        // Mode "rwd" makes each write of file content go synchronously to storage.
        RandomAccessFile tempAccessFile = new RandomAccessFile(file, "rwd");
        // Seeking to the current length appends after the existing partial data, matching the
        // offset that was passed to downloadFile.
        long offset = file.length();
        tempAccessFile.seek(offset);
        int read;
        while ((read = response.byteStream().read(bytes)) != -1) {
            tempAccessFile.write(bytes, 0, read);
            currentLength += read;
            callbackProgress(offset + contentLength, offset + currentLength, callback);
        }
        tempAccessFile.close();
    }

    //回调进度
    private static void callbackProgress(final long totalByte, final long downloadByte, final DownloadObsever callback) {
        // A Runnable is posted to the main looper for each chunk of up to 4 KB, so progress
        // callbacks run on the UI thread in the order the chunks were written.
        Handler mMainThreadHandler = new Handler(Looper.getMainLooper());
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // The multiply by 100 happens in long arithmetic before the cast to int, so large
                // byte counts do not overflow.
                if (callback != null)
                    callback.onProgress(totalByte, downloadByte, (int) (downloadByte * 100 / totalByte));
            }
        });
    }
}
