/*
 * Loads a strategy into DetailActivity. Success stores the item, applies it through
 * callApplyDetail, calls gotoSuccessful and toasts only a non-empty server message. A failure with
 * code "10" shows the message in a dialog whose button finishes the activity through
 * LoginPromptListener; other failures toast and call gotoError.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.DetailActivity;

public class StrategyDetailCallback extends PageCallback<StrategyItem2> {
	final DetailActivity activity;
	public StrategyDetailCallback(DetailActivity act){
		activity = act;
	}
	@Override
	public void onError(Request<StrategyItem2> action) {
		activity.gotoError();
		if(action.getResultCode() != -2) 
			ToastUtils.showToastMessage(R.string.strategy_get_error);
	}
	@Override
	public void onFinish(Request<StrategyItem2> action) {
		ParsableResult<StrategyItem2> result = action.getParser();
		String msg = result.getMessage();
		StrategyItem2 item = action.getParsedResult();
		if (result.isSuccess() && item != null) {
			DetailActivity.setStrategy(activity,item);
			DetailActivity.callApplyDetail(activity);
			activity.gotoSuccessful();
			if(!StringUtils.isEmpty(msg)) DetailActivity.showToastText(activity,msg);
		} else {
			// The constant is on the left of equals, so a null code falls through to the else
			// branch.
			if("10".equals(result.getCode())){
				activity.gotoSuccessful();
				DialogUtils.showAlertDialog(activity, msg, new LoginPromptListener(this));
			}
			else{
				ToastUtils.showToastMessage(TextUtils.isEmpty(msg)? activity.getResources().getString(R.string.strategy_get_error) : msg);
				activity.gotoError();
			}
		}
	}

}
