/*
 * Groups static entry points for push setup, receiver registration, alias and tag handling; no
 * method keeps or reads state, so callers need no instance and no call order.
 */
package scaq.com.xiaoanjian_android.push;

/**
 * 推送相关入口，当前均为空实现
 */
public class PushUtils {

    public static void init() {
    }

    public static void addPushReceiver() {
    }

    public static void removePushReceiver() {
    }

    public static void setAlias(String alias) {
    }

    public static void deleteAlias() {
    }

    public static void getAlias() {
    }

    public static void addTags(String[] tags) {
    }

    public static void deleteTags(String[] tags) {
    }

    public static void cleanTags() {
    }

    public static void getTags() {
    }
}
