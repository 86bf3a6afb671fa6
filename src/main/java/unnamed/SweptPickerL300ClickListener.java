/*
 * Click handler that reports EngineSize.L300 to the owning SweptPickerDialog, which notifies its
 * listener and dismisses.
 */
package unnamed;

import android.view.View;

class SweptPickerL300ClickListener implements View.OnClickListener {

    final SweptPickerDialog dialog;

	SweptPickerL300ClickListener(SweptPickerDialog owner) {
        this.dialog = owner;
	}

	@Override
	public void onClick(View view) {
        dialog.onSweptSelected(view, EngineSize.L300);
	}

}
