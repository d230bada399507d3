/*
 * Static wrapper over one private SharedPreferences file for booleans, strings, Gson-encoded
 * objects and serialized objects stored as Base64 text. init stores the preferences, and every
 * accessor except getSharedPreferences relies on that field, throwing NullPointerException before
 * init. Writes use apply, so values are visible in memory at once and saved to disk in the
 * background.
 */
package alan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SharedPreferences 存取，init 后使用；对象存为 json，Serializable 存为 Base64
 */
public class SPUtil {

    private static final String NAME = "sp_config";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = getSharedPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static <T> T getObject(String key, Class<T> cls) {
        String json = sp.getString(key, null);
        // Absent keys give null; otherwise the stored JSON is parsed into cls.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public static void putObject(String key, Object object) {
        // A null object stores a null string, which SharedPreferences treats as removing the key.
        sp.edit().putString(key, object == null ? null : new Gson().toJson(object)).apply();
    }

    public static Serializable getSerializable(String key) throws IOException, ClassNotFoundException {
        String value = sp.getString(key, null);
        if (value == null) {
            return null;
        }
        // The Base64 is decoded before deserializing. Corrupt data or an unknown class throws to
        // the caller.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
        try {
            return (Serializable) in.readObject();
        } finally {
            // Closing in finally releases the stream even when the read fails.
            in.close();
        }
    }

    public static void setSerializable(String key, Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // Closing before toByteArray flushes the object stream's buffered bytes; without it the
        // array could be incomplete.
        out.close();
        sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
    }
}
