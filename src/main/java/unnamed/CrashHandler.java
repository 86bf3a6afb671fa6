/*
 * Process-wide crash reporter. Creating the single instance installs it as the default
 * uncaught-exception handler and keeps the previous one. On a crash it starts a toast thread and
 * gathers the app version and Build fields into a shared map. It then formats that map with the
 * stack traces into one report, records it through the application under a digest of its text,
 * waits three seconds and kills the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.evnenor.travel.Application;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null;
    private static final byte[] mLock = new byte[0];
    Context mContext;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Filled again on each crash and never cleared, so values from a later collection overwrite
     * earlier ones under the same key.
     */
    private Map<String, String> deviceInfo = new HashMap();

    private CrashHandler(Context context) {
        this.mContext = context;
        // The previous handler is saved before this one is installed. It is only reached when
        // handleException returns false and it is non-null.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void collectDeviceInfo(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = "" + pi.versionCode;
                this.deviceInfo.put("versionName", versionName);
                this.deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(getClass().getSimpleName(), e);
        }
        // field.get(null) reads a static Build field. A field that throws, including one whose
        // value is null, is logged and skipped.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                this.deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e2) {
                Logger.e(getClass().getSimpleName(), e2);
            }
        }
    }

    public final static CrashHandler getInstance() {
        synchronized (mLock) {
            if (instance == null) {
                instance = new CrashHandler(Application.getInstance());
            }
        }
        return instance;
    }

    private boolean handleException(Throwable throwable) {
        if (throwable == null) {
            return true;
        }
        // The toast comes from a separate Looper thread. The three-second sleep in
        // uncaughtException is what keeps the process alive long enough for it to appear.
        new CrashToastThread(this).start();
        collectDeviceInfo(this.mContext);
        saveCrashLog(throwable);
        return true;
    }

    private void saveCrashLog(Throwable throwable) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
            sb.append(((String) entry.getKey()) + "=" + ((String) entry.getValue()) + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        sb.append(writer.toString());
        // The digest of the report text is used as the event name, so identical reports are
        // recorded under the same name.
        String name = Logger.digest(sb.toString());
        Application.getInstance().recordEvent(name, sb.toString());
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread t, Throwable e) {
        if (handleException(e) || this.defaultHandler == null) {
            try {
                // An interrupt during the 3000 ms wait is only logged, and the process is still
                // killed.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                Logger.e(getClass().getSimpleName(), e1);
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
            return;
        }
        this.defaultHandler.uncaughtException(t, e);
    }
}
