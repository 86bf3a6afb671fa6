/*
 * Click handler for the end-navigation dialog's button: calls the dialog's confirm listener if one
 * is set, then always dismisses the dialog.
 */
package unnamed;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

	final EndNavigateDialog dialog;

	DialogConfirmClickListener(EndNavigateDialog owner) {
		this.dialog = owner;
	}

	@Override
	public void onClick(View view) {
		if(dialog.confirmListener != null) {
			dialog.confirmListener.onConfirm(view);
		}
		dialog.dismiss();
	}

}
