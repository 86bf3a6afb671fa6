/*
 * Runs when the dialog is dismissed and tells a dismissal made by a button apart from a cancel.
 * Before dismissing, each button's click listener sets a tag on that button, and this listener
 * clears the tag. A dismissal with neither tag set calls the builder's negative listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

class DismissListener implements DialogInterface.OnDismissListener {
	final MDialog.Builder builder;
	final TextView positiveButton, negativeButton;
	DismissListener(MDialog.Builder _builder, TextView _positiveButton, TextView _negativeButton) {
		builder = _builder;
		positiveButton = _positiveButton;
		negativeButton = _negativeButton;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		// Only one tag is cleared per dismissal, and the positive button is checked first.
		if (positiveButton.getTag() != null) {
			positiveButton.setTag(null);
		} else if (negativeButton.getTag() != null) {
			negativeButton.setTag(null);
		} else {
			if (builder.negativeListener != null) {
				builder.negativeListener.onClick(negativeButton);
			}
		}
	}
}
