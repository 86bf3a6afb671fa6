/*
 * Click handler attached to each CategoryView in TemplatePickerDialog; it casts the clicked view
 * back to CategoryView and asks the picker to show that view's category.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.view.strategy.template.CategoryView;

class CategoryClickListener implements View.OnClickListener{
	final TemplatePickerDialog picker;

	CategoryClickListener(TemplatePickerDialog picker) {
		super();
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		picker.selectCategory(((CategoryView) v).getData());
	}
}
