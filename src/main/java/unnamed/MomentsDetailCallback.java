/*
 * Loads an existing Journal into MomentsActivity. On success with a non-null item it stores the
 * item as the entity, calls callResolveDraft, then gotoSuccessful. A failed result or null item
 * toasts the server message or a default and calls gotoError, as onError does unless the result
 * code is -2.
 */
package unnamed;

import android.text.TextUtils;

import com.evnenor.travel.R;
import com.evnenor.travel.app.activity.strategy.AddActivity;
import com.evnenor.travel.app.activity.strategy.MomentsActivity;

public class MomentsDetailCallback extends PageCallback<Journal> {
	final MomentsActivity activity;
	public MomentsDetailCallback(MomentsActivity act){
		activity = act;
	}
	@Override
	public void onError(Request<Journal> action) {
		activity.gotoError();
		if(action.getResultCode() != -2) 
			ToastUtils.showToastMessage(R.string.moments_get_error); 
	}

	@Override
	public void onFinish(Request<Journal> action) {
		ParsableResult<Journal> result = action.getParser();
		Journal item = action.getParsedResult();
		if (result.isSuccess() && item != null) {
			MomentsActivity.setEntity(activity,item);
			// In copy mode the id is blanked after setEntity and before callResolveDraft, so the
			// copied entity carries an empty id instead of the source journal's.
			if(MomentsActivity.getActionType(activity) == AddActivity.ActionType.copy) MomentsActivity.getEntity(activity).id="";
			MomentsActivity.callResolveDraft(activity);
			activity.gotoSuccessful();
		} else {
			String msg = result.getMessage();
			ToastUtils.showToastMessage(TextUtils.isEmpty(msg)? activity.getResources().getString(R.string.moments_get_error) : msg);
			activity.gotoError();
		}
	}
}
