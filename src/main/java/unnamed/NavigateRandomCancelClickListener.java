/*
 * Click handler that cancels the shared NavigateManager navigation and then finishes the
 * random-navigation activity, with no confirmation dialog.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateRandomActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class NavigateRandomCancelClickListener implements View.OnClickListener {

	final NavigateRandomActivity activity;

	public NavigateRandomCancelClickListener(NavigateRandomActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateManager.get().cancelNavigate();
		activity.finish();
	}

}
