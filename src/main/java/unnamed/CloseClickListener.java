/*
 * Click handler that closes the start activity it was built with.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class CloseClickListener implements View.OnClickListener {
	
	final NavigateStartActivity activity;

	public CloseClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
