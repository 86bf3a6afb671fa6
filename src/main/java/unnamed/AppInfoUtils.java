/*
 * Answers questions about the running app from Android system services: which process the code
 * runs in, the app's display label, its package name, and string values from its manifest
 * meta-data. Process checks match this process's pid against the ActivityManager's running-process
 * list. Label and meta-data lookups go through the PackageManager for the app's own package.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evnenor.travel.Application;

import java.util.List;

/**
 * 应用信息工具类
 *
 */
public class AppInfoUtils {

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        // The main process is named after the package itself, while the app's other processes
        // carry a suffix such as ":remote" and fail the equality test; a null name also yields
        // false.
        final String processName = getCurrentProcessName(context);
        return processName != null && processName.equals(context.getPackageName());
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        // Reached when no entry in the running list has this process's pid.
        return null;
    }

    /**
     * 获取应用名称
     */
    public static String getAppLabel(Context context) {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = context.getPackageManager();
            // Flags 0 fetch only the basic ApplicationInfo, which is enough for the label.
            applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                    0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        return (String) pm.getApplicationLabel(applicationInfo);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getMetaDataString(String key) {
        String value = "";
        // Uses the Application singleton instead of a caller-supplied Context, so it needs that
        // singleton to be set.
        final Context ctx = Application.getInstance();
        try {
            // Without GET_META_DATA the metaData bundle is not filled in.
            final ApplicationInfo applicationInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Yields null when the key is absent or its value is not a string; the initial empty
            // string is returned only if the package lookup throws.
            value = applicationInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return value;
    }
}
