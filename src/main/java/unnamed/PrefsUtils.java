/*
 * Typed read, write and remove helpers over the app's default SharedPreferences, reached through
 * the Application singleton. Each method catches exceptions: reads fall back to the caller's
 * default, writes only print the error, and remove reports false. Every write goes through
 * applyOrCommit, which picks the asynchronous apply on API 9 and later and the blocking commit
 * before it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evnenor.travel.Application;

/**
 * SharedPreferences 工具
 *
 */
@SuppressLint("CommitPrefEdits")
public class PrefsUtils {

    /**
     * True only means the removal was queued without an exception; with apply the disk write
     * happens later and its outcome is not seen here.
     */
    public static boolean removePreference(String key) {
        boolean result = false;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Application.getInstance());
            SharedPreferences.Editor editor = prefs.edit().remove(key);
            applyOrCommit(editor);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * A null editor is ignored.
     */
    public static void applyOrCommit(SharedPreferences.Editor editor) {
        if (editor == null) {
            return;
        }
        // apply updates memory at once and writes to disk in the background with no result; commit
        // writes on the calling thread and returns success, which is discarded here.
        if (UiUtils.isGingerbreadOrLater()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public static boolean getBoolean(String key, boolean defValue) {
        final Context ctx = Application.getInstance();
        // Starting from defValue means an exception, e.g. a value of another type stored under
        // this key, still returns the default.
        boolean value = defValue;
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            value = prefs.getBoolean(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static int getInt(String key) {
        // Missing keys read as 0.
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        final Context ctx = Application.getInstance();
        int value = defValue;
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            value = prefs.getInt(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static long getLong(String key) {
        // Missing keys read as 0L.
        return getLong(key, 0);
    }

    public static long getLong(String key, long defValue) {
        final Context ctx = Application.getInstance();
        long value = defValue;
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            value = prefs.getLong(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getString(String key) {
        // Missing keys read as null.
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        final Context ctx = Application.getInstance();
        String value = defValue;
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            value = prefs.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void putBoolean(String key, boolean value) {
        final Context ctx = Application.getInstance();
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            // Each put opens its own editor, so two puts in a row are two separate writes rather
            // than one batch.
            final SharedPreferences.Editor editor = prefs.edit().putBoolean(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putInt(String key, int value) {
        final Context ctx = Application.getInstance();
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            final SharedPreferences.Editor editor = prefs.edit().putInt(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putLong(String key, long value) {
        final Context ctx = Application.getInstance();
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            final SharedPreferences.Editor editor = prefs.edit().putLong(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putString(String key, String value) {
        final Context ctx = Application.getInstance();
        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            // Putting a null string removes the key.
            final SharedPreferences.Editor editor = prefs.edit().putString(key, value);
            applyOrCommit(editor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
