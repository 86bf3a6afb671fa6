/*
 * Loads the membership prompt for the pay screen. When the parsed prompt asks to be shown, it is
 * applied and the view refreshed; otherwise the screen finishes.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.team.PayActivity;

public class PayVipInfoCallback extends PageCallback<VipPrompt> {

	final PayActivity activity;

	public PayVipInfoCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<VipPrompt> response) {
		activity.gotoError();
		if (response.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.team_getprev_error);
		}
	}

	@Override
	public void onFinish(Request<VipPrompt> response) {
		final ParsableResult<VipPrompt> result = response.getParser();
		final VipPrompt vipInfo = response.getParsedResult();
		if (result.isSuccess() && vipInfo != null) {
			// Only a showvip value of 1 keeps the screen; any other value, such as 0, closes it,
			// and gotoSuccessful still runs afterward.
			if (vipInfo.showvip == 1) {
				PayActivity.applyVipPrompt(activity, vipInfo);
				PayActivity.updateView(activity);
			} else {
				activity.finish();
			}
			activity.gotoSuccessful();
		} else {
			// Any failure, including a success that has no parsed prompt, shows the server message
			// or a default toast and switches to the error state.
			String message = result.getMessage();
			ToastUtils.showToastMessage(StringUtils.isEmpty(message)
					? activity.getResources().getString(R.string.team_getprev_error) : message);
			activity.gotoError();
		}
	}

}
