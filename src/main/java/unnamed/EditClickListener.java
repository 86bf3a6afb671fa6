/*
 * Opens the strategy AddActivity with the fromnavigate action type for the navigation shown on the
 * detail screen, passing that entity's id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evnenor.travel.app.activity.navigate.DetailActivity;
import com.evnenor.travel.app.activity.strategy.AddActivity;

public class EditClickListener implements View.OnClickListener {
	final DetailActivity activity;

	public EditClickListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, AddActivity.class);
		// The action type travels as the enum ordinal, so the receiver must map the int back to
		// ActionType.
		intent.putExtra("actiontype", AddActivity.ActionType.fromnavigate.ordinal());
		intent.putExtra("id", DetailActivity.getNavigateEntity(activity).id);
		activity.startActivity(intent);
	}
}
