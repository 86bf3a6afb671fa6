/*
 * Throttles a background sync with a lock file whose path is the cache root from R.getCacheRoot
 * with ".slock" appended. scheduleLockCheck schedules nothing while the lock is fresh. When the
 * lock is missing or at least a day old, it is created again and message 1 is posted on the
 * handler three minutes later. handleMessage then starts a SyncThread that receives this checker,
 * so the thread shares its package-visible listener, cache and storage fields and its helpers
 * waitAndDeleteLock and computeCrc.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mob.tools.utils.Data;
import com.mob.tools.utils.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;

public class LockFileChecker implements Handler.Callback {
    ContactsHelper listener;
    private Handler handler;
    private String lockPath;
    ResourceCache cache;
    StorageManager storage;

    public LockFileChecker(Context context, ContactsHelper listener) {
        this.handler = new Handler(this);
        this.listener = listener;
        this.cache = ResourceCache.getInstance(context);
        this.storage = StorageManager.getInstance(context);
        this.lockPath = R.getCacheRoot(context) + ".slock";
    }

    // a lock file younger than one day counts as valid; otherwise it is recreated
    private boolean isLockValid() {
        boolean isValid = false;
        try {
            File file = new File(this.lockPath);
            if (file.exists()) {
                // Deleting and recreating the file sets lastModified to now, so the next one-day
                // window starts here; the method still returns false.
                if (System.currentTimeMillis() - file.lastModified() >= 86400000) {
                    file.delete();
                    file.createNewFile();
                } else {
                    isValid = true;
                }
            } else {
                // A missing file is created and also yields false, so the first check schedules a
                // sync.
                file.createNewFile();
            }
        } catch (Exception e) {
            // On any exception a warning is logged and the result stays false, which also leads to
            // scheduling.
            SmsLogger.getInstance().w(e);
        }
        return isValid;
    }

    final void waitAndDeleteLock() {
        try {
            File file = new File(this.lockPath);
            if (file.exists()) {
                // Blocks the calling thread for five seconds before deleting the lock; nothing
                // happens when no lock file exists.
                Thread.sleep(5000L);
                file.delete();
            }
        } catch (Exception e) {
            SmsLogger.getInstance().w(e);
        }
    }

    /**
     * Writes obj with Java serialization and returns Data.CRC32 of the bytes. A null obj gives
     * null, and an object that cannot be serialized makes this method throw.
     */
    final String computeCrc(Object obj) throws Throwable {
        String crc = null;
        if (obj != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            ObjectOutputStream os = new ObjectOutputStream(stream);
            os.writeObject(obj);
            os.flush();
            os.close();
            crc = Data.CRC32(stream.toByteArray());
        }
        return crc;
    }

    public void scheduleLockCheck() {
        if (!isLockValid()) {
            // Removing any pending message 1 first keeps only one delayed sync, timed from the
            // latest call. The delay of 180000 ms is three minutes.
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 180000L);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message starts a new SyncThread, whatever its what value. Returning false lets the
        // Handler go on to its own handleMessage.
        new SyncThread(this).start();
        return false;
    }
}
