/*
 * Click handler that starts share preparation on the detail activity it was built with, through
 * DetailActivity.prepareShare.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.DetailActivity;

public class DetailActionListener implements View.OnClickListener {
	final DetailActivity activity;

	public DetailActionListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		DetailActivity.prepareShare(activity);
	}
}
