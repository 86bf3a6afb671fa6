/*
 * Click handler that only finishes the ImpeachActivity passed at construction, with no
 * confirmation step.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.ImpeachActivity;

public class ImpeachBackListener implements View.OnClickListener {
	final ImpeachActivity activity;

	public ImpeachBackListener(ImpeachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
