/*
 * Click handler that opens NavigateSettingActivity through startHistoryActivity with request code
 * 1005. On a successful save, SettingSaveCallback sets RESULT_OK on that screen before finishing
 * it.
 */
package unnamed;

import android.view.View;

import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class OpenSettingClickListener implements View.OnClickListener {

	final NavigateStartActivity activity;

	public OpenSettingClickListener(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavigateStartActivity.startHistoryActivity(activity, NavigateSettingActivity.class,
				1005);
	}

}
