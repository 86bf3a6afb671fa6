/*
 * Handles the recommended-routes page request. A successful parse with a non-null page and array
 * hands the array to the start activity. Otherwise a toast shows the parser's message, or the
 * generic recommend error text when that message is empty.
 */
package unnamed;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.navigate.NavigateStartActivity;

public class NavigateRecommendCallback extends PageCallback<PageResult<StrategyItem2>> {

	final NavigateStartActivity activity;

	public NavigateRecommendCallback(NavigateStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Request<PageResult<StrategyItem2>> request) {
		// A result code of -2 produces no toast; any other code shows the generic error.
		if (request.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.navigate_recommend_error);
		}

	}

	@Override
	public void onFinish(Request<PageResult<StrategyItem2>> request) {
		ParsableResult<PageResult<StrategyItem2>> result = request.getParser();
		PageResult<StrategyItem2> page = request.getParsedResult();
		if (result.isSuccess() && (page != null)
				&& (page.getArray() != null)) {
			NavigateStartActivity.updateRecommendList(activity, page.getArray());
		}else {
			String msg = result.getMessage();
			ToastUtils.showToastMessage(StringUtils.isEmpty(msg) ?
					activity.getResources().getString(R.string.navigate_recommend_error) : msg);
		}
	}
}
