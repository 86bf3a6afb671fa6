package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

/**
 * Closes the navigation end screen on click.
 */
public class NavEndFinishListener implements View.OnClickListener {
	final NavigateEndActivity activity;

	public NavEndFinishListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
