/*
 * Click handler that closes the detail activity it was built with by calling finish on it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.DetailActivity;

public class DetailFinishListener implements View.OnClickListener {
	final DetailActivity activity;

	public DetailFinishListener(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
