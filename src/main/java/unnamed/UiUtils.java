/*
 * Mixed UI helpers: showing and hiding the soft keyboard, bringing the app's task to the
 * foreground, building an ongoing notification whose tap goes back through NotifyReceiver, adding
 * a tiny overlay window, and API-level checks. Most methods catch every exception and ignore or
 * print it, so a failure leaves the UI unchanged instead of crashing the caller.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evnenor.travel.Application;
import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.MainActivity;
import com.evnenor.travel.receiver.NotifyReceiver;

public class UiUtils {
    /**
     * Set once the overlay view is built; the null check in addOverlayView keeps it from being
     * built twice.
     */
    private static LinearLayout floatingView = null;

    public static void hideSoftInput(Context context, final Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the focused view's window token; when nothing has focus getCurrentFocus returns
            // null, the call throws, and the catch swallows it, so nothing happens.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // pass
        }
    }

    public static void showSoftInput(Context context, View view) {
        try {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state instead of forcing it open, so calling this
            // while the keyboard is up can hide it.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // pass
        }
    }

    public static void hideKeyboard(Context context) {
        try {
            // Non-activity contexts are ignored because hiding needs an activity's focused window.
            if (context instanceof Activity) {//判断是否是activity
                UiUtils.hideSoftInput(context, (Activity) context);//隐藏软键盘
            }
        } catch (Exception e) {
            //pass
        }
    }

    public static boolean bringAppToFront() {
        try {
            // Prefers the top activity tracked by ActivityStack; its existing task is moved to the
            // front without relaunching anything.
            TaskHost activity = ActivityStack.getInstance().getTopActivity();
            if (activity != null) {
                ActivityManager activityManager = (ActivityManager) activity
                        .getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.moveTaskToFront(activity.getTaskId(), 0);
                return true;
            } else {
                Intent i = new Intent(Application.getInstance(), MainActivity.class);
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
                // this branch opens MainActivity when no activity is tracked.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Application.getInstance().startActivity(i);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception; both normal paths return true.
        return false;
    }

    public static long getMaxMemory() {
        // The heap limit this process may grow to, in bytes.
        return Runtime.getRuntime().maxMemory();
    }

    public static Notification buildForegroundNotification() {
        Context context = Application.getInstance();

        Intent intent = new Intent(context, NotifyReceiver.class);
        intent.setAction("com.evnenor.travel.ACTION_MOVETOFRONT");
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated builds share one PendingIntent,
        // updated in place rather than duplicated.
        PendingIntent mMoveToFrontIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // Ongoing notifications cannot be swiped away by the user.
        mBuilder.setOngoing(true);
        // Title is the app name followed by a Chinese phrase meaning "at your service".
        mBuilder.setContentTitle(context.getString(R.string.app_name) + "为您服务");
        mBuilder.setSmallIcon(R.drawable.app_icon);
        mBuilder.setContentIntent(mMoveToFrontIntent);
        Notification notification = mBuilder.build();
        return notification;
    }
    public static void addOverlayView() {
        try {
            // Later calls do nothing while floatingView is set.
            if (floatingView == null) {
                Context ctx = Application.getInstance();
                WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

                floatingView = new LinearLayout(ctx);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
                layoutParams.gravity = Gravity.CENTER;
                // ARGB with alpha 0x01, so the 10×10 view is almost fully transparent.
                floatingView.setBackgroundColor(0x01FF0000);
                floatingView.setLayoutParams(layoutParams);

                Button childView = new Button(ctx);
                childView.setLayoutParams(layoutParams);
                childView.setBackgroundColor(0x00000000);
                floatingView.addView(childView);

                WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
                // This window type requires the SYSTEM_ALERT_WINDOW permission; if addView throws,
                // the catch prints the error.
                wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//设置这个是在任意界面都显示出来
                // Not focusable and not touch-modal, so key input and touches outside the view go
                // to the windows beneath it.
                wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                wmParams.format = PixelFormat.TRANSLUCENT;
                wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wmParams.gravity = Gravity.LEFT | Gravity.TOP;

                windowManager.addView(floatingView, wmParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isEclairMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
    }

    public static boolean isFroyoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    public static boolean isGingerbreadOrLater() {
        // API 9; PrefsUtils uses this to choose apply over commit.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean isJellyBean42OrLater() {
        // JELLY_BEAN_MR1 is API 17, Android 4.2, matching the method name.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

}
