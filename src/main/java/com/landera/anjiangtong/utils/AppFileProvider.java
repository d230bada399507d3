/*
 * Builds an ACTION_VIEW intent for an APK file with a provider URI and starts it.
 */
package com.landera.anjiangtong.utils;

import alan.utils.FileProvider7;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Hands the downloaded APK to the system installer through the app's file provider.
 */
public class AppFileProvider {

    public static void installApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider7.getUriForFile(context, apk), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start it; the read grant lets the installer open
        // the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
