/*
 * Click handler attached to each TemplateView in TemplatePickerDialog; it casts the clicked view
 * back and asks the picker to select that view's template.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.template.TemplateView;

class TemplateClickListener implements View.OnClickListener{
	final TemplatePickerDialog picker;

	TemplateClickListener(TemplatePickerDialog picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.selectTemplate(((TemplateView)v).getData());
	}
}
