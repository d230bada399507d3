/*
 * Offers an app update in a dialog, downloads the new APK with the system DownloadManager into one
 * fixed file, reports progress and installs it when done. After storage permission is granted,
 * showVersionUpdate calls downLoadApk, which sets a listener and calls downloadAPK. downloadAPK
 * enqueues the request, registers a completion receiver and starts a 100 ms polling task. Both the
 * receiver and the polling task call checkStatus, which reads the download's row, reports progress
 * and handles success or failure. A SharedPreferences flag records whether the file on disk
 * finished downloading, so a later call can reuse it. stop clears the listener, the polling task
 * and the receiver.
 */
package com.landera.anjiangtong.utils;

import alan.app.base.BaseActivity;
import alan.utils.DensityUtils;
import alan.utils.LogUtils;
import alan.utils.SPUtil;
import alan.utils.TSUtil;
import alan.view.dialog.DialogBuilder;
import alan.view.dialog.QuickDialog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valratro.lib_public.utils.AnJianTong;
import com.employee.permission.Permission;
import com.employee.permission.PermissionListener;
import com.employee.permission.XPermission;
import com.lantevo.video.R;
import com.landera.anjiangtong.intefaces.OnUpdateListener;
import com.landera.anjiangtong.model.VersionInfo;

import java.io.File;

@SuppressWarnings("deprecation")
public class DownloadUtils {

    /**
     * Preference key that is set true only when the download reports success and set false before
     * each new download; downloadAPK reuses an existing file only while it is true.
     */
    private static final String DOWNLOADED = "DOWNLOADED";
    /**
     * Passed to AppUpdateUtils.getApkFile, so the reuse check, the download destination and the
     * installer all use the same path.
     */
    public static final String DEF_APK_NAME = "xiaoanjian.apk";
    // 上下文
    private Context mContext;
    // SharedPreferences
    private final SharedPreferences mPreferences;
    // Download ID
    private long downloadId = -1;

    // Download Manager
    private DownloadManager downloadManager;
    // 是否安装apk
    public boolean isInstall = true;
    // 下载状态
    public int downloadManagerStatus;
    /**
     * Uses the main looper, so polling, and therefore listener callbacks and view updates, run on
     * the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    // 更新进度
    private OnUpdateListener mOnUpdateListener;
    // 异步任务
    private Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (mOnUpdateListener == null) {
                return;
            }
            // The task reposts itself before checking, so it repeats every 100 ms until success or
            // failure removes it or the listener is cleared.
            mHandler.postDelayed(mTask, 100);
            checkStatus();
        }
    };

    // 接收下载完成事件
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a listener no polling runs, so this completion broadcast is then the only
            // thing that drives checkStatus.
            checkStatus();
        }
    };

    public DownloadUtils(Activity context, VersionInfo updateBean) {
        if (mContext == null) {
            new RuntimeException("context is null");
        }
        // Keeps the application context so the instance can outlive the activity; the receiver is
        // registered on this context.
        this.mContext = context.getApplicationContext();
        this.mUpdateBean = updateBean;
        this.mPreferences = SPUtil.getSharedPreferences(mContext);
    }

    public void stop() {
        // unregisterReceiver throws when the receiver is not registered, for example before any
        // download or after success has already unregistered it; the catch absorbs this.
        try {
            this.mOnUpdateListener = null;
            mHandler.removeCallbacks(mTask);
            if (mContext != null) {
                mContext.unregisterReceiver(receiver);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本更新信息
     */
    private VersionInfo mUpdateBean;
    //版本更新对话框
    private QuickDialog quickDialogUpdate;
    //progressBar
    private ProgressBar myProgressBar;
    TextView tvUpdate;
    /**
     * Builds the dialog only once and shows the same instance on later calls; the activity must be
     * a BaseActivity because of the casts below.
     */
    public void showVersionUpdate(Activity activity) {
        if (quickDialogUpdate == null) {
            quickDialogUpdate = DialogBuilder.create(activity)
                    .setContentView(scaq.com.xiaoanjian_android.R.layout.dialog_version_update1)
                    .setWidth(DensityUtils.dip2px(activity, 320))
                    .setOnClickListener(scaq.com.xiaoanjian_android.R.id.tv_update, v -> {
                        // Re-arms installing in case an earlier install cleared the flag, and
                        // disables the close button while permission and download proceed.
                        isInstall = true;
                        quickDialogUpdate.findViewById(com.obvelia.zhuzhai.R.id.iv_close).setEnabled(false);
                        //需要弹框获取文件读写权限
                        ((BaseActivity) activity).showPopup("获取文件读写权限说明", "为方便用户存储小安检下载或生成的文件、图片，或上传文件到小安检服务器，请您允许小安检获取文件读写权限");
                        XPermission.with(activity)
                                .permissions(Permission.STORAGE)
                                .request(new PermissionListener() {

                                    @Override
                                    public void onSucceed() {
                                        tvUpdate.setEnabled(false);
                                        tvUpdate.setText("正在更新...");
                                        downLoadApk(activity);
                                    }

                                    @Override
                                    public void onDismiss() {
                                        ((BaseActivity) activity).DismissPopup();
                                    }
                                });
                    })
                    .setOnClickListener(com.obvelia.zhuzhai.R.id.iv_close, v -> {
                        quickDialogUpdate.dismiss();
                       // Closing ends the activity when Force is at least the installed version
                       // code: Force 12 with installed 10 finishes it, while installed 13 only
                       // dismisses the dialog.
                       if (mUpdateBean.Force >= AnJianTong.getVersionCode(activity)) {
                           activity.finish();
                       }
                   })
                    .setCancelable(false)
                    .setContentViewBgColor(Color.parseColor("#00000000"))
                    .create();
            // The views are looked up and filled from mUpdateBean only when the dialog is first
            // built.
            TextView tvVersion = ((TextView) quickDialogUpdate.getView(R.id.tv_version));
            TextView tvDesc = ((TextView) quickDialogUpdate.getView(com.obvelia.zhuzhai.R.id.tv_desc));
             tvUpdate = ((TextView) quickDialogUpdate.getView(scaq.com.xiaoanjian_android.R.id.tv_update));
            myProgressBar=((ProgressBar) quickDialogUpdate.getView(R.id.my_progressBar));
            tvVersion.setText(mUpdateBean.VersionName);
            tvDesc.setText(mUpdateBean.Content);

        }
        //显示版本更新对话框
        quickDialogUpdate.show();
    }


    /**
     * 下载apk
     */
    final void downLoadApk(Activity activity) {
        // On failure the listener shows the message, dismisses the dialog and finishes the
        // activity. On success it dismisses the dialog. On progress it shows the percentage with
        // two decimals, so a rate of 37.5 gives 37.50% and a bar value of 37.
        setOnUpdateListener(new OnUpdateListener() {
            @Override
            public void onFailed(String errMsg) {
                TSUtil.show(errMsg);
                if (quickDialogUpdate!=null){
                    quickDialogUpdate.dismiss();
                }
                activity.finish();
            }

            @Override
            public void onSucceed(File apkFile) {
                if (quickDialogUpdate!=null){
                    quickDialogUpdate.dismiss();
                }
            }

            @Override
            public void onProgress(int max, int progress, float rate) {
                myProgressBar.setProgress((int)rate);
                tvUpdate.setText("正在更新"+String.format("%.2f", rate) + "%");
                LogUtils.i("progress===============================" + rate);
            }
        });
        downloadAPK();
    }
    /**
     * 开始下载
     */
    public void downloadAPK() {
        // Without a context or version info nothing happens and the listener is not called.
        if (mContext == null || mUpdateBean == null) {
            return;
        }
        String url = mUpdateBean.Download;
        // 下载地址不正确
        if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            Toast.makeText(mContext, "APK下载地址不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // 文件存在
        File apk = getApkFile();
        // Reuse needs an existing file larger than 1 KB, the downloaded flag, an archive
        // versionCode at least the server Version and greater than the installed one. For example,
        // with server 20 and installed 18, a file at 20 is reused, while a file at 19 falls
        // through and is downloaded again. Any exception while reading the archive also leads to a
        // fresh download.
        if (apk.exists() && apk.isFile() && apk.length() > 1024 && isDownload()) {
            try {
                int curVer = AnJianTong.getVersionCode(mContext);
                PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(),
                        PackageManager.GET_ACTIVITIES);
                int filever = info.versionCode;
                if (filever >= mUpdateBean.Version && filever > curVer) {
                    if (null != mOnUpdateListener) {
                        mOnUpdateListener.onSucceed(apk);
                    }
                    if (isInstall)
                        installAPK();
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // Clearing the flag before the new download means a partly written file is never trusted
        // if the process stops mid-download.
        deleteApkFile(apk);

        // 下载参数
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //漫游网络的设置
        request.setAllowedOverRoaming(false);

        request.allowScanningByMediaScanner();

        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setTitle("APP名称");
        request.setDescription("版本更新");
        request.setVisibleInDownloadsUi(true);
        //设置下载的路径
        request.setDestinationUri(Uri.fromFile(getApkFile()));

        // The manager is fetched lazily and cached; checkStatus relies on it once downloadId has
        // been set by enqueue.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }

        // 注册事件
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Polling starts only when a listener exists; otherwise progress is not reported and only
        // the broadcast ends the download.
        if (this.mOnUpdateListener != null) {
            mHandler.postDelayed(mTask, 100);
        }
    }

    /**
     * 删除apk文件
     *
     * @param apk
     */
    private void deleteApkFile(File apk) {
        try {
            putDownload(false);
            if (apk.exists())
                apk.delete();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否下载完成
     */
    private void checkStatus() {
        if (downloadId == -1) {
            return;
        }

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        // The query filters by the single enqueued id, so the cursor holds at most that row.
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            return;
        }

        if (cursor.moveToFirst()) {
            final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            this.downloadManagerStatus = status;
            try {
                if (mOnUpdateListener != null) {
                    // The total size may be unknown (negative) early on, and progress is reported
                    // only when both counts are non-negative. For example, 5,242,880 of 10,485,760
                    // bytes gives a rate of 50.0. An exception here is only logged and does not
                    // stop the status handling below.
                    final int downladedBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    final int bytesTotal = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    if (bytesTotal >= 0 && downladedBytes >= 0 && mOnUpdateListener != null) {
                        mOnUpdateListener.onProgress(bytesTotal, downladedBytes, downladedBytes * 100.0F / bytesTotal);
                    }
                }
            } catch (Throwable e) {
                LogUtils.i("==========下载失败==" + e.getMessage());
            }

            switch (status) {
                // Paused, pending and running need no action; polling simply continues.
                case DownloadManager.STATUS_PAUSED:
                    break;

                case DownloadManager.STATUS_PENDING:
                    break;

                case DownloadManager.STATUS_RUNNING:
                    break;

                // Success stops polling, persists the flag for later reuse, notifies the listener
                // and unregisters the receiver, ignoring the case where it is already
                // unregistered. It installs only if installing is still armed.
                case DownloadManager.STATUS_SUCCESSFUL: {
                    // 下载完成安装APK
                    mHandler.removeCallbacks(mTask);
                    putDownload(true);
                    if (mOnUpdateListener != null) {
                        if (isInstall) {
                            TSUtil.show("下载成功");
                        }
                        mOnUpdateListener.onSucceed(getApkFile());
                    }

                    // unregisterReceiver
                    if (mContext != null) {
                        try {
                            mContext.unregisterReceiver(receiver);
                        } catch (IllegalArgumentException e) {
                        }
                    }

                    if (isInstall)
                        installAPK();
                    break;
                }

                // Failure stops polling and reports through the listener, or through a toast when
                // no listener is set.
                case DownloadManager.STATUS_FAILED: {
                    mHandler.removeCallbacks(mTask);
                    if (mOnUpdateListener != null) {
                        mOnUpdateListener.onFailed("下载失败");

                    } else
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        cursor.close();
    }

    /**
     * 安装apk
     */
    private void installAPK() {
        // Clears the flag before handing the file to the installer, so another success path does
        // not start a second install.
        isInstall = false;
        File downloadFlie = getApkFile();// 下载下来apk
        AppFileProvider.installApk(mContext, downloadFlie);
    }

    private File getApkFile() {
        return AppUpdateUtils.getApkFile(mContext, DEF_APK_NAME);
    }

    private void putDownload(boolean downloaded) {
        if (mPreferences == null)
            return;
        // commit writes synchronously, so the flag is stored before the install or download
        // continues.
        mPreferences.edit().putBoolean(DOWNLOADED, downloaded).commit();
    }

    private boolean isDownload() {
        if (mPreferences == null)
            return false;
        // Without preferences this reports false, so an existing file is never reused.
        return mPreferences.getBoolean(DOWNLOADED, false);
    }

    /**
     * 设置更新进度监听器
     *
     * @param onUpdateListener
     */
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }
}
