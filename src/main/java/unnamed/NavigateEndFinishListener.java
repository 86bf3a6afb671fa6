/*
 * Click handler that finishes the held NavigateEndActivity. It acts the same as the close listener
 * and holds no other state.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavigateEndFinishListener implements View.OnClickListener {

	final NavigateEndActivity activity;

	public NavigateEndFinishListener(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
