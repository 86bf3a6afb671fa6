package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ListActivity;

/**
 * Closes the list screen on click.
 */
public class NavFinishListener implements View.OnClickListener {
	final ListActivity activity;

	public NavFinishListener(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
