/*
 * Handles the detail screen's path request: both outcomes first call gotoSuccessful, a successful
 * result with data draws the route from the returned place array, and failures show a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.DetailActivity;

public class PathCallback extends PageCallback<PageResult<Place>> {
	final DetailActivity activity;

	public PathCallback(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<PageResult<Place>> request) {
		activity.gotoSuccessful();
		// Result code -2 suppresses the error toast.
		if (request.getResultCode() != -2) {
			DetailActivity.showHintToast(activity, R.string.navigate_getpath_error);
		}
	}

	@Override
	public void onFinish(Request<PageResult<Place>> request) {
		activity.gotoSuccessful();
		final ParsableResult<PageResult<Place>> result = request.getResult();
		final PageResult<Place> data = request.getData();
		final String message = result.getMessage();
		if (result.isSuccess() && data != null) {
			DetailActivity.drawRouteFor(activity, data.getArray());
		} else {
			// An empty server message falls back to the generic path error string.
			final String body = TextUtils.isEmpty(message) ? activity.getString(R.string.navigate_getpath_error): message;
			DetailActivity.showMessageToast(activity, body);
		}
	}
}
