package unnamed;

import com.evnenor.travel.app.activity.setting.CommonActivity;

import java.io.File;

/**
 * Deletes the contents of the cache folders off the main thread (the folders themselves stay),
 * then tells the screen's handler.
 */
public class CacheClearer implements Runnable {
    final CommonActivity activity;

    public CacheClearer(CommonActivity activity) {
        this.activity = activity;
    }

    static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    @Override
    public void run() {
        for (File dir : CacheSizeLoader.cacheDirs(activity)) {
            deleteContents(dir);
        }
        CommonActivity.getHandler(activity).sendEmptyMessage(CommonActivityHandler.MSG_CLEARED);
    }
}
