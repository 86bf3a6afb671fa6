/*
 * Shows toasts from any thread through one shared Toast. showToastMessage accepts a string or
 * resource id and calls showToastNow directly on the main thread, or posts a ToastRunnable to the
 * main looper otherwise, so the shared Toast is only touched on the main thread.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.evnenor.travel.Application;

/**
 * Toast 工具
 *
 */
public class ToastUtils {
    /**
     * Created on first use and then reused, so a new message replaces the current toast's text
     * instead of queueing behind it.
     */
    private static Toast mToast;

    static void showToastNow(String message, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(Application.getInstance(), message, duration);
            //Toast Text居中
            int messageTextId = Resources.getSystem().getIdentifier("message", "id", "android");
            TextView v = (TextView) mToast.getView().findViewById(messageTextId);
            v.setGravity(Gravity.CENTER);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    public static void showToastMessage(int messageResId) {
        // Defaults to LENGTH_LONG.
        showToastMessage(messageResId, Toast.LENGTH_LONG);
    }

    public static void showToastMessage(int messageResId, int duration) {
        String message = Application.getInstance().getResources().getString(messageResId);
        ToastUtils.showToastMessage(message, duration);
    }

    public static void showToastMessage(String message) {
        showToastMessage(message, Toast.LENGTH_LONG);
    }

    public static void showToastMessage(String message, int duration) {
        // The same looper object means the caller is already on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastNow(message, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(message, duration));
        }
    }
}
