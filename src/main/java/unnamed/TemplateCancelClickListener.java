/*
 * Click handler for the picker's cancel button; it dismisses TemplatePickerDialog without
 * notifying its listener.
 */
package unnamed;

import android.view.View;

class TemplateCancelClickListener implements View.OnClickListener{
	final TemplatePickerDialog picker;

	TemplateCancelClickListener(TemplatePickerDialog picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.dismiss();
	}
}
