/*
 * Runnable that dismisses the host's dialog if one exists. A null dialog is skipped, and any
 * exception from dismiss is ignored.
 */
package unnamed;

final class DialogDismisser implements Runnable {

    final DialogHost dialogHost;

    DialogDismisser(DialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    public final void run() {
        if (this.dialogHost.dialog != null) {
            try {
                this.dialogHost.dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
