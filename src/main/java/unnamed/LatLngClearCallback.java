/*
 * Handles one step of the list screen's upload for a route given by key and id: a successful
 * response with data clears that route's stored coordinates in NavigateManager and advances the
 * upload, a failed response only calls gotoSuccessful, and a request error also shows a hint
 * toast.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.ListActivity;
import com.evnenor.travel.external.amap.NavigateManager;

public class LatLngClearCallback extends PageCallback<ServiceResponse> {
	final ListActivity activity;
	final long routeId;
	final String routeKey;

	public LatLngClearCallback(ListActivity activity, String routeKey, long routeId) {
		this.activity = activity;
		this.routeKey = routeKey;
		this.routeId = routeId;
	}

	@Override
	public void onError(Request<ServiceResponse> request) {
		ListActivity.showHintToast(activity, R.string.navigate_async_error);
		activity.gotoSuccessful();
	}

	@Override
	public void onFinish(Request<ServiceResponse> request) {
		ParsableResult<ServiceResponse> result = request.getResult();
		ServiceResponse data = request.getData();
		if (result.isSuccess() && data != null) {
			NavigateManager.get().clearLatLng(routeKey, routeId);
			ListActivity.advanceUpload(activity);
		} else {
			activity.gotoSuccessful();
		}
	}

	@Override
	public void onUploadProgress(Request<ServiceResponse> request) {
		super.onUploadProgress(request);
		float current = request.getConnectTimeout();
		float total = request.getReadTimeout();
		// Finished items plus the current item's fraction: index 1 of 4 with current half of total
		// gives (0.25 + 0.25 * 0.5) * 100 = 37.5.
		float percent = (1.0f * ListActivity.getUploadIndex(activity) / ListActivity.getUploadTotal(activity) + 1.0f / ListActivity.getUploadTotal(activity)
				* current / total) * 100f;
		if (percent > 100f) {
			percent = 100f;
		}
		activity.setPercent(percent);
	}
}
