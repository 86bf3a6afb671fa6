/*
 * Click handler that launches ChangeActivity through the start activity's startEndSearchActivity
 * with request code 1007.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class OpenChangeClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public OpenChangeClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A non-null entity makes the click do nothing.
		if(NavigateStartActivity.getEntity(activity) != null)return;
		NavigateStartActivity.startEndSearchActivity(activity, ChangeActivity.class, 1007);
	}
}
