package unnamed;

import android.content.Intent;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;
import com.evnenor.travel.app.activity.navigate.NavigatingActivity;

/**
 * Handles the start-navigation reply. On success this screen is replaced by NavigatingActivity.
 */
public class StartNavigateCallback extends PageCallback<Navigation> {
	final NavigateStartActivity activity;

	public StartNavigateCallback(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Navigation> request) {
		activity.gotoSuccessful();
		// Result code -2 shows no toast.
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.navigate_start_fail);
		}
	}

	@Override
	public void onFinish(Request<Navigation> request) {
		ParsableResult<Navigation> result = request.getParser();
		Navigation client = request.getParsedResult();
		// Needs both the success flag and a non-null body.
		if (result.isSuccess() && client != null) {
			Intent intent = new Intent(activity.getBaseContext(),NavigatingActivity.class);
			// Passes on the nav type stored by the mode buttons.
			intent.putExtra("type", NavigateStartActivity.getNavType(activity));
			activity.startActivity(intent);
			activity.finish();
		} else {
			String msg = result.getMessage();
			ToastUtils.showToastMessage(StringUtils.isEmpty(msg) ?
					activity.getResources().getString(R.string.navigate_start_fail) : msg);
			// On failure it is called only after the toast. On success the activity finishes
			// instead.
			activity.gotoSuccessful();
		}
	}

}
