package unnamed;

import android.os.Message;

import com.evnenor.travel.app.activity.setting.CommonActivity;

import java.io.File;

/**
 * Measures the app's cache folders off the main thread and posts the total (bytes, as a Long)
 * to the screen's handler.
 */
public class CacheSizeLoader implements Runnable {
    final CommonActivity activity;

    public CacheSizeLoader(CommonActivity activity) {
        this.activity = activity;
    }

    static File[] cacheDirs(CommonActivity activity) {
        return new File[] { activity.getCacheDir(), activity.getExternalCacheDir() };
    }

    static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    @Override
    public void run() {
        long total = 0;
        for (File dir : cacheDirs(activity)) {
            total += sizeOf(dir);
        }
        Message msg = CommonActivity.getHandler(activity).obtainMessage(CommonActivityHandler.MSG_SIZE, Long.valueOf(total));
        CommonActivity.getHandler(activity).sendMessage(msg);
    }
}
