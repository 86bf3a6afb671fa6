/*
 * Builds themed dialogs and timed toasts, shows them at once, and returns them. Every dialog
 * helper ends in showCustomDialog, which builds an MDialog from widget_mdialog with a vertically
 * centered layout, a centered message and two buttons. The alert, titled and OK/Cancel variants
 * only fill in string resources for the title and the button labels before delegating.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View.OnClickListener;

import com.evnenor.travel.R;

public class DialogUtils {

    /**
     * No listener is passed for the second button, so only the first button gets a click handler
     * from this call.
     */
    public static MDialog showDialog(Context context, int resId, CharSequence title, CharSequence content,
                                     String txtBtn1, String txtBtn2, OnClickListener button1Listener) {
        return showCustomDialog(context, resId, title, content, txtBtn1, txtBtn2, button1Listener, null);
    }

    /**
     * resId is the title icon, and the OK/Cancel helpers pass 0 for it. The second listener is
     * null when this is reached through showDialog or showTitledDialog.
     */
    public static MDialog showCustomDialog(Context context, int resId, CharSequence title, CharSequence content,
                                           String txtBtn1, String txtBtn2, OnClickListener button1Listener, OnClickListener button2Listener) {
        MDialog aDialog = new MDialog.Builder(context).setCustomView(R.layout.widget_mdialog).setGravity(Gravity.CENTER_VERTICAL).setIcon(resId)
                .setTitle(title).setMessage(content).setMessageGravity(Gravity.CENTER)
                .setPositiveButton(txtBtn1, button1Listener).setNegativeButton(txtBtn2, button2Listener).create();
        aDialog.show();

        return aDialog;
    }

    /**
     * The title comes from dialog_alert, then the call chain runs through showTitledDialog into
     * showOkCancelDialog, with no cancel listener.
     */
    public static MDialog showAlertDialog(Context context, CharSequence content, OnClickListener button1Listener) {
        String title = context.getResources().getString(R.string.dialog_alert);

        return DialogUtils.showTitledDialog(context, title, content, button1Listener);
    }

    public static MDialog showAlertDialogWithCancel(Context context, CharSequence content,
                                                    OnClickListener button1Listener, OnClickListener button2Listener) {
        String title = context.getResources().getString(R.string.dialog_alert);
        return DialogUtils
                .showOkCancelDialog(context, title, content, button1Listener, button2Listener);
    }

    public static MDialog showTitledDialog(Context context, CharSequence title, CharSequence content,
                                           OnClickListener button1Listener) {
        return DialogUtils.showOkCancelDialog(context, title, content, button1Listener, null);
    }

    public static MDialog showOkCancelDialog(Context aContext, CharSequence aTitle, CharSequence aContent,
                                             OnClickListener aOkListener, OnClickListener aCancelListener) {
        // Both button labels are read from dialog_ok and dialog_cancel in the given context's
        // resources.
        String txtBtn1 = aContext.getResources().getString(R.string.dialog_ok);
        String txtBtn2 = aContext.getResources().getString(R.string.dialog_cancel);

        return showCustomDialog(aContext, 0, aTitle, aContent, txtBtn1, txtBtn2, aOkListener, aCancelListener);
    }

    /**
     * Uses a default duration of 6 * 1000 = 6000 ms.
     */
    public static ToastDialog showToast(Context context, CharSequence message) {
        return DialogUtils.showToastWithDuration(context, message, 6 * 1000);
    }

    /**
     * durationMillis goes to the builder's setDelay, and the toast is shown as soon as it is
     * created.
     */
    public static ToastDialog showToastWithDuration(Context context, CharSequence message, int durationMillis) {
        ToastDialog aToastDialog = new ToastDialog.Builder(context).setGravity(Gravity.CENTER_VERTICAL).setMessage(message)
                .setMessageGravity(Gravity.CENTER).setDelay(durationMillis).create();
        aToastDialog.show();
        return aToastDialog;
    }
}
