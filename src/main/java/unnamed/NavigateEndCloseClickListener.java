/*
 * Click handler that finishes the held NavigateEndActivity and does nothing else.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndCloseClickListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndCloseClickListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
