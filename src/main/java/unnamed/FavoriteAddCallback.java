/*
 * Completion handler for the add-favorite request on a DetailActivity. On success it sets the
 * strategy's isfav to 1 and refreshes the icon through callUpdateFavIcon before toasting. Failures
 * toast the server message or a default, and every path calls gotoSuccessful.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class FavoriteAddCallback extends PageCallback<Void> {
	final DetailActivity activity;
	public FavoriteAddCallback(DetailActivity act){
		activity = act;
	}
	@Override
	public void onError(Request<Void> action) {
		activity.gotoSuccessful();
		if(action.getResultCode() != -2) 
			ToastUtils.showToastMessage(R.string.strategy_fav_add_error);
	}

	@Override
	public void onFinish(Request<Void> action) {
		ParsableResult<Void> result = action.getParser();
		String msg = result.getMessage();
		if (result.isSuccess()) {
			// Setting isfav to 1 makes FavoriteClickListener take the remove-confirm branch on the
			// next click.
			DetailActivity.getStrategy(activity).isfav = 1;
			DetailActivity.callUpdateFavIcon(activity);
			activity.gotoSuccessful();
			ToastUtils.showToastMessage(TextUtils.isEmpty(msg)? activity.getResources().getString(R.string.strategy_fav_add_succ): msg);
		} else {
			ToastUtils.showToastMessage(TextUtils.isEmpty(msg)? activity.getResources().getString(R.string.strategy_fav_add_error): msg );
			activity.gotoSuccessful();
		}
	}

}
