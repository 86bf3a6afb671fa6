/*
 * Click handler that calls AddActivity.requestExit; the exit handling itself happens in the
 * activity.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.strategy.AddActivity;

public class SubmitClickListener2 implements View.OnClickListener {
	final AddActivity activity;

	public SubmitClickListener2(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddActivity.requestExit(activity);
	}
}
