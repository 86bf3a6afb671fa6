/*
 * Completes a request to remove one favourite. The list leaves its loading state on either
 * outcome, and only a successful parse removes the item captured at construction.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.view.strategy.fav.ListView;

public class FavRemoveCallback extends PageCallback<Void>
{
	final ListView view;
	final StrategyFeed favItem;

	public FavRemoveCallback(ListView view, StrategyFeed item)
	{
		this.view = view;
		this.favItem = item;
	}

	@Override
	public void onError(Request<Void> result)
	{
		view.gotoSuccessful();
		// Error code -2 stays silent; any other code shows the removal-failure text.
		if(result.getResultCode() != -2) {
			ToastUtils.showToastMessage(R.string.strategy_fav_remove_error);
		}
	}

	@Override
	public void onFinish(Request<Void> result)
	{
		view.gotoSuccessful();
		ParsableResult<Void> value = result.getParser();
		final String msg = value.getMessage();
		if (value.isSuccess())
		{
			view.removeItem(favItem);
		}
		else
		{
			// On failure a non-empty server message is shown instead of the default text.
			int resId = R.string.strategy_fav_remove_error;
			String defaultMsg = TextUtils.isEmpty(msg) ? view.getResources()
					.getString(resId) : msg;
			ToastUtils.showToastMessage(defaultMsg);
		}
	}
}
