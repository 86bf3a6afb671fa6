/*
 * Dismiss listener that ToastDialog.Builder attaches to each dialog it creates; it keeps a
 * reference to that builder.
 */
package unnamed;

import android.content.DialogInterface;

class BuilderDismissListener implements
        DialogInterface.OnDismissListener {
    final ToastDialog.Builder builder;

    BuilderDismissListener(ToastDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
