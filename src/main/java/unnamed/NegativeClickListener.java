/*
 * On a negative-button click, runs the builder's negative listener, then tags the button so
 * DismissListener knows the dismissal came from here. It dismisses the dialog when dismissOnClick
 * is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class NegativeClickListener implements View.OnClickListener {
	final MDialog.Builder builder;
	final TextView negativeButton;
	final MDialog dialog;
	NegativeClickListener(MDialog.Builder _builder, TextView _negativeButton, MDialog _dialog) {
		builder = _builder;
		negativeButton = _negativeButton;
		dialog = _dialog;
	}
	@Override
	public void onClick(View v) {
		if (builder.negativeListener != null) {
			builder.negativeListener.onClick(v);
		}
		// The tag is set before dismiss(), so DismissListener finds it and does not call the
		// negative listener a second time.
		negativeButton.setTag(true);
		if (builder.dismissOnClick) {
			dialog.dismiss();
		}
	}
}
