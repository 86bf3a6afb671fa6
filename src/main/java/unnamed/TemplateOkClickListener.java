/*
 * Click handler for the picker's OK button: it reports the current selectedId, which may be null,
 * to any listener, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

class TemplateOkClickListener implements View.OnClickListener{
	final TemplatePickerDialog picker;

	TemplateOkClickListener(TemplatePickerDialog picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		if (picker.listener!=null){
			picker.listener.onOk(v, picker.selectedId);
		}
		picker.dismiss();
	}
}
