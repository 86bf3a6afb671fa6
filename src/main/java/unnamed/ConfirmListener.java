/*
 * Click handler that calls the detail activity's navigation delete, reaching the activity through
 * the RemoveClickListener that created it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.DetailActivity;

class ConfirmListener implements View.OnClickListener {
	final RemoveClickListener parent;

	ConfirmListener(RemoveClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		DetailActivity.deleteNavigate(parent.activity);
	}
}
