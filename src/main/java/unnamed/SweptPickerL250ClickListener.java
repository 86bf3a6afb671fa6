/*
 * Click handler that reports EngineSize.L250 to the owning SweptPickerDialog, which notifies its
 * listener and dismisses.
 */
package unnamed;

import android.view.View;

class SweptPickerL250ClickListener implements View.OnClickListener {

    final SweptPickerDialog dialog;

	SweptPickerL250ClickListener(SweptPickerDialog owner) {
        this.dialog = owner;
	}

	@Override
	public void onClick(View view) {
        dialog.onSweptSelected(view, EngineSize.L250);
	}

}
