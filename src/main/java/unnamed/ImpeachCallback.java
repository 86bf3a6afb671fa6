/*
 * Completion handler for the report submission from ImpeachActivity. It calls gotoSuccessful first
 * on every path. On success it toasts the server message or a default and finishes the activity.
 * On failure the activity stays open and the message, or the default error string, goes to
 * showErrorText.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.ImpeachActivity;

public class ImpeachCallback extends PageCallback<Void> {
	final ImpeachActivity activity;
	public ImpeachCallback(ImpeachActivity act){
		activity = act;
	}
	@Override
	public void onError(Request<Void> action) {
		activity.gotoSuccessful();
		if(action.getResultCode() != -2) 
			ImpeachActivity.showToastRes(activity,R.string.strategy_impeach_error);
	}

	@Override
	public void onFinish(Request<Void> action) { 
		activity.gotoSuccessful(); 
		ParsableResult<Void> result = action.getParser();
		String msg = result.getMessage();
		if (result.isSuccess()) { 
			String toastmsg = TextUtils.isEmpty(msg)?activity.getString(R.string.strategy_impeach_succ):msg;
			ImpeachActivity.showToastText(activity,toastmsg);
			activity.finish();
		} else { 			
			String alerttext =TextUtils.isEmpty(msg)?activity.getString(R.string.strategy_impeach_error):msg;
			ImpeachActivity.showErrorText(activity, alerttext); 
		}
	}

}
