/*
 * On a positive-button click, runs the builder's positive listener, then tags the button so
 * DismissListener skips its cancel path. It dismisses the dialog when dismissOnClick is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

class PositiveClickListener implements View.OnClickListener {
	final MDialog.Builder builder;
	final TextView positiveButton;
	final MDialog dialog;
	PositiveClickListener(MDialog.Builder _builder, TextView _positiveButton, MDialog _dialog) {
		builder = _builder;
		positiveButton = _positiveButton;
		dialog = _dialog;
	}
	@Override
	public void onClick(View v) {
		if (builder.positiveListener != null)
			builder.positiveListener.onClick(v);
		// The tag must be set before dismiss(), so DismissListener sees that the positive button
		// closed the dialog.
		positiveButton.setTag(true);
		if (builder.dismissOnClick) {
			dialog.dismiss();
		}
	}
}
