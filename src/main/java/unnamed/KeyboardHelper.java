package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Keyboard calls of RegistActivity; the work is UiUtils'.
 */
public class KeyboardHelper {

    public static void showKeyboard(Context context, View view) {
        UiUtils.showSoftInput(context, view);
    }

    public static void hideKeyboard(Context context) {
        UiUtils.hideKeyboard(context);
    }
}
