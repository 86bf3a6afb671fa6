/*
 * Handles the reply to saving navigation settings. Both outcomes first call gotoSuccessful on the
 * activity. On success, it stores the settings in the user session, sets RESULT_OK and closes the
 * screen. Otherwise it shows the server message as a toast, or the generic update error when that
 * message is empty.
 */
package unnamed;

import android.app.Activity;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateSettingActivity;

public class SettingSaveCallback extends PageCallback<Void>{

	final NavigateSettingActivity activity;
	final UserSetting settings;

	public SettingSaveCallback(NavigateSettingActivity activity,UserSetting settings) {
		this.activity = activity;
		this.settings = settings;
	}

	@Override
	public void onError(Request<Void> request) {
		activity.gotoSuccessful();
		// A result code of -2 gets no toast.
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.setting_update_error);
		}
	}

	@Override
	public void onFinish(Request<Void> request) {
		activity.gotoSuccessful();
		ParsableResult<Void> result = request.getParser();
		if (result.isSuccess()) {
			// The session takes the new settings only after success, so a failed save keeps the
			// old ones.
			UserSession.get().setSetting(settings);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}else{
			String msg = result.getMessage();
			ToastUtils.showToastMessage(StringUtils.isEmpty(msg) ?
					activity.getResources().getString(R.string.setting_update_error) : msg);
		}
	}

}
