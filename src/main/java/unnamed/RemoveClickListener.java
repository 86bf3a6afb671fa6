/*
 * Asks before removing: a click opens an alert dialog with the remove-confirm text, passing a
 * ConfirmListener that calls the navigation delete when clicked.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.DetailActivity;

public class RemoveClickListener implements View.OnClickListener {
	final DetailActivity activity;

	public RemoveClickListener(DetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		DialogUtils.showAlertDialog(activity, activity.getString(R.string.navigate_removeconfirm), new ConfirmListener(this));
	}
}
