/*
 * Caches lists as Java-serialized files named data_cache_ plus the key, in the app cache
 * directory. Writes and reads are both queued on ThreadTask's DB executor, and the listener is
 * called on that background thread. It needs FileUtil.init to have run first.
 */
package alan.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据的本地缓存（应用缓存目录下，按 key 一个文件），读写都在后台线程
 */
public class DataCacheUtils {

    public interface OnReadListener {
        void onRead(List data);
    }

    private static File getFile(String key) {
        return new File(FileUtil.getContext().getCacheDir(), "data_cache_" + key);
    }

    public static void saveFile(final String key, List<?> data) {
        // The list is copied on the caller's thread, so later changes don't alter what gets
        // written. Elements must be Serializable, or the write fails and is only logged.
        final ArrayList<Object> copy = new ArrayList<Object>(data);
        ThreadTask.getInstance().executorDBThread(new Runnable() {
            @Override
            public void run() {
                try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)))) {
                    out.writeObject(copy);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }, 5);
    }

    public static void readLocalData(final String key, final OnReadListener listener) {
        ThreadTask.getInstance().executorDBThread(new Runnable() {
            @Override
            public void run() {
                // Stays null when the file is absent or unreadable, so the listener is always
                // called and null means no cache.
                List data = null;
                File file = getFile(key);
                if (file.exists()) {
                    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                        data = (List) in.readObject();
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
                listener.onRead(data);
            }
        }, 5);
    }
}
