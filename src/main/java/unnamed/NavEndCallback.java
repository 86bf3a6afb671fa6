/*
 * Handles the end screen's navigation request: a successful result with data is stored on the
 * activity, the summary is updated, any server message is shown and detail loading starts, while
 * errors and failed results call gotoSuccessful, toast and show the network error view.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateEndActivity;

public class NavEndCallback extends PageCallback<Navigation> {
	final NavigateEndActivity activity;

	public NavEndCallback(NavigateEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<Navigation> request) {
		activity.gotoSuccessful();
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.navigate_end_fail);
		}
		NavigateEndActivity.runShowNetworkError(activity);
	}

	@Override
	public void onFinish(Request<Navigation> request) {
		ParsableResult<Navigation> result = request.getResult();
		Navigation data = request.getData();
		String message = result.getMessage();

		// gotoSuccessful is only called on failure paths; the success path hands on to
		// runLoadDetail without it.
		if (result.isSuccess() && data != null) {
			NavigateEndActivity.setNavigateEntity(activity, data);
			NavigateEndActivity.runUpdateSummary(activity);
			
			if (!StringUtils.isEmpty(message)) {
				NavigateEndActivity.toast(activity, message);
			}
			NavigateEndActivity.runLoadDetail(activity);
		} else {
			if (StringUtils.isEmpty(message)) {
				message = activity.getResources().getString(R.string.navigate_end_fail);
			}
			ToastUtils.showToastMessage(message);
			activity.gotoSuccessful();
			NavigateEndActivity.runShowNetworkError(activity);
		}
	}
}
