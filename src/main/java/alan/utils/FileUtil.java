/*
 * Builds paths under the app's files directory for photos and archives, saves bitmaps to the
 * public Pictures folder, reads JSON from assets and deletes directory trees. The Application
 * passed to init is kept in a static field, and dir, getContext and everything built on them need
 * it set first.
 */
package alan.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用文件目录：图片、档案、缓存；init 时记下 Application
 */
public class FileUtil {

    private static Application sApp;

    public static void init(Application application) {
        sApp = application;
    }

    static Context getContext() {
        return sApp;
    }

    /**
     * Prefers external app storage and falls back to internal files when it is unavailable. mkdirs
     * creates the folder on first use, and its result is ignored.
     */
    private static File dir(String name) {
        File root = sApp.getExternalFilesDir(null);
        if (root == null) {
            root = sApp.getFilesDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }

    private static String timeName() {
        // Names have millisecond resolution, so two names made in the same millisecond collide.
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date());
    }

    /**
     * Only builds the path; the file itself appears when something writes to it.
     */
    public static File createImageFilePath() {
        return new File(dir("image"), "IMG_" + timeName() + ".jpg");
    }

    public static File createImagePngFilePath() {
        return new File(dir("image"), "IMG_" + timeName() + ".png");
    }

    public static String createDangAnFilePath() {
        return dir("dangan").getAbsolutePath();
    }

    /**
     * 分享用的 content:// 地址
     */
    public static String getFileUri(Context context, File file) {
        return FileProvider7.getUriForFile(context, file).toString();
    }

    /**
     * 16位随机标识
     */
    public static String getUUIDByRules16() {
        // A UUID is 32 hex digits once the hyphens are removed, and the first 16 are kept.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /**
     * 保存图片到相册目录，并通知媒体库
     */
    public static void saveViewToSDCard(final Context context, Bitmap bitmap) {
        // Writing happens on the calling thread, and the toast is posted through runOnUiThread, so
        // this can run on a background thread.
        if (bitmap == null) {
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xiaoanjian");
        dir.mkdirs();
        final File file = new File(dir, "IMG_" + timeName() + ".jpg");
        boolean saved;
        try (OutputStream out = new FileOutputStream(file)) {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            LogUtils.e(e);
            saved = false;
        }
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        // Only an Activity context gets a toast; other contexts save silently.
        if (context instanceof Activity) {
            final String msg = saved ? "图片已保存至" + file.getParent() : "保存失败";
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 读取 assets 中的 json 文件并按 type 解析
     */
    public static Object getAssetData(Type type, String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            // Lines are joined without their newlines, which JSON tolerates because newlines
            // outside strings are only whitespace.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
        // Read failures return null, but a Gson parse error is outside the try and propagates.
        return new Gson().fromJson(builder.toString(), type);
    }

    public static void deleteFileDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        // Children go first because a directory can't be deleted while it still has entries.
        // listFiles gives null for plain files.
        if (children != null) {
            for (File child : children) {
                deleteFileDir(child);
            }
        }
        file.delete();
    }

    /**
     * 清除拍照、压缩产生的图片
     */
    public static void deleteCache() {
        // dir() makes sure the folder exists, then the whole image folder and its files are
        // removed.
        deleteFileDir(dir("image"));
    }
}
