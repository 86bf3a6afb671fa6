package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Keyboard calls of the password screens; the work is UiUtils'.
 */
public class ActivityUtils {

    public static void showSoftInput(Activity activity, View view) {
        UiUtils.showSoftInput(activity, view);
    }

    public static void hideKeyboard(Activity activity) {
        UiUtils.hideKeyboard(activity);
    }
}
