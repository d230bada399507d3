/*
 * Gives a content Uri for a file using the authority package name plus .fileprovider. That
 * authority must match a declared provider, and the file must lie under the provider's configured
 * paths.
 */
package alan.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Android 7.0 以上用 FileProvider 给出文件地址
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
