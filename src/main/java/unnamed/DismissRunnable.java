/*
 * Runnable that dismisses the given ToastDialog. ToastDialog.show posts it with the dialog's delay
 * so the dialog closes itself.
 */
package unnamed;

class DismissRunnable implements Runnable{
    final ToastDialog dialog;

    DismissRunnable(ToastDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();

    }
}
