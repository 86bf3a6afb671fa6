package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Keyboard calls of the SMS and evaluation screens; the work is UiUtils'.
 */
public class KeyboardUtils {

    public static void showKeyboard(Context context, View view) {
        UiUtils.showSoftInput(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        UiUtils.showSoftInput(context, view);
    }

    public static void hideKeyboard(Context context) {
        UiUtils.hideKeyboard(context);
    }

    public static void hideSoftInput(Activity activity) {
        UiUtils.hideSoftInput(activity, activity);
    }
}
