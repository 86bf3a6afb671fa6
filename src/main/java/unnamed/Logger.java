package unnamed;

import android.util.Log;

import java.security.MessageDigest;

/**
 * Log facade. The static methods write to the Android log under the given tag; getInstance()
 * gives the app-wide logger whose w(Throwable) logs a caught exception with its stack.
 */
public class Logger {

    private static final String TAG = "Travel";
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void w(Throwable tr) {
        Log.w(TAG, tr == null ? "" : String.valueOf(tr.getMessage()), tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(tag, tr == null ? "" : String.valueOf(tr.getMessage()), tr);
    }

    /** A short hex digest (MD5) of a text, used to name crash reports. */
    public static String digest(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d)
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text == null ? 0 : text.hashCode());
        }
    }
}
