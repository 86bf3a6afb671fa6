/*
 * Runnable that creates the host's dialog on first use and shows it unless it is already showing.
 */
package unnamed;

final class DialogShower implements Runnable {

    final DialogHost dialogHost;

    DialogShower(DialogHost dialogHost) {
        this.dialogHost = dialogHost;
    }

    public final void run() {
        if (this.dialogHost.dialog == null) {
            // The dialog is created once and stored on the host, so later runs and DialogDismisser
            // act on the same instance.
            this.dialogHost.dialog = this.dialogHost.new HostDialog(this.dialogHost.context);
        }
        try {
            if (!this.dialogHost.dialog.isShowing()) {
                this.dialogHost.dialog.show();
            }
        } catch (Exception e) {
        }
    }
}
