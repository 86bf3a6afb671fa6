/*
 * Click handler that launches ChangeActivity through startPassPointActivity with request code
 * 1008. This is distinct from the 1007 and 1009 codes used by the other ChangeActivity launches
 * here.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.ChangeActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class OpenChangeTwoClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public OpenChangeTwoClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateStartActivity.startPassPointActivity(activity, ChangeActivity.class,
				1008);
	}

}
