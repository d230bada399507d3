/*
 * Gives the update file's path, preferring the external downloads folder.
 */
package com.landera.anjiangtong.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the downloaded update APK is kept: the app's own download folder, which DownloadManager
 * can write to.
 */
public class AppUpdateUtils {

    public static File getApkFile(Context context, String name) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable; only a path is
        // built, nothing is created.
        if (dir == null)
            dir = context.getFilesDir();
        return new File(dir, name);
    }
}
